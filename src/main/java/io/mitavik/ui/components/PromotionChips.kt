/*
 * Renders a row of promotion chips that can be swapped into an entry field for a new promo code,
 * all driven by one remembered visibility flag. While the flag is true, the first slot of the
 * wrapping row shows an outlined add button; tapping it clears the flag, which shows an input
 * field above the row and scrolls the optional scroll state to its end. The keyboard search action
 * sets the flag back and calls onClick. Every entry after the first is drawn as a filled,
 * uppercased chip.
 */
package io.mitavik.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.google.accompanist.flowlayout.FlowRow
import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.R.drawable as DrawableRes
import io.mitavik.ui.R.string as StringRes

/**
 * The composable emits two siblings, the optional input field and then the flow row, straight into
 * the caller's layout, so the caller's container decides how they stack. The modifier parameter is
 * applied only to the flow row. The element at index 0 is never rendered as a chip, since its slot
 * holds the add button, so the default set starts with an empty string.
 */
@Composable
fun PromotionChips(
    modifier: Modifier = Modifier,
    promoCodes: Set<String> = setOf("", "promocode", "promocode2", "promocode3", "promocode4", "promocode5", "promocode6", "promocode7", "promocode8"),
    scrollState: ScrollState? = null,
    onClick: () -> Unit
) {

    // True shows the add button. False shows the input field. It is the key of the scroll effect
    // below.
    val isAddPromoCodeButtonVisable = remember { mutableStateOf(true) }

    // Lays out the icon and the label as a horizontal chain with 12dp outer margins and a 6dp gap,
    // each centred vertically with 6dp above and below. If the 24dp icon is the taller child, the
    // button is 6 + 24 + 6 = 36dp high.
    fun selfConstrainedPromoCodeButton(): ConstraintSet {
        return ConstraintSet {
            val icon = createRefFor("icon")
            val text = createRefFor("text")
            // The icon's end and the text's start link to each other, forming a chain, so both
            // children stay between the parent's start and end margins.
            constrain(ref = icon) {
                top.linkTo(
                    anchor = parent.top,
                    margin = 6.dp
                )
                bottom.linkTo(
                    anchor = parent.bottom,
                    margin = 6.dp
                )
                start.linkTo(
                    anchor = parent.start,
                    margin = 12.dp
                )
                end.linkTo(
                    anchor = text.start,
                    margin = 6.dp
                )
            }
            // The reference names must match the layoutId strings on the icon and text inside the
            // ConstraintLayout, or those children get no constraints.
            constrain(ref = text) {
                top.linkTo(
                    anchor = parent.top,
                    margin = 6.dp
                )
                bottom.linkTo(
                    anchor = parent.bottom,
                    margin = 6.dp
                )
                end.linkTo(
                    anchor = parent.end,
                    margin = 12.dp
                )
                start.linkTo(
                    anchor = icon.end,
                    margin = 6.dp
                )
            }
        }
    }

    // Remembered so the constraint set is built once and not on every recomposition.
    val constraints = remember { selfConstrainedPromoCodeButton() }

    // The third argument is the text bound to the field, which starts empty, and the second is the
    // error message, which starts as null.
    var inputFieldState by remember {
        mutableStateOf(
            InputFieldState(
            "Promo code",
            null,
            ""
            ))
    }

    // Re-runs whenever the flag changes, but scrolls only when the field has just been shown. With
    // a null scroll state it does nothing.
    LaunchedEffect(key1 = isAddPromoCodeButtonVisable.value, block = {
        if (!isAddPromoCodeButtonVisable.value) {
            scrollState?.animateScrollTo(scrollState.maxValue)
        }
    })

    // The field is composed only while the button is hidden, so its state survives in
    // inputFieldState while it is gone.
    if (!isAddPromoCodeButtonVisable.value) {

        InputField(
            modifier = Modifier
                .padding(
                    top = AppTheme.dimens.verticalPadding,
                    bottom = AppTheme.dimens.verticalPadding,
                    start = AppTheme.dimens.horizontalPadding,
                    end = AppTheme.dimens.horizontalPadding
                ),
            value = inputFieldState.text,
            label = inputFieldState.label,
            errorMessage = inputFieldState.errorMessage,
            isInputError = inputFieldState.isError,
            trailingIcon = {
                if (inputFieldState.text.isBlank()) {
                    // A blank text shows the search icon. Any non-blank text, including whitespace
                    // only, shows the clear icon.
                    Icon(
                        painterResource(DrawableRes.ic_search),
                        stringResource(StringRes.search),
                        modifier = Modifier.clickable { },
                        tint = AppTheme.colors.materialColors().onSurface
                    )
                } else {
                    Icon(
                        painterResource(DrawableRes.ic_clear),
                        stringResource(StringRes.clear),
                        modifier = Modifier.clickable {
                            // Resets the text to empty and drops the error message while keeping
                            // the label. This makes the trailing icon switch back to search.
                            inputFieldState = inputFieldState.copy(
                                inputFieldState.label,
                                null,
                                ""
                            )
                        },
                        tint = if (inputFieldState.isError) {
                            AppTheme.colors.materialColors().error
                        } else {
                            AppTheme.colors.materialColors().onSurface
                        }
                    )
                }
            },
            onValueChange = {
                inputFieldState = inputFieldState.copy(
                    inputFieldState.label,
                    null,
                    it
                )
                            },
            keyboardActions = KeyboardActions(
                onSearch = {
                    isAddPromoCodeButtonVisable.value = true
                    onClick()
                }
            ),
            imeAction = ImeAction.Search,
        )
    }

    // FlowRow wraps chips onto new lines when the width runs out. The 4dp bottom and end padding
    // on each chip provides the spacing between them.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = AppTheme.dimens.horizontalPadding,
                end = AppTheme.dimens.horizontalPadding
            ),
        content = {

            promoCodes.forEachIndexed { index, promoCode ->
                if (index == 0) {
                    // When the flag is false, the first slot emits nothing, so no empty
                    // placeholder takes space.
                    if (isAddPromoCodeButtonVisable.value) {
                        ConstraintLayout(
                            constraints,
                            modifier = Modifier
                                .padding(bottom = 4.dp, end = 4.dp)
                                .clip(RoundedCornerShape(18))
                                .border(
                                    1.dp,
                                    Color.Blue,
                                    RoundedCornerShape(18)
                                )
                                .clickable {
                                    // Setting the flag hides this button, composes the input field
                                    // and triggers the scroll effect in the same change.
                                    isAddPromoCodeButtonVisable.value = false
                                }
                        ) {
                            // The layout id ties this icon to the "icon" reference in the
                            // remembered constraint set.
                            Icon(
                                painterResource(DrawableRes.ic_add),
                                stringResource(StringRes.add_promo_code),
                                modifier = Modifier
                                    .layoutId("icon")
                                    .size(24.dp),
                                tint = Color.Blue
                            )

                            // The layout id ties this label to the "text" reference. The label
                            // text is fixed and not taken from the element at index 0.
                            androidx.compose.material.Text(
                                text = "Add promo code",
                                color = Color.Blue,
                                style = AppTheme.typography.materialTypography().button,
                                modifier = Modifier.layoutId("text")
                            )
                        }
                    }
                } else {
                    // RoundedCornerShape with an integer takes a percentage of the shorter side,
                    // so a chip 30dp high gets corners of about 5.4dp.
                    Box(
                        modifier = Modifier
                            .padding(bottom = 4.dp, end = 4.dp)
                            .background(Color.Blue, RoundedCornerShape(18))
                    ) {
                        // The uppercase call changes only the displayed text, and the set entries
                        // keep their original case. Bottom padding is 2dp larger than top padding.
                        Text(
                            text = promoCode.uppercase(),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 6.dp),
                            color = Color.White,
                            style = AppTheme.typography.materialTypography().body2.copy(fontWeight = FontWeight.Medium)
                        )
                    }
                }
            }
        })
}
