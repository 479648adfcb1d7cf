package io.mitavik.features.discounts.screens.addzonepromo

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import io.mitavik.core.theme.AppTheme
import io.mitavik.features.discounts.network.shared.AddDiscountResultType
import io.mitavik.features.discounts.ui.promotionDetails
import io.mitavik.ui.components.BackButtonTopBarScaffold
import io.mitavik.ui.components.InputFieldState
import io.mitavik.ui.components.button.MitaVikButton
import io.mitavik.ui.components.inputField
import resources.R

@Composable
fun AddZonePromoCodeScreen(
    modifier: Modifier = Modifier,
    promoCodeState: State<AddZonePromoState>,
    onBackButtonPressed: () -> Unit,
    qrCodeOnClick: () -> Unit,
    searchAction: (String) -> Unit,
    clearStateAction: () -> Unit
) {
    BackButtonTopBarScaffold(
        title = stringResource(R.string.add_promo_code),
        onBackButtonPressed = onBackButtonPressed
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The arguments after promoCodeState are positional, so their order must match
            // AddPromoCodeInput's parameters.
            AddPromoCodeInput(promoCodeState = promoCodeState, qrCodeOnClick, searchAction, clearStateAction)
            AppTheme.getSpacing().let { spacing ->
                Spacer(modifier = Modifier.size(width = 1.dp, height = spacing.spacer))
                Text(
                    text = stringResource(R.string.promo_codes_header),
                    modifier = Modifier.padding(horizontal = spacing.horizontal),
                    style = AppTheme.getTypography().materialTypography.subtitle1
                )
                // Two spacers give twice the vertical spacing above the divider.
                Spacer(modifier = Modifier.size(width = 1.dp, height = spacing.vertical))
                Spacer(modifier = Modifier.size(width = 1.dp, height = spacing.vertical))
                Divider(
                    modifier = Modifier.padding(horizontal = spacing.horizontal),
                    color = AppTheme.getColors().divider,
                    thickness = 1.dp
                )
                Spacer(modifier = Modifier.size(width = 1.dp, height = spacing.vertical))
            }
            PromoCodeList(promoCodeState)
            // Called after the list so a dialog or toast is raised for the Added outcomes. These
            // are the ones AddPromoCodeInput does not clear.
            ShowDialogOrToast(promoCodeState = promoCodeState, clearStateAction = clearStateAction)
        }
    }
}

@Composable
private fun PromoCodeList(promoCodeState: State<AddZonePromoState>) {
    val listState = rememberLazyListState()
    AppTheme.getSpacing().let { spacing ->
        LazyColumn(
            modifier = Modifier.padding(horizontal = spacing.horizontal),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(spacing.item)
        ) {
            items(items = promoCodeState.value.promoCodes) {
                promotionDetails(promoCode = it)
            }
        }
    }
}

