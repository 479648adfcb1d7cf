/*
 * Describes an area by its top-left and bottom-right corners as BigDecimal values, plus a source
 * app key.
 */
package com.mitavik.android.client.api.locationsAPI

import java.math.BigDecimal

data class LocationRequest(
    var topLeftLatitude: BigDecimal,
    var topLeftLongitude: BigDecimal,
    var bottomRightLatitude: BigDecimal,
    var bottomRightLongitude: BigDecimal,
    var sourceAppKey: String
)
