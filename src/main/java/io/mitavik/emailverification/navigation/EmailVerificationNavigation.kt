package io.mitavik.emailverification.navigation

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import io.mitavik.routes.AuthGlobalGraphDirections
import io.mitavik.routes.MapGlobalGraphDirections
import io.mitavik.ui.extensions.safelyNavigate

/** Where the flow goes when it is closed and cannot go up: the parking map. */
object NavigationTarget {
    fun build(): Uri = MapGlobalGraphDirections.actionGlobalPark()
}

/** Where a verified or skipped flow started from a dialog (origin 1) goes: the parking map. */
object DialogTarget {
    fun build(type: Int): Uri = MapGlobalGraphDirections.actionGlobalPark()
}

/** Where a verified or skipped flow started from the auth screens (origin 2) goes: the auth flow. */
object ScreenTarget {
    fun build(type: Int): Uri = AuthGlobalGraphDirections.actionGlobalAuthAccountTypeSelection()
}

fun Fragment.navigate(route: Uri, options: NavOptions) = findNavController().safelyNavigate(route, options)

fun NavController.navigateSafely(directions: NavDirections) =
    safelyNavigate(directions.actionId, directions.arguments)
