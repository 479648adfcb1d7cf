/*
 * Provides two composable lambdas: a filled back-arrow icon, and a top-start column of ZoneHeader
 * calls. The column's rows pair short and long values for the first argument and for spaceNumber,
 * and also cover calls with no space number or no edit callback. Each locationName states the
 * combination it covers, so a rendering problem can be traced back to a single row.
 */
package io.mitavik.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal object ZoneHeaderComposables {
    /**
     * The second positional argument is the content description "Back", which accessibility
     * services read out.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            "Back",
        )
    }

    val zoneHeaderLambda: @Composable () -> Unit = {
        // This shows a list with varying sizes
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Baseline row: both the first argument and spaceNumber are short, and the edit
            // callback does nothing.
            ZoneHeader(
                "123",
                locationName = "Short Z/S",
                spaceNumber = "23",
                onEditTapped = {},
            )
            ZoneHeader(
                "2129083901283091280931",
                locationName = "Long Z Short S",
                spaceNumber = "13",
                onEditTapped = {},
            )
            ZoneHeader(
                "13",
                locationName = "Short Z Long S",
                spaceNumber = "1387293232323232323232",
                onEditTapped = {},
            )
            ZoneHeader(
                "1298379821739127031",
                locationName = "Long Z/S",
                spaceNumber = "1238072109837901283",
                onEditTapped = {},
            )
            ZoneHeader(
                "23891208937121",
                locationName = "Long Z/ Short S",
                spaceNumber = "219032",
                onEditTapped = {},
            )
            // Omits spaceNumber and passes showEditWidget = true explicitly, covering a zone-only
            // header with editing turned on.
            ZoneHeader(
                "31",
                locationName = "Just Zone",
                showEditWidget = true,
                onEditTapped = {},
            )
            // Passes neither spaceNumber nor onEditTapped, so every parameter other than the first
            // two takes ZoneHeader's default.
            ZoneHeader(
                "31",
                locationName = "No Edit",
            )
            // Keeps both numbers moderate while making locationName long, so only the effect of a
            // long name is tested.
            ZoneHeader(
                "238912",
                locationName = "Extremely long very long city name",
                spaceNumber = "219032",
                onEditTapped = {},
            )
        }
    }
}
