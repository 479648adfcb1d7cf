/*
 * Holds reusable composable slot lambdas: one draws nothing, and the other two show a resource
 * string as h6 text in the current app theme.
 */
package io.mitavik.ondemand.creation.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.mitavik.core.theme.AppTheme
import io.mitavik.ondemand.OnDemandResources

internal object OnDemandCreationSlots {
    // Empty content slot
    @JvmField
    val emptyContent: @Composable () -> Unit = {
    }

    /**
     * JvmField exposes each lambda as a plain static field, so Java callers read it without a
     * getter.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        Text(
            text = stringResource(OnDemandResources.textResId1),
            style = AppTheme.current().typography().h6
        )
    }

    @JvmField
    val lambda3: @Composable () -> Unit = {
        Text(
            text = stringResource(OnDemandResources.textResId2),
            style = AppTheme.current().typography().h6
        )
    }
}
