/*
 * Holds an empty composable lambda that draws nothing when invoked.
 */
package io.mitavik.ui.components

import androidx.compose.runtime.Composable

internal object BackButtonTopBarScaffoldComposables {

    val backButtonLambda: @Composable () -> Unit = { }
}
