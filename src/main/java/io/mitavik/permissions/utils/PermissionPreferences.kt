/*
 * Adds a Boolean SharedPreferences property marking whether location was ever requested; it reads
 * false when unset and writes through apply().
 */
package io.mitavik.permissions.utils

import android.content.SharedPreferences

const val hasRequestedLocationPermissionKey = "LOCATION_SERVICES_REQUEST"

var SharedPreferences.hasRequestedLocationPermission: Boolean
    get() = getBoolean(hasRequestedLocationPermissionKey, false)
    set(value) {
        edit().putBoolean(hasRequestedLocationPermissionKey, value).apply()
    }
