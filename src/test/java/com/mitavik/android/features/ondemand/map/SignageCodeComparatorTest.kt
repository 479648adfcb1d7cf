/*
 * Sorts MapZoneInfo objects with SignageCodeComparator and checks that their signage codes come
 * out in plain string order.
 */
package com.mitavik.android.features.ondemand.map

import io.mitavik.api.shared.models.GpsPoints
import io.mitavik.map.networking.models.display.MapZoneInfo
import io.mitavik.map.ui.zone.LocationType
import org.junit.Assert.assertEquals
import org.junit.Test

class SignageCodeComparatorTest {
    /**
     * Every text field takes the code, while type and location are fixed, so the codes alone tell
     * the zones apart.
     */
    private fun zone(code: String) = object : MapZoneInfo {
        override val locationID = code
        override val signageCode = code
        override val type = LocationType.values().first()
        override val location = GpsPoints(0.0, 0.0)
        override val locationName = code
    }

    @Test
    fun zonesSortByTheirSignageCodeAsText() {
        // The repeated "2001" checks that equal codes are both kept.
        val sorted = listOf("2001", "B7", "10100", "A12", "2001").map(::zone).sortedWith(SignageCodeComparator())

        // Text order, not numeric: "10100" comes before "2001"; equal codes sit side by side.
        assertEquals(listOf("10100", "2001", "2001", "A12", "B7"), sorted.map { it.signageCode })
    }
}
