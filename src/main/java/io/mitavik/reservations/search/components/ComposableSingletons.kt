/*
 * Holds composable lambdas that are built once, so every use shares the same instances. Two init
 * blocks fill them: the first makes a back icon and a search app bar with an empty query and no-op
 * callbacks. The second makes two spacers of medium theme width, meant to run inside lazy list
 * items.
 */
package io.mitavik.reservations.search.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.mitavik.core.theme.AppTheme
import io.mitavik.reservations.R.drawable as DrawableRes
import io.mitavik.reservations.R.string as StringRes

/**
 * As a Kotlin object, it is initialized the first time any of its members is accessed.
 */
internal object ComposableSingletons {
    //region io.mitavik.reservations.search.components.SearchAppBar.kt
    val backIconLambda: @Composable () -> Unit
    val searchAppBarLambda: @Composable () -> Unit

    /**
     * These vals have no initializers, so each must be assigned exactly once in an init block, and
     * Kotlin runs these blocks in source order.
     */
    init {
        backIconLambda = @Composable {
            Icon(painter = painterResource(id = DrawableRes.g_logo_black),
                contentDescription = stringResource(id = StringRes.arrow_back_icon_description))
        }

        // Search bar with empty text and no-op callbacks
        searchAppBarLambda = @Composable {
            // Because the query and callbacks are fixed, typing, clearing or focusing does nothing
            // in this instance.
            SearchAppBar(
                query = "",
                title = "Test Placeholder",
                onQueryChange = {},
                onClearQuery = {},
                onSearchFocus = {},
            )
        }

    }
    //endregion

    //region io.mitavik.reservations.search.components.SearchReservationsComponents.kt
    val lambda4: @Composable LazyItemScope.() -> Unit
    val lambda5: @Composable LazyItemScope.() -> Unit

    /**
     * Both lambdas have identical bodies, each adding a horizontal gap of AppTheme.spacing.medium.
     */
    init {
        lambda4 = {
            Spacer(modifier = Modifier.width(AppTheme.spacing.medium))
        }

        lambda5 = {
            Spacer(modifier = Modifier.width(AppTheme.spacing.medium))
        }

    }
    //endregion
}
