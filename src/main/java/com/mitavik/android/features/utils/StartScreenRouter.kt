/*
 * Picks one start destination and navigates to it through the nav controller that owns the given
 * fragment. Two flags are worked out first, from a config feature flag, first-install state,
 * shared preferences and the fine-location permission. A when block then takes the first true
 * case, so onboarding wins over the location prompt and the map graph's action is the fallback.
 * All three paths go through safelyNavigate with animations on.
 */
package com.mitavik.android.features.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import io.mitavik.configstore.ConfigBehavior
import io.mitavik.onboarding.utils.OnboardingFeatureFlag
import io.mitavik.onboarding.utils.hasViewedOnboarding
import io.mitavik.permissions.utils.hasRequestedLocationPermission
import io.mitavik.routes.MapGlobalGraphDirections
import io.mitavik.routes.OnboardingGlobalGraphDirections
import io.mitavik.routes.PermissionsGlobalGraphDirections
import io.mitavik.routes.actionUnifiedGlobalLocationPermission
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.AppSharedPrefs
import io.mitavik.utils.extensions.UserSharedPrefs
import io.mitavik.utils.extensions.isFirstInstall

/**
Routing logic for the initial start screen.
A user should only see one of these three screens, in order of priority:
1. Onboarding
2. Location permission
3. And then the start screen
*/
object StartScreenRouter {

    fun toStartScreen(fragment: Fragment, context: Context) {
        // True only when the flag is on, this is a first install and onboarding has not been
        // viewed; any false part skips onboarding.
        val showOnboarding: Boolean = ConfigBehavior.isFeatureEnabled(OnboardingFeatureFlag.OnboardingEnabled) &&
            context.isFirstInstall() &&
            !context.AppSharedPrefs.hasViewedOnboarding
        // Once the request is recorded in preferences this stays false, even while the permission
        // is still not granted.
        val requestLocationPermission: Boolean = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED &&
            !context.UserSharedPrefs.hasRequestedLocationPermission
        val navController: NavController = NavHostFragment.findNavController(fragment)
        // Case order sets priority: if both flags are true, only onboarding is shown.
        when {
            showOnboarding -> {
                navController.safelyNavigate(OnboardingGlobalGraphDirections.actionGlobalOnboarding(), addAnimations = true)
            }
            requestLocationPermission -> {
                navController.safelyNavigate(PermissionsGlobalGraphDirections.actionUnifiedGlobalLocationPermission(), addAnimations = true)
            }
            else -> {
                navController.safelyNavigate(MapGlobalGraphDirections.actionGlobalPark(), addAnimations = true)
            }
        }
    }
}
