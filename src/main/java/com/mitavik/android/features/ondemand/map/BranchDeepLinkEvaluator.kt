/*
 * Maps an incoming deep-link string to app navigation. The link is lowercased once and tested
 * against keys from string resources in a fixed order: the reserve, on-demand and venue keys by
 * substring, the rest by exact equality, so the first match wins. Query parameters are read from
 * the link as given, using UrlQuerySanitizer. Most matched branches push destinations on the given
 * NavController. The on-demand branch instead returns coordinates for the caller's map, and some
 * branches push a hub screen first and then a screen inside it.
 */
package com.mitavik.android.features.ondemand.map

import android.content.Context
import android.net.UrlQuerySanitizer
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.fragment.MoreNavigationFragmentDirections
import com.mitavik.android.client.utils.mapstatemanager.ReservationMapStateManager
import io.mitavik.analytics.AnalyticsUtil
import io.mitavik.routes.AvailabilityGlobalGraphDirections
import io.mitavik.ui.extensions.safelyNavigate
import net.cytenix.milwaukeev2.R
import java.util.Locale

object BranchDeepLinkEvaluator {
    /**
     * Navigates to the screen a deep link points at. On-demand links are not navigated;
     * their coordinates are returned instead so the caller can move the map. Otherwise null.
     */
    fun evaluate(
        deepLink: String,
        navController: NavController,
        context: Context
    ): LatLng? {
        // Lowercasing only affects matching, so the exact-equality branches below can match only
        // if their resource string is itself lowercase.
        val lowerDeepLinkURL = deepLink.lowercase(Locale.getDefault())
        // Never reassigned, so the method returns null from every path except an on-demand link
        // with two parseable coordinates.
        val result: LatLng? = null

        if (lowerDeepLinkURL.contains(context.resources.getString(R.string.deep_link_reserve))) {
            // Built from the original link, not the lowercased one, so parameter values keep their
            // case; getValue yields null when a parameter is absent.
            val sanitizer = UrlQuerySanitizer(deepLink)
            val latitudeReserve =
                sanitizer.getValue(context.resources.getString(R.string.deep_link_latitude))
            val longitudeReserve =
                sanitizer.getValue(context.resources.getString(R.string.deep_link_longitude))
            NavGraphDirections.actionGlobalReserveFragment(
                latitudeReserve.toString(),
                longitudeReserve.toString()
            ).apply {
                navController.safelyNavigate(this)
            }
        } else if (lowerDeepLinkURL.contains(
                context.resources.getString(
                    R.string.deep_link_ondemand
                )
            )
        ) {
            val sanitizer = UrlQuerySanitizer(deepLink)
            val latitudeOnDemand =
                sanitizer.getValue(context.resources.getString(R.string.deep_link_latitude))?.toDoubleOrNull()
            val longitudeOnDemand =
                sanitizer.getValue(context.resources.getString(R.string.deep_link_longitude))?.toDoubleOrNull()
            // Logged before the coordinate check, so the event is recorded even when the link
            // carries no usable position.
            AnalyticsUtil.logFirebase(context, "Park_Tab_Deeplink")
            if (latitudeOnDemand == null || longitudeOnDemand == null) return result
            return LatLng(latitudeOnDemand, longitudeOnDemand)
        } else if (lowerDeepLinkURL.contains(context.resources.getString(R.string.deep_link_venue))) {
            val sanitizer = UrlQuerySanitizer(deepLink)
            // If both ids are present, the venue map opens for that event; if only the venue id is
            // present, the venue detail screen opens; an event id alone, or neither, navigates
            // nowhere.
            if (sanitizer.getValue(context.resources.getString(R.string.deep_link_eventid)) != null && sanitizer.getValue(
                    context.resources.getString(
                        R.string.deep_link_venueid
                    )
                ) != null
            ) {
                val venueId =
                    sanitizer.getValue(context.resources.getString(R.string.deep_link_venueid)).toInt()
                val eventId =
                    sanitizer.getValue(context.resources.getString(R.string.deep_link_eventid)).toInt()

                NavGraphDirections.actionGlobalVenueMapFragment(
                    eventId,
                    venueId
                ).also { navDirections ->
                    navController.safelyNavigate(navDirections)
                }
            } else if (sanitizer.getValue(context.resources.getString(R.string.deep_link_venueid)) != null) {
                val venueId =
                    sanitizer.getValue(context.resources.getString(R.string.deep_link_venueid)).toInt()

                NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId)
                    .also { navDirections ->
                        navController.safelyNavigate(navDirections)
                    }
            }
        } else if (lowerDeepLinkURL == context.resources.getString(R.string.deep_link_parking_availability)) {
            // Matched by equality, so a link with extra query text after this key reaches no
            // branch.
            navController.safelyNavigate(AvailabilityGlobalGraphDirections.actionGlobalAvailabilityMapLegend())
        } else if (lowerDeepLinkURL == context.resources.getString(R.string.deep_link_reservations)) {
            // No coordinates come from this link; the reserve screen opens at the position saved
            // in ReservationMapStateManager, each Double formatted to its string form.
            NavGraphDirections.actionGlobalReserveFragment(
                String.format("%s", ReservationMapStateManager.getSavedLatLng().latitude),
                String.format("%s", ReservationMapStateManager.getSavedLatLng().longitude)
            ).also { navDirections ->
                navController.safelyNavigate(navDirections)
            }
        } else if (lowerDeepLinkURL == context.resources.getString(R.string.deep_link_promo_code)) {
            NavGraphDirections.actionGlobalAddPromotionFragment(0).apply {
                navController.safelyNavigate(this)
            }
        } else if (lowerDeepLinkURL == context.resources.getString(R.string.deep_link_showPreferredMembershipPage)) {
            NavGraphDirections.actionGlobalPreferredMembershipFragment().apply {
                navController.safelyNavigate(this)
            }
        } else if (lowerDeepLinkURL == context.resources.getString(R.string.deep_link_notifications)) {
            NavGraphDirections.actionGlobalMoreNavigationFragment().apply {
                navController.safelyNavigate(this)
                // This action comes from the more-navigation screen's directions, so it is issued
                // after that screen has been navigated to, opening notification settings from
                // there.
                MoreNavigationFragmentDirections.actionMoreNavigationFragmentToNotificationSettingsFragment()
                    .apply {
                        navController.safelyNavigate(this)
                    }
            }
        } else if (lowerDeepLinkURL == context.resources.getString(R.string.deep_link_vehicles)) {
            NavGraphDirections.actionGlobalMoreNavigationFragment().apply {
                navController.safelyNavigate(this)
                // Opens the vehicle graph by id with a vehicleMode argument, after the
                // more-navigation screen pushed just before.
                navController.safelyNavigate(
                    R.id.vehicle_graph,
                    bundleOf(
                        "vehicleMode" to
                            1
                    )
                )
            }
        } else if (lowerDeepLinkURL == context.resources.getString(R.string.deep_link_payments)) {
            NavGraphDirections.actionGlobalMoreNavigationFragment().apply {
                navController.safelyNavigate(this)
                // Same two-step pattern: the payment graph is pushed only after the
                // more-navigation screen.
                NavGraphDirections.actionGlobalPaymentGraph().apply {
                    navController.safelyNavigate(this)
                }
            }
        }

        return result
    }
}
