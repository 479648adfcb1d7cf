/*
 * Holds static helpers that request or check the location and camera permissions. Each request
 * uses its own request code so that results can be told apart in onRequestPermissionsResult.
 */
package io.mitavik.permissions.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

class PermissionUtils {
    companion object {
        /**
         * LocationPermissionFragment reuses this code for its own request, which also includes
         * coarse location, so results from both paths arrive tagged 1.
         */
        const val REQUEST_LOCATION = 1
        /**
         * Asks only for fine location, unlike the fragment's request.
         */
        fun requestLocationPermission(activity: Activity) = ActivityCompat.requestPermissions(activity,
                                                                                              arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                                                                              REQUEST_LOCATION)

        /**
         * True only when fine location is granted; coarse location alone returns false.
         */
        fun areLocationServicesAllowed(context: Context) = (
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)

        const val CAMERA = 2
        fun requestCameraPermission(activity: Activity) = ActivityCompat.requestPermissions(activity,
                                                                                            arrayOf(android.Manifest.permission.CAMERA),
                                                                                            CAMERA)

        fun isCameraAllowed(context: Context) = (
                ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED)
    }
}
