/*
 * Receives the list of zones from a query, or an error message.
 */
package com.mitavik.android.client.interfaces

import io.mitavik.api.shared.models.zone.Zone

import java.util.ArrayList

interface ZoneListQueryCallback {
    fun onSuccess(zones: ArrayList<Zone>)
    fun onError(errorMessage: String)
}