@Composable
private fun AddPromoCodeInput(
    promoCodeState: State<AddZonePromoState>,
    qrCodeOnClick: () -> Unit,
    searchAction: (String) -> Unit,
    clearStateAction: () -> Unit
) {
    val label = stringResource(R.string.promo_code_label)
    // Held across recompositions, so the label is taken from the first composition only.
    var inputFieldState by remember {
        mutableStateOf(InputFieldState(label = label, errorMessage = null, text = ""))
    }

    // This runs on every recomposition, not once per result. Invalid and Undefined call
    // clearStateAction so the same result is not applied again. The Added types only clear the
    // field here and leave the result for ShowDialogOrToast to clear.
    promoCodeState.value.result?.let { result ->
        inputFieldState = when (result.type) {
            AddDiscountResultType.Invalid, AddDiscountResultType.Undefined -> {
                clearStateAction()
                // Text the user typed is kept. The result's promo code only fills the field when
                // it is blank.
                inputFieldState.copy(
                    errorMessage = result.errorMessage,
                    text = if (inputFieldState.text.isNotBlank()) inputFieldState.text else result.promoCode
                )
            }
            // The field empties on any Added outcome, even when a dialog then says the code is
            // invalid for the zone or start date.
            AddDiscountResultType.Added, AddDiscountResultType.AddedInvalidForZone, AddDiscountResultType.AddedInvalidStartDate -> inputFieldState.copy(
                text = ""
            )
        }
    }

    AppTheme.getSpacing().let { spacing ->
        inputField(
            modifier = Modifier
                .padding(
                    start = spacing.horizontal,
                    top = spacing.vertical,
                    end = spacing.horizontal,
                    bottom = spacing.vertical
                )
                .testTag("promoTextField"),
            value = inputFieldState.text,
            label = inputFieldState.label,
            errorMessage = inputFieldState.errorMessage,
            isError = inputFieldState.isError,
            imeAction = ImeAction.Search,
            keyboardActions = KeyboardActions(
                onSearch = {
                    searchAction(inputFieldState.text)
                }
            ),
            trailingIcon = {
                if (inputFieldState.text.isBlank()) {
                    // The QR scanner is offered only while the field is blank. Otherwise the clear
                    // icon replaces it.
                    Icon(
                        painter = painterResource(R.drawable.ic_qr_code),
                        modifier = Modifier.clickable { qrCodeOnClick.invoke() },
                        tint = AppTheme.getColors().materialColors.onSurface,
                        contentDescription = stringResource(R.string.scan_qr_code_description)
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.ic_clear),
                        modifier = Modifier.clickable {
                            // Clearing the text also drops any error. onValueChange does the same
                            // when the user types.
                            inputFieldState =
                                inputFieldState.copy(errorMessage = null, text = "")
                        },
                        tint = if (!inputFieldState.isError) AppTheme.getColors().materialColors.onSurface else AppTheme.getColors().materialColors.error,
                        contentDescription = stringResource(R.string.clear_text_description)
                    )
                }
            },
            onValueChange = { text -> inputFieldState = inputFieldState.copy(errorMessage = null, text = text) }
        )

        // Sends whatever the field holds. Whether the button is enabled comes from isSaveEnabled,
        // not from the text.
        MitaVikButton(
            onClick = { searchAction(inputFieldState.text) },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("saveButton")
                .padding(horizontal = spacing.horizontal),
            text = stringResource(R.string.add_promo_code),
            isActionEnabled = promoCodeState.value.isSaveEnabled
        )
    }
}

@Composable
fun ShowDialogOrToast(promoCodeState: State<AddZonePromoState>, clearStateAction: () -> Unit) {
    // A null result, Invalid or Undefined shows nothing here. Invalid and Undefined are shown as
    // the input field's error instead.
    val type = promoCodeState.value.result?.let { result ->
        when (result.type) {
            AddDiscountResultType.AddedInvalidForZone -> PromoMessageType.Dialog(
                stringResource(R.string.promo_dialog_title),
                stringResource(R.string.promo_invalid_for_zone_message)
            )
            AddDiscountResultType.AddedInvalidStartDate -> PromoMessageType.Dialog(
                stringResource(R.string.promo_dialog_title),
                stringResource(R.string.promo_invalid_start_date_message)
            )
            AddDiscountResultType.Added -> PromoMessageType.Toast(
                stringResource(R.string.promo_code_added_message)
            )
            else -> null
        }
    } ?: return

    when (type) {
        is PromoMessageType.Dialog -> {
            // The dialog stays until it is dismissed or confirmed. Both call clearStateAction,
            // which clears the result and so removes the dialog.
            AlertDialog(
                onDismissRequest = clearStateAction,
                confirmButton = {
                    TextButton(onClick = clearStateAction) {
                        Text(text = stringResource(R.string.dialog_confirm))
                    }
                },
                title = { Text(text = type.title) },
                text = { Text(text = type.message) }
            )
        }
        is PromoMessageType.Toast -> {
            val context = LocalContext.current
            // Keyed on type, so the toast runs once while that value stays the same instead of on
            // every recomposition. Clearing the state afterwards sets the result to null, which
            // removes this branch.
            LaunchedEffect(type) {
                Toast.makeText(context, type.message, Toast.LENGTH_SHORT).show()
                clearStateAction()
            }
        }
    }
}
