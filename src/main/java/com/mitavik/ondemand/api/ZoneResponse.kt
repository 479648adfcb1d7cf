/*
 * Gson-mapped zone lookup result, in which zones starts as an empty list and zoneClusters starts
 * null.
 */
package com.mitavik.ondemand.api

import com.google.gson.annotations.SerializedName
import io.mitavik.api.shared.models.zone.Zone

class ZoneResponse {
    @SerializedName("zoneClusters")
    var zoneClusters: ArrayList<ZoneCluster>? = null

    @SerializedName("zones")
    var zones = ArrayList<Zone>()
}
