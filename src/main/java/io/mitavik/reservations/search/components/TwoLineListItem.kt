/*
 * Shows a list row with a title and an optional subtitle below it. Any case-insensitive prefix of
 * the title that matches the search text is drawn heavier. The title is built by
 * buildHighlightedTitle before it reaches Text.
 */
package io.mitavik.reservations.search.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import io.mitavik.core.theme.AppTheme
import kotlin.text.startsWith
import kotlin.text.take
import kotlin.text.takeLast

@Composable
fun TwoLineListItem(
    title: String,
    subtitle: String? = null,
    searchText: String = "",
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // The Normal weight covers the plain part of the title, while the span inside the string
        // sets the matched prefix to Medium.
        Text(
            text = buildHighlightedTitle(title, searchText, FontWeight.Medium),
            fontWeight = FontWeight.Normal,
            style = AppTheme.typography.materialTypography().subtitle1)

        // When subtitle is null, both the spacer and the second line are skipped.
        subtitle?.let {
            Spacer(modifier = Modifier.height(AppTheme.spacing.large))
            Text(
                text = subtitle,
                fontWeight = FontWeight.Normal,
                style = AppTheme.typography.materialTypography().subtitle2
            )
        }
    }
}

// Emphasizes the part of the title that matches the search text as a prefix (case-insensitive).
private fun buildHighlightedTitle(title: String, searchText: String, searchTextFontWeight: FontWeight): AnnotatedString {
    return buildAnnotatedString {
        // If the title does not start with searchText, endIndex stays 0, so the styled span is
        // empty and the whole title is appended plain.
        var endIndex = 0
        if (searchText.isNotEmpty()) {
            if (title.startsWith(prefix = searchText,  ignoreCase = true)) {
                endIndex = searchText.length
            }

            withStyle(style = SpanStyle(fontWeight = searchTextFontWeight)) {
                append(title.take(endIndex))
            }

            // This appends the rest of the title after the prefix. Example: title "Oslo" and
            // search "os" give a bold "Os" followed by plain "lo".
            append(title.takeLast(title.length - endIndex))
        } else {
            append(title)
        }
    }
}
