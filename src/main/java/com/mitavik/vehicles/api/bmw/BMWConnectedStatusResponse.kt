/*
 * Connection status for a user, reporting not connected by default.
 */
package com.mitavik.vehicles.api.bmw

data class BMWConnectedStatusResponse(
    var isConnected: Boolean = false,
    var userId: String? = null
)
