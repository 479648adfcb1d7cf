package io.mitavik.utils.extensions

import androidx.navigation.NavController

/**
 * Leaves the current destination for the one under it on the back stack.
 */
fun NavController.navigateBack() {
    popBackStack()
}
