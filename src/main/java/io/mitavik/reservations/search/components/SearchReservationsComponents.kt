/*
 * Compose building blocks for a reservation search screen. EmptyStateSection chooses between a
 * clickable no-results message and a default list of items. It shows that list through
 * SearchReservationsList with a count of -1, so nothing is cut. SearchReservationsList trims its
 * results to a display count and adds a "View All Results" footer when rows were dropped.
 * UpcomingEventsSection lays out a header and a horizontally scrolling row of fixed-width event
 * cards. EmptyStateSection must be called inside a Column because it relies on ColumnScope's
 * weight.
 */
package io.mitavik.reservations.search.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import io.mitavik.repo.reservations.domain.models.compact.CompactEvent
import io.mitavik.repo.reservations.domain.models.compact.CompactItem

import io.mitavik.reservations.R.string as StringRes

import io.mitavik.core.theme.AppTheme

/**
 * Declared on ColumnScope so Modifier.weight(1F) can make this section take the vertical space its
 * Column parent has left over.
 */
@Composable
internal fun ColumnScope.EmptyStateSection(
    isNoResultsState: Boolean,
    emptyStateList: List<CompactItem>,
    onRowClick: (CompactItem) -> Unit,
    onNoResultsClick: () -> Unit,
) {
    val description = stringResource(
        id = if (isNoResultsState) {
            StringRes.noResultsDescription
        } else {
            StringRes.emptyStateDescription
        }
    )
    Column(
        modifier = Modifier
            .weight(1F)
            .padding(
                start = AppTheme.dimens.contentPadding,
                end = AppTheme.dimens.contentPadding,
                bottom = AppTheme.dimens.contentPadding,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole message is one clickable Text, so tapping any part of it calls
        // onNoResultsClick, not just the coloured action span.
        if (isNoResultsState) {
            Text(
                modifier = Modifier
                    .clickable(onClick = onNoResultsClick)
                    .padding(horizontal = AppTheme.dimens.contentPadding),
                text = buildNoResultsString(),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.materialTypography().subtitle1,
            )
        } else {
            Text(
                text = stringResource(id = StringRes.emptyStateHeader),
                style = AppTheme.typography.materialTypography().subtitle1.copy(fontWeight = FontWeight.Medium)
            )
            // Passing -1 keeps every item, so filtered and full sizes match and the view-all
            // footer never shows here.
            SearchReservationsList(
                searchResults = emptyStateList,
                searchDisplayCount = -1,
                onRowClick = { rowResult -> onRowClick(rowResult) },
            )
        }
    }
}

/**
 * Joins the title, message and action strings, each separated by a space. The title and action are
 * SemiBold, and the action is drawn in the theme's primary colour. It is a composable because
 * stringResource and the theme colours are read during composition.
 */
@Composable
private fun buildNoResultsString(): AnnotatedString {
    return buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
            append(stringResource(id = StringRes.noResultsTitle))
            append(" ")
        }
        withStyle(SpanStyle(fontWeight = FontWeight.Light)) {
            append(stringResource(id = StringRes.noResultsMessage))
            append(" ")
        }
        withStyle(
            SpanStyle(
                fontWeight = FontWeight.SemiBold,
                color = AppTheme.colors.materialColors().primary
            )
        ) {
            append(stringResource(id = StringRes.noResultsAction))
        }
    }
}

/**
 * searchDisplayCount caps the number of rows shown. For example, 10 results with a count of 3 give
 * 3 rows plus a footer. Because take requires a non-negative argument, any negative count other
 * than -1 makes it throw.
 */
@Composable
fun SearchReservationsList(
    modifier: Modifier = Modifier,
    searchResults: List<CompactItem>,
    searchDisplayCount: Int,
    onRowClick: (CompactItem) -> Unit,
    onViewAllClick: (() -> Unit)? = {}
) {
    // -1 shows every result
    val filteredResults by remember(searchDisplayCount, searchResults) {
        // Keyed on both inputs, so a new list or a new count rebuilds the derived value. A count
        // of 0 yields an empty list.
        derivedStateOf {
            if (searchDisplayCount == -1) {
                searchResults
            } else {
                searchResults.take(searchDisplayCount)
            }
        }
    }
    LazyColumn(modifier.fillMaxSize()) {
        items(filteredResults) { searchResult ->
            Row(
                modifier = Modifier.clickable { onRowClick(searchResult) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TwoLineListItem(
                    title = searchResult.name,
                    subtitle = searchResult.address,
                    modifier = Modifier.padding(vertical = AppTheme.dimens.itemSpacing),
                )
            }
        }
        // The footer shows only when trimming removed items. With a count of 0 and a non-empty
        // list, the footer is the only row.
        if (searchResults.size > filteredResults.size) {
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = onViewAllClick != null) {
                            onViewAllClick?.invoke()
                        }
                        .padding(vertical = AppTheme.dimens.itemSpacing),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "View All Results",
                        color = AppTheme.colors.materialColors().primary,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Emits the header, spacer and row straight into the caller's layout without a container of its
 * own, so the parent decides how they stack.
 */
@Composable
fun UpcomingEventsSection(
    upcomingEvents: List<CompactEvent>,
    onItemClick: (CompactEvent) -> Unit,
) {
    Text(
        modifier = Modifier.padding(horizontal = AppTheme.dimens.contentPadding),
        text = stringResource(id = StringRes.upcomingEventsHeader),
        style = AppTheme.typography.materialTypography().subtitle1.copy(fontWeight = FontWeight.Medium)
    )
    Spacer(modifier = Modifier.height(height = AppTheme.spacing.large))
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(
            space = AppTheme.dimens.itemSpacing
        )
    ) {
        // This zero-width spacer and the one after the cards each pick up a spacedBy gap. That
        // puts one itemSpacing of inset before the first card and after the last.
        item { Spacer(modifier = Modifier.width(0.dp)) }
        // Every card is fixed at 215dp wide, whatever the length of its title, and a click passes
        // that card's event to onItemClick.
        items(upcomingEvents) { event ->
            CompactEventListItem(
                title = event.name,
                date = event.eventDate,
                modifier = Modifier.width(215.dp),
                onClick = { onItemClick(event) }
            )
        }
        item { Spacer(modifier = Modifier.width(0.dp)) }
    }
}
