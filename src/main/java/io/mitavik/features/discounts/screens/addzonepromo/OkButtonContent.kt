/*
 * Supplies a button label for a row that shows the platform's localized OK string.
 */
package io.mitavik.features.discounts.screens.addzonepromo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

val buttonContent: @Composable (RowScope.() -> Unit) = { Text(stringResource(android.R.string.ok)) }
