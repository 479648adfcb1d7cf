/*
 * Shows a duration, given in minutes, inside a large tappable button, or a placeholder when the
 * duration is zero. determineDisplayAndTalkbackStrings splits the minutes into a large value and a
 * small value with a unit for each, plus one spoken sentence, and returns them as a list in a
 * fixed order. DurationPickerDisplay unpacks that list by index and places the pieces with a
 * ConstraintSet, matching views to references through the layoutId values of
 * DurationPickerDisplayComponentViews. The layout's own semantics are replaced by that single
 * description, so a screen reader announces one sentence instead of each separate text.
 */
package io.mitavik.durationpicker.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import io.mitavik.durationpicker.R
import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.components.button.LargeCallToActionButton
import io.mitavik.durationpicker.R.dimen as Dimens
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Draws either the placeholder or two value and unit pairs split by a colon, and passes taps to
 * onClick. The list indices used below must stay in step with the order in
 * determineDisplayAndTalkbackStrings' return statement.
 */
@ExperimentalComposeUiApi
@Composable
internal fun DurationPickerDisplay(
    durationInMinutes: Long = 0,
    onClick: () -> Unit
) {
    // Returns: 0->durationValueLarge, 1->durationValueSmall, 2->durationUnitLarge
    // 3->durationUnitSmall, 4->talkbackText
    val displayAndTalkbackStrings = determineDisplayAndTalkbackStrings(durationInMinutes)
    val durationValueLarge = displayAndTalkbackStrings[0]
    val durationValueSmall = displayAndTalkbackStrings[1]
    val durationUnitLarge = displayAndTalkbackStrings[2]
    val durationUnitSmall = displayAndTalkbackStrings[3]
    val talkbackText = displayAndTalkbackStrings[4]
    val durationPickerDisplayConstraints = durationPickerDisplayConstraints(
        marginSmall = AppTheme.spacing.small,
        marginMedium = AppTheme.spacing.medium,
    )
    // At zero the computed spoken text is empty, because both hours and minutes are 0, so the
    // placeholder string is announced instead.
    val contentDescriptionText = if (durationInMinutes == 0L) {
        stringResource(R.string.placeholder)
    } else {
        talkbackText
    }

    LargeCallToActionButton(
        modifier = Modifier.testTag("durationPicker"),
        onClick = onClick
    ) {
        ConstraintLayout(
            constraintSet = durationPickerDisplayConstraints,
            modifier = Modifier
                .fillMaxSize()
                .clearAndSetSemantics {
                    contentDescription = contentDescriptionText
                }
        ) {
            // At zero only the placeholder is composed, and the constraints for the five value
            // views then have nothing to attach to. Any other value composes all five views and
            // none of the placeholder.
            when (durationInMinutes) {
                0L -> {
                    DurationPlaceholder(Modifier.layoutId(DurationPickerDisplayComponentViews.PLACEHOLDER_TEXT.layoutId))
                }
                else -> {
                    DurationValueSingle(
                        value = durationValueLarge,
                        Modifier.layoutId(DurationPickerDisplayComponentViews.LARGE_VALUE.layoutId)
                    )
                    // The colon is the anchor that both values hang from in the ConstraintSet, so
                    // it must be present whenever they are.
                    DurationText(
                        text = stringResource(id = R.string.colon),
                        style = AppTheme.typography.materialTypography().h4,
                        modifier = Modifier
                            .layoutId(DurationPickerDisplayComponentViews.COLON.layoutId)
                            .padding(bottom = dimensionResource(id = Dimens.colonPadding))
                    )
                    DurationValueSingle(
                        value = durationValueSmall,
                        Modifier.layoutId(DurationPickerDisplayComponentViews.SMALL_VALUE.layoutId)
                    )
                    DurationUnitSingle(
                        unit = durationUnitLarge,
                        Modifier.layoutId(DurationPickerDisplayComponentViews.LARGE_UNIT.layoutId)
                    )
                    DurationUnitSingle(
                        unit = durationUnitSmall,
                        Modifier.layoutId(DurationPickerDisplayComponentViews.SMALL_UNIT.layoutId)
                    )
                }
            }
        }
    }
}

/**
 * Placeholder text in the subtitle1 style, centred by its constraints.
 */
@Composable
private fun DurationPlaceholder(modifier: Modifier) {
    DurationText(
        text = stringResource(R.string.placeholder),
        style = AppTheme.typography.materialTypography().subtitle1,
        modifier = modifier
    )
}

/**
 * Common Text wrapper that applies the theme text colour to every piece of the display.
 */
@Composable
private fun DurationText(
    text: String,
    style: TextStyle,
    modifier: Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.text,
        style = style
    )
}

/**
 * Unit label in the subtitle2 style, positioned under its value.
 */
@Composable
private fun DurationUnitSingle(unit: String, modifier: Modifier) {
    DurationText(
        text = unit,
        style = AppTheme.typography.materialTypography().subtitle2,
        modifier = modifier
    )
}

/**
 * Number in the h4 style, the same style as the colon, so they line up.
 */
@Composable
private fun DurationValueSingle(value: String, modifier: Modifier) {
    DurationText(
        text = value,
        style = AppTheme.typography.materialTypography().h4,
        modifier = modifier
    )
}

