package io.mitavik.reservations

import android.net.Uri
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import io.mitavik.reservations.search.MapArgs
import io.mitavik.ui.extensions.safelyNavigate

/**
 * The reservations screens, each opened through its route (a deep link of the navigation graph).
 */
enum class ReservationsScreen(val route: String) {
    Router("app://io.mitavik.reservations"),
    Map("app://io.mitavik.reservations/map"),
    NewSearch("app://io.mitavik.reservations/search"),
}

/**
 * Opens destination; leaving the router also takes the router off the back stack.
 */
fun navigateTo(fragment: Fragment, destination: ReservationsScreen, from: ReservationsScreen) {
    val navController = fragment.findNavController()
    val current = navController.currentDestination
    navController.safelyNavigate(destination.route.toUri(), navOptions {
        if (from == ReservationsScreen.Router && current != null) {
            popUpTo(current.id) { inclusive = true }
        }
    })
}

/**
 * Opens screenName; map arguments go along as query parameters of its route.
 */
fun navigateToReservationsScreen(fragment: Fragment, args: MapArgs?, screenName: ReservationsScreen) {
    val route: Uri = screenName.route.toUri().buildUpon().apply {
        args?.let {
            appendQueryParameter("latitude", it.latitude)
            appendQueryParameter("longitude", it.longitude)
            appendQueryParameter("shouldAutoZoom", it.shouldAutoZoom.toString())
        }
    }.build()
    fragment.findNavController().safelyNavigate(route)
}

fun closeFragment(fragment: DialogFragment) {
    fragment.dismiss()
}
