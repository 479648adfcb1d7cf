/*
 * Receives either a list of zones or an error message string.
 */
package com.mitavik.android.client.interfaces

import io.mitavik.api.shared.models.zone.Zone

import java.util.ArrayList

interface MultipleZoneCallback {
    fun onMultipleZoneSuccess(zones: ArrayList<Zone>)
    fun onMultipleZoneError(errorMessage: String)
}
