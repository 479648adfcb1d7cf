/*
 * Names the user and provider to disconnect; both are optional.
 */
package com.mitavik.vehicles.api.bmw

data class BMWConnectedDisconnectRequest(
    var userId: String? = null,
    var provider: String? = null
)
