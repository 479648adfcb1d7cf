/*
 * Hosts a Compose screen where a promo code for one zone is typed or scanned, and returns the
 * collected codes to the screen that opened it. Both typed searches and scanner results become
 * ApplyPromoCode actions on the view model. Its uiState is collected into a
 * State<AddZonePromoState> that is passed down to every composable. The result type in that state
 * resets or flags the input field and picks a dialog or toast; acknowledging it sends
 * CloseRequested. On back, the view model's promoCodes are set as a fragment result before the
 * fragment pops.
 */
package io.mitavik.features.discounts.screens.addzonepromo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import io.mitavik.features.discounts.injection.DiscountRepoProvider
import io.mitavik.routes.ScannerRouteFactory
import io.mitavik.core.theme.AppTheme
import io.mitavik.routes.ScannerType
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.extensions.toCommaSeparated
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import io.mitavik.ui.navigation.navigateTo
import io.mitavik.ui.navigation.popBack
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
import io.mitavik.features.discounts.network.shared.AddDiscountResultType
import io.mitavik.features.discounts.ui.PromotionDetails
import io.mitavik.ui.components.BackButtonTopBarScaffold
import io.mitavik.ui.components.InputFieldState
import io.mitavik.ui.components.button.MitaVikButton
import io.mitavik.ui.components.InputField
import io.mitavik.features.R

class AddZonePromoCodeFragment : BaseFragment() {
    /**
     * Only internalZoneCode is read, and only inside the viewModels factory lambda, so the
     * navigation arguments must be present by the first access to viewModel.
     */
    val args: AddZonePromoCodeFragmentArgs by navArgs()

    /**
     * Assigned only when the viewModels delegate first resolves, so reading it before touching
     * viewModel throws UninitializedPropertyAccessException.
     */
    lateinit var state: AddZonePromoState

