/*
 * Shows a screen asking for location permission and then sends the user on to the park map.
 * Tapping the button requests fine and coarse location unless fine location is already granted, in
 * which case it navigates at once. Otherwise the result of the request leads to the map through
 * onRequestPermissionsResult.
 */
package com.mitavik.android.client.fragment

import android.Manifest
import io.mitavik.permissions.utils.hasRequestedLocationPermission
import io.mitavik.permissions.utils.PermissionUtils
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.mitavik.android.client.databinding.FragmentLocationPermissionBinding
import io.mitavik.routes.MapGlobalGraphDirections
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.viewLifecycle

class LocationPermissionFragment : AppBaseFragment() {

    var binding by viewLifecycle<FragmentLocationPermissionBinding>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLocationPermissionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.requestPermission.setOnClickListener {
            // A null context makes the let yield null, which never equals PERMISSION_GRANTED, so
            // the request is made.
            if (context?.let { context ->
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                } != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    PermissionUtils.REQUEST_LOCATION
                )
            } else {
                navigateToMap()
            }

            // This runs after either branch, so the flag is set even when permission was already
            // held.
            parkViewModel.pmPreferences.sharedPreferences.hasRequestedLocationPermission = true
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Grant results are not inspected, so a denial also goes to the map.
        if (requestCode == PermissionUtils.REQUEST_LOCATION) {
            navigateToMap()
        }
    }

    private fun navigateToMap() {
        findNavController().safelyNavigate(MapGlobalGraphDirections.actionGlobalPark(), true)
    }
}
