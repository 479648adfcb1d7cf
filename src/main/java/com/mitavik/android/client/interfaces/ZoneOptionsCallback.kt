/*
 * Receives ZoneOptions on success, or an error message string on failure.
 */
package com.mitavik.android.client.interfaces

import com.mitavik.ondemand.api.ZoneOptions

interface ZoneOptionsCallback {
    fun onZoneOptionsSuccess(zoneResponse: ZoneOptions)
    fun onZoneOptionsError(errorMessage: String)
}