    /**
     * The lambda runs lazily on the first access to viewModel. It builds the repository and the
     * initial state, then a factory that starts the view model with NoAction and the dispatcher
     * handed in by BaseViewModelFactory2.
     */
    private val viewModel: AddZonePromoCodeViewModel by viewModels {
        val repo = DiscountRepoProvider.provideRepo(requireContext())
        // The initial state is built here so it is also available as the collector's starting value.
        state = AddZonePromoState.create(args.internalZoneCode)
        BaseViewModelFactory2(this, arguments) { _, dispatcher ->
            AddZonePromoCodeViewModel(
                state,
                repo,
                AddZonePromoAction.NoAction,
                dispatcher,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so a result posted while the scanner was on top is delivered on
        // return. A bundle without a "barcode_value" string is ignored; a present value takes the
        // same ApplyPromoCode path as a typed search.
        setFragmentResultListener("scanner_result") { _, bundle ->
            bundle.getString("barcode_value")?.let {
                viewModel.submitAction(AddZonePromoAction.ApplyPromoCode(it))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // detachment from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // collectAsState(state) evaluates viewModel before the state argument, so the
                    // lateinit field is already set when read; it serves as the value until
                    // uiState emits.
                    AddZonePromoCodeScreen(
                        promoCodeState = viewModel.uiState.collectAsState(state),
                        onBackButtonPressed = ::onBackButtonPressed,
                        qrCodeOnClick = {
                            requestCameraPermissionAndDo {
                                // The scanner type travels as its enum ordinal, so reordering
                                // ScannerType changes the value the scanner route receives; its
                                // answer returns through the "scanner_result" listener.
                                navigateTo(ScannerRouteFactory.createRoute(ScannerType.RESULT.ordinal))
                            }
                        },
                        searchAction = { promoCode ->
                            viewModel.submitAction(AddZonePromoAction.ApplyPromoCode(promoCode))
                        },
                        clearStateAction = {
                            viewModel.submitAction(AddZonePromoAction.CloseRequested)
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Routes the system back press through the same handler as the toolbar, so both paths
        // deliver the result before leaving.
        addSystemBackPressCallback(::onBackButtonPressed)
    }

    private fun onBackButtonPressed() {
        // The result must be set before popBack so the caller's listener sees the promo codes
        // joined by toCommaSeparated under ZONE_DISCOUNTS_VALUE.
        setFragmentResult(ADD_ZONE_DISCOUNTS_RESULT, bundleOf(ZONE_DISCOUNTS_VALUE to viewModel.promoCodes.toCommaSeparated()))
        popBack()
    }

    /**
     * The caller has to use these same request and bundle keys to read the returned codes.
     */
    companion object {
        const val ZONE_DISCOUNTS_VALUE = "zone_discounts_value"
        const val ADD_ZONE_DISCOUNTS_RESULT = "add_zone_discounts_result"
    }
}

/**
 * Stacks the input area, a header, a divider and the list of promo codes under a back-button
 * scaffold. The dialog or toast for the latest result is driven from the same state object.
 */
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
            AddPromoCodeInput(promoCodeState = promoCodeState, qrCodeOnClick, searchAction, clearStateAction)
            AppTheme.dimens.let { spacing ->
                Spacer(modifier = Modifier.size(width = 1.dp, height = spacing.contentPadding))
                Text(
                    text = stringResource(R.string.promo_codes_header),
                    modifier = Modifier.padding(horizontal = spacing.horizontalSpacing),
                    style = AppTheme.typography.materialTypography().subtitle1
                )
                // With the next line, this leaves a gap of two verticalSpacing heights above the
                // divider; the 1.dp width only keeps the spacers non-empty.
                Spacer(modifier = Modifier.size(width = 1.dp, height = spacing.verticalSpacing))
                Spacer(modifier = Modifier.size(width = 1.dp, height = spacing.verticalSpacing))
                Divider(
                    modifier = Modifier.padding(horizontal = spacing.horizontalSpacing),
                    color = AppTheme.colors.divider,
                    thickness = 1.dp
                )
                Spacer(modifier = Modifier.size(width = 1.dp, height = spacing.verticalSpacing))
            }
            PromoCodeList(promoCodeState)
            // This adds no inline layout: it either opens a dialog window, starts a toast effect,
            // or returns without emitting anything.
            ShowDialogOrToast(promoCodeState = promoCodeState, clearStateAction = clearStateAction)
        }
    }
}

@Composable
private fun PromoCodeList(promoCodeState: State<AddZonePromoState>) {
    // Remembered so the scroll position survives recompositions triggered by new state.
    val listState = rememberLazyListState()
    AppTheme.dimens.let { spacing ->
        LazyColumn(
            modifier = Modifier.padding(horizontal = spacing.horizontalSpacing),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(spacing.itemSpacing)
        ) {
            // Reading state.value here makes the list recompose whenever promoCodes changes; each
            // discount is rendered by PromotionDetails.
            items(items = promoCodeState.value.promoCodes) {
                PromotionDetails(discount = it)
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
    // The field's text and error live only in this composable. The label is taken once when first
    // remembered, so later changes to the label string are not picked up.
    var inputFieldState by remember {
        mutableStateOf(InputFieldState(label = label, errorMessage = null, text = ""))
    }

    // The result is handled during composition, and the when must stay exhaustive over
    // AddDiscountResultType because its value is assigned. For Invalid or Undefined, it asks the
    // view model to drop the result and shows its error. The user's text is kept if it is not
    // blank; otherwise result.promoCode is filled in, so a scanned code that failed appears in the
    // field.
    promoCodeState.value.result?.let { result ->
        inputFieldState = when (result.type) {
            AddDiscountResultType.Invalid, AddDiscountResultType.Undefined -> {
                clearStateAction()
                inputFieldState.copy(
                    errorMessage = result.errorMessage,
                    text = if (inputFieldState.text.isNotBlank()) inputFieldState.text else result.promoCode
                )
            }
            // The three added outcomes only empty the field; their result stays in state until
            // ShowDialogOrToast clears it through the dialog buttons or after the toast.
            AddDiscountResultType.Added, AddDiscountResultType.AddedInvalidForZone, AddDiscountResultType.AddedInvalidStartDate -> inputFieldState.copy(
                text = ""
            )
        }
    }

    // The Search IME action and the button both submit the current field text. Any edit or a tap
    // on the clear icon also removes the error message.
    AppTheme.dimens.let { spacing ->
        InputField(
            modifier = Modifier
                .padding(
                    start = spacing.horizontalSpacing,
                    top = spacing.verticalSpacing,
                    end = spacing.horizontalSpacing,
                    bottom = spacing.verticalSpacing
                )
                .testTag("promoTextField"),
            value = inputFieldState.text,
            label = inputFieldState.label,
            errorMessage = inputFieldState.errorMessage,
            isInputError = inputFieldState.isError,
            imeAction = ImeAction.Search,
            keyboardActions = KeyboardActions(
                onSearch = {
                    searchAction(inputFieldState.text)
                }
            ),
            trailingIcon = {
                if (inputFieldState.text.isBlank()) {
                    // Shown only while the field is blank, so scanning replaces typing rather than
                    // competing with it.
                    Icon(
                        painter = painterResource(R.drawable.ic_qr_code),
                        modifier = Modifier.clickable { qrCodeOnClick.invoke() },
                        tint = AppTheme.colors.materialColors().onSurface,
                        contentDescription = stringResource(R.string.scan_qr_code_description)
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.ic_clear),
                        modifier = Modifier.clickable {
                            // Resets the error along with the text, which also turns the icon back
                            // to the QR scanner on the next composition.
                            inputFieldState =
                                inputFieldState.copy(errorMessage = null, text = "")
                        },
                        tint = if (!inputFieldState.isError) AppTheme.colors.materialColors().onSurface else AppTheme.colors.materialColors().error,
                        contentDescription = stringResource(R.string.clear_text_description)
                    )
                }
            },
            onValueChange = { text -> inputFieldState = inputFieldState.copy(errorMessage = null, text = text) }
        )

        // Enablement comes from the view model's isSaveEnabled, not from the local field text.
        MitaVikButton(
            onClick = { searchAction(inputFieldState.text) },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("saveButton")
                .padding(horizontal = spacing.horizontalSpacing),
            text = stringResource(R.string.add_promo_code),
            enabled = promoCodeState.value.isSaveEnabled
        )
    }
}

/**
 * Only AddedInvalidForZone and AddedInvalidStartDate open a dialog, and only Added shows a toast.
 * A null result or any other type returns early with nothing emitted. Strings are resolved here
 * because stringResource needs a composable scope.
 */
@Composable
fun ShowDialogOrToast(promoCodeState: State<AddZonePromoState>, clearStateAction: () -> Unit) {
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
            // Both dismissing and confirming send clearStateAction; once the result is cleared,
            // type becomes null on recomposition and the dialog disappears.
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
            // Read during composition because composition locals cannot be read inside the
            // LaunchedEffect coroutine.
            val context = LocalContext.current
            // Keyed on type, so the effect restarts only when the key changes. After showing the
            // toast it clears the result, which stops this branch from being composed again.
            LaunchedEffect(type) {
                Toast.makeText(context, type.message, Toast.LENGTH_SHORT).show()
                clearStateAction()
            }
        }
    }
}
