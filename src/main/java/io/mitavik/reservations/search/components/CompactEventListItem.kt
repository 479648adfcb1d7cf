/*
 * Renders a tappable list row that shows a small calendar badge for an EventDate, with a title and
 * an optional subtitle stacked to its right. CompactEventListItem builds the row and passes the
 * date to CompactCalendar. CompactCalendar stacks the abbreviated weekday, the day of month and
 * the abbreviated month, and uses CalendarSmallText for the two short lines. Colors, spacing,
 * typography and corner radius all come from AppTheme, so the row and the badge share the same
 * corner radius.
 */
package io.mitavik.reservations.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.mitavik.repo.reservations.domain.models.compact.EventDate
import io.mitavik.core.theme.AppTheme

@Composable
fun CompactEventListItem(
    title: String,
    subtitle: String? = null,
    date: EventDate,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    val rowShape = RoundedCornerShape(AppTheme.dimens.cornerRadius)

    // Clip comes before clickable so the ripple stays inside the rounded shape. When onClick is
    // null, clickable is disabled, so the row gets no ripple or click handling.
    Row(
        modifier = modifier
            .clip(rowShape)
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .background(AppTheme.colors.materialColors().surface)
            .padding(horizontal = AppTheme.dimens.horizontalPadding, vertical = AppTheme.dimens.verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompactCalendar(date)

        Spacer(Modifier.width(AppTheme.dimens.horizontalSpacing))

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = AppTheme.colors.text,
                style = AppTheme.typography.materialTypography().caption.copy(fontWeight = FontWeight.Medium, lineHeight = 16.sp),
            )
            // With a null subtitle, both the spacer and the second Text are skipped, leaving the
            // title alone centered against the badge.
            if (subtitle != null) {
                Spacer(Modifier.height(2.dp))
                Text(
                    text = subtitle,
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.materialTypography().caption,
                )
            }
        }
    }
}

@Composable
private fun CompactCalendar(date: EventDate, modifier: Modifier = Modifier) {
    val calendarShape = RoundedCornerShape(AppTheme.dimens.cornerRadius)

    // The caller's modifier is chained after the padding, so it acts on the content area inside
    // the badge rather than on its outer bounds.
    Column(
        modifier = Modifier
            .clip(calendarShape)
            .background(AppTheme.colors.materialColors().primary)
            // Compact but still "calendar-like": taller than wide
            .defaultMinSize(minWidth = 38.dp, minHeight = 52.dp)
            .padding(horizontal = AppTheme.dimens.horizontalSpacing, vertical = AppTheme.dimens.verticalPadding)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // take(3) returns the whole string when it is shorter than three characters. Kotlin's
        // uppercase() is locale-invariant, so "Wednesday" always becomes "WED".
        val day = date.dayOfWeek.take(3).uppercase() // WED
        val month = date.month.take(3).uppercase() // AUG

        CalendarSmallText(day)
        // dayOfMonth is shown exactly as given, with no trimming or case change.
        Text(
            text = date.dayOfMonth,
            color = AppTheme.colors.materialColors().onPrimary,
            style = AppTheme.typography.materialTypography().h6.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
        )
        CalendarSmallText(month)
    }
}

@Composable
private fun CalendarSmallText(text: String) {
    // Turning off font padding removes the extra space above and below each line, keeping the
    // three stacked lines tight within the badge.
    Text(
        text = text,
        color = AppTheme.colors.materialColors().onPrimary,
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        style = TextStyle(
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
    )
}
