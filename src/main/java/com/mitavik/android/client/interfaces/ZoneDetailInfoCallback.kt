/*
 * Receives a single ZoneResponse on success, or an error message on failure.
 */
package com.mitavik.android.client.interfaces

import com.mitavik.ondemand.api.ZoneResponse

interface ZoneDetailInfoCallback {
    fun onZoneDetailInfoSuccess(zoneResponse: ZoneResponse)
    fun onZoneDetailInfoError(errorMessage: String)
}
