/*
 * Shows a screen asking for location access, and every path out of it navigates to the park map
 * destination. The enable button asks for fine and coarse location unless fine location is already
 * granted, in which case it goes straight to the map. When the permission result comes back, the
 * screen records in shared preferences that the request was made, logs the first grant result as
 * an analytics event, and then navigates. The skip button logs the same event with no result,
 * which is reported as Skipped.
 */
package io.mitavik.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.PermissionChecker
import androidx.navigation.fragment.findNavController
import io.mitavik.analytics.firebase.FirebaseAnalyticsEventLogger
import io.mitavik.analytics.logging.toBundle
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.permissions.databinding.LocationPermissionFragmentBinding
import io.mitavik.permissions.utils.PermissionAnalyticsEvents
import io.mitavik.permissions.utils.PermissionUtils
import io.mitavik.permissions.utils.hasRequestedLocationPermission
import io.mitavik.routes.MapGlobalGraphDirections
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.extensions.viewLifecycle

class LocationPermissionFragment : BaseFragment() {
    /**
     * Held through the viewLifecycle delegate, assigned in onCreateView and read only by code that
     * runs while the view exists.
     */
    private var binding: LocationPermissionFragmentBinding by viewLifecycle()
    private lateinit var firebaseAnalyticsEventLogger: FirebaseAnalyticsEventLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the lateinit logger is ready before any click listener or permission
        // callback can use it.
        firebaseAnalyticsEventLogger = FirebaseAnalyticsEventLogger.getInstance(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LocationPermissionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appbarlayout.root.outlineProvider = null
        // Gives accessibility focus to the title so screen readers start on it.
        binding.titleTextview.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

        binding.enableButton.setOnClickListener {
            // If the fragment is detached, context is null and the check yields null, which is not
            // PERMISSION_GRANTED, so the request branch is taken.
            if (context?.let { PermissionChecker.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) } != PermissionChecker.PERMISSION_GRANTED) {
                // The fragment's own requestPermissions sends the result back to
                // onRequestPermissionsResult below, tagged with REQUEST_LOCATION.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    PermissionUtils.REQUEST_LOCATION
                )
            } else {
                navigateToMap()
            }
        }

        binding.ignoreButton.setOnClickListener {
            // With no argument the selection is null, which args() reports as Skipped.
            val requested = PermissionAnalyticsEvents.InitialLocationPermissionRequested()
            firebaseAnalyticsEventLogger.log(requested, requested.args().toBundle())
            navigateToMap()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry, fine location, is read; an empty array, as from an interrupted
        // request, counts as denied.
        val grantResult = grantResults.getOrNull(0) ?: PackageManager.PERMISSION_DENIED
        when (requestCode) {
            PermissionUtils.REQUEST_LOCATION -> {
                context?.let {
                    // Set whatever the user chose, so it records only that the prompt was shown.
                    APIInjectorUtils.getSharedPrefs(it).hasRequestedLocationPermission = true
                }
                firebaseAnalyticsEventLogger.log(PermissionAnalyticsEvents.InitialLocationPermissionRequested(grantResult))
                navigateToMap()
            }
        }
    }

    private fun navigateToMap() {
        findNavController().safelyNavigate(MapGlobalGraphDirections.actionGlobalPark(), true)
    }
}
