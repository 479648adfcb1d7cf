/*
 * Holds a space's position and whether it is occupied.
 */
package com.mitavik.android.client.models

data class RowsItem(
        val space_id: String,
        val lat: String,
        val lon: String,
        val occupied: Boolean
) {
    /**
     * Parses on each read, and non-numeric text throws NumberFormatException.
     */
    val doubleLng: Double
        get() = lon.toDouble()
    val doubleLat: Double
        get() = lat.toDouble()
}
