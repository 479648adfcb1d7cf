/*
 * Holds a single composable lambda, kept in nested objects so it is built once and shared, that
 * renders the module's link text bold, underlined and in the informational colour.
 */
package io.mitavik.settings.account.ui.overview

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

import io.mitavik.core.theme.AppTheme
import io.mitavik.settings.account.R

object ComposableSingletons {
    object NewAccountSettingsOverviewFragmentKt {
        /**
         * The string and theme are read only when the lambda runs, so it must be invoked from
         * composable code.
         */
        val boldUnderlineText: @Composable () -> Unit =
            {
                Text(
                    text = stringResource(id = R.string.link_text),
                    color = AppTheme.colors.informational,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                    style = AppTheme.typography.materialTypography().body1
                )
            }
    }
}