@Composable
private fun determineDisplayAndTalkbackStrings(durationInMinutes: Long): List<String> {
    val durationInHours = TimeUnit.MINUTES.toHours(durationInMinutes)
    val minutesLeftAfterConvertingToHours =
        durationInMinutes - (TimeUnit.HOURS.toMinutes(durationInHours))

    var durationValueLarge: String
    var durationValueSmall: String
    var durationUnitLarge: String
    var durationUnitSmall: String
    var talkbackText: String

    // if not over 24 hours, we're good to go
    if (durationInHours <= HOURS_IN_DAY) {
        durationValueLarge = durationInHours.toString()
        // The small value is zero padded to two digits, so 5 shows as "05". The default locale
        // decides which digits are used.
        durationValueSmall = String.format(Locale.getDefault(), "%02d", minutesLeftAfterConvertingToHours)
        // The singular unit is used only for exactly 1, so 0 takes the plural form as well.
        durationUnitLarge =
            if (durationInHours == 1L) stringResource(R.string.hour) else stringResource(id = R.string.hours)
        durationUnitSmall =
            if (minutesLeftAfterConvertingToHours == 1L) stringResource(R.string.minute)
            else stringResource(id = R.string.minutes)

        // The spoken text joins its parts with ", and " only when both parts are non-zero. 60
        // minutes gives just the hours part, and 45 minutes gives "45 <minutes>" with no leading
        // comma.
        talkbackText = ""
        if (durationInHours > 0) {
            talkbackText += "$durationInHours $durationUnitLarge"
        }
        if (durationInHours != 0L && minutesLeftAfterConvertingToHours > 0) {
            talkbackText += ", and $minutesLeftAfterConvertingToHours $durationUnitSmall"
        } else if (minutesLeftAfterConvertingToHours > 0) {
            talkbackText += "$minutesLeftAfterConvertingToHours $durationUnitSmall"
        }
    }
    // if over 24 hours, must convert to days
    else {
        // Above 24 hours, the display switches to days and hours and leftover minutes are not
        // shown. For example, 1530 minutes is 25 hours, which becomes 1 day and hoursSmall 1,
        // shown as "1" and "01".
        val daysLarge = if (durationInHours > HOURS_IN_DAY) durationInHours / HOURS_IN_DAY else 0
        val hoursSmall = durationInHours % HOURS_IN_DAY

        durationValueLarge = daysLarge.toString()
        durationValueSmall = String.format(Locale.getDefault(), "%02d", hoursSmall)
        durationUnitLarge =
            if (daysLarge == 1L) stringResource(R.string.day) else stringResource(R.string.days)
        durationUnitSmall =
            if (hoursSmall == 1L) stringResource(R.string.hour) else stringResource(R.string.hours)

        talkbackText = ""
        if (daysLarge > 0) {
            talkbackText += "$daysLarge $durationUnitLarge"
        }
        // Same joining rule as the hours branch, using days and hours. 48 hours gives just "2
        // <days>".
        if (daysLarge != 0L && hoursSmall > 0) {
            talkbackText += ", and $hoursSmall $durationUnitSmall"
        } else if (hoursSmall > 0) {
            talkbackText += "$hoursSmall $durationUnitSmall"
        }
    }

    // The order here is the contract read by index in DurationPickerDisplay.
    return listOf(durationValueLarge, durationValueSmall, durationUnitLarge, durationUnitSmall, talkbackText)
}

/**
 * The margins come from theme spacing, so the layout is rebuilt whenever the caller passes new
 * values.
 */
private fun durationPickerDisplayConstraints(
    marginSmall: Dp,
    marginMedium: Dp
): ConstraintSet = ConstraintSet {

    val largeValue = createRefFor(DurationPickerDisplayComponentViews.LARGE_VALUE.layoutId)
    val colon = createRefFor(DurationPickerDisplayComponentViews.COLON.layoutId)
    val smallValue = createRefFor(DurationPickerDisplayComponentViews.SMALL_VALUE.layoutId)
    val largeUnit = createRefFor(DurationPickerDisplayComponentViews.LARGE_UNIT.layoutId)
    val smallUnit = createRefFor(DurationPickerDisplayComponentViews.SMALL_UNIT.layoutId)
    val placeholderText = createRefFor(DurationPickerDisplayComponentViews.PLACEHOLDER_TEXT.layoutId)

    // The large value shares the colon's vertical bounds and sits to its left, a small margin
    // away.
    constrain(largeValue) {
        top.linkTo(colon.top)
        bottom.linkTo(colon.bottom)
        end.linkTo(colon.start, marginSmall)
    }

    // The colon is centred horizontally and pinned near the top, which places the whole value row.
    constrain(colon) {
        top.linkTo(parent.top, marginSmall)
        centerHorizontallyTo(parent)
    }

    // The small value mirrors the large one on the colon's right side.
    constrain(smallValue) {
        top.linkTo(colon.top)
        bottom.linkTo(colon.bottom)
        start.linkTo(colon.end, marginSmall)
    }

    // Each unit sits below its value and is centred across that value's width by linking to its
    // start and end. Its bottom margin keeps it clear of the button edge.
    constrain(largeUnit) {
        top.linkTo(largeValue.bottom)
        bottom.linkTo(parent.bottom, margin = marginMedium)
        linkTo(largeValue.start, largeValue.end)
    }

    constrain(smallUnit) {
        top.linkTo(smallValue.bottom)
        bottom.linkTo(parent.bottom, margin = marginMedium)
        linkTo(smallValue.start, smallValue.end)
    }

    // The placeholder is centred on both axes and does not depend on any other reference.
    constrain(placeholderText) {
        centerHorizontallyTo(parent)
        centerVerticallyTo(parent)
    }
}
