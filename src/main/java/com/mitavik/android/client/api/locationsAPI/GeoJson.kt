/*
 * Pairs a type label with an ordered list of coordinates.
 */
package com.mitavik.android.client.api.locationsAPI

import java.util.ArrayList

data class GeoJson(
    val coordinates: ArrayList<Coordinate>,
    val type: String
)
