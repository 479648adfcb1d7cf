/*
 * Checks how MapFilteringViewModel narrows map zones by attribute and counts the matches for each
 * attribute. The fixtures are four basic zones with different location and feature codes, plus one
 * loading zone. attributes builds the full five-attribute list with the chosen codes enabled, and
 * both filterZones and refreshFilterCounts take that list together with the zones. The expected
 * results show codes of one type joined by OR, different types joined by AND, and the loading zone
 * following only its own LOADING attribute.
 */
package io.mitavik.map

import io.mitavik.api.shared.models.GpsPoints
import io.mitavik.map.filtering.MapFilteringViewModel
import io.mitavik.map.networking.models.display.Allowance
import io.mitavik.map.networking.models.display.AmenityRestrictionInfo
import io.mitavik.map.networking.models.display.MapRenderableData
import io.mitavik.map.ui.filtering.FilteringAttribute
import io.mitavik.map.ui.filtering.FilteringAttributeCode
import io.mitavik.map.ui.filtering.FilteringAttributeCode.CHARGE
import io.mitavik.map.ui.filtering.FilteringAttributeCode.DISABLED
import io.mitavik.map.ui.filtering.FilteringAttributeCode.LOADING
import io.mitavik.map.ui.filtering.FilteringAttributeCode.OFFSTREET
import io.mitavik.map.ui.filtering.FilteringAttributeCode.ONSTREET
import io.mitavik.map.ui.filtering.FilteringAttributeType
import io.mitavik.map.ui.zone.LocationType
import org.junit.Assert.assertEquals
import org.junit.Test

class MapFilteringTest {
    private val filtering = MapFilteringViewModel()

    /**
     * Each code becomes an AmenityRestrictionInfo with the code's key in its first two fields and
     * null in the rest.
     */
    private fun infos(vararg codes: FilteringAttributeCode) = codes.map { AmenityRestrictionInfo(it.key, it.key, null, null) }
    /**
     * Latitude grows with the id's length, so every zone gets its own point. All of them share
     * LocationType.ON_STREET, yet OFFSTREET still selects the garages, so location filtering here
     * follows the codes.
     */
    private fun zone(id: String, vararg codes: FilteringAttributeCode) = MapRenderableData.BasicZone(
        GpsPoints(-87.9, 43.0 + id.length), id, "Zone $id", id, LocationType.ON_STREET, Allowance.UNKNOWN,
        amenityRestrictionInfos = infos(*codes)
    )
    /**
     * The dock carries only the LOADING code, with a length of 40.
     */
    private fun loadingZone(id: String) = MapRenderableData.LoadingZone(
        GpsPoints(-87.8, 43.0), id, "Dock $id", id, LocationType.ON_STREET, Allowance.UNKNOWN,
        infos(LOADING), 40, null, null
    )

    /**
     * Every call sees all five attributes in the same order, each named by its code's key and
     * enabled only if listed.
     */
    private fun attributes(vararg enabled: FilteringAttributeCode) = listOf(
        ONSTREET to FilteringAttributeType.LOCATION_TYPE,
        OFFSTREET to FilteringAttributeType.LOCATION_TYPE,
        DISABLED to FilteringAttributeType.FEATURE,
        CHARGE to FilteringAttributeType.FEATURE,
        LOADING to FilteringAttributeType.LOADING_ZONE,
    ).map { (code, type) -> FilteringAttribute(code.key, code = code, type = type, enabled = code in enabled) }

    private val street = zone("a", ONSTREET)
    private val streetWithCharger = zone("bb", ONSTREET, CHARGE)
    private val garageWithCharger = zone("ccc", OFFSTREET, CHARGE, DISABLED)
    private val garage = zone("dddd", OFFSTREET)
    private val dock = loadingZone("e")
    private val all = listOf<MapRenderableData>(street, streetWithCharger, garageWithCharger, garage, dock)

    @Test
    fun filtersAreOredWithinAGroupAndAndedBetweenGroupsWhileLoadingZonesFollowTheirOwnAttribute() {
        // With nothing enabled, all four basic zones pass but the dock is dropped.
        assertEquals(listOf(street, streetWithCharger, garageWithCharger, garage), filtering.filterZones(all, attributes()))
        // Enabling both location codes is the same as enabling neither: within a group, codes are
        // joined by OR.
        assertEquals(listOf(street, streetWithCharger, garageWithCharger, garage), filtering.filterZones(all, attributes(ONSTREET, OFFSTREET)))
        // CHARGE is ANDed with the location group, leaving only the two zones that have a charger.
        assertEquals(listOf(streetWithCharger, garageWithCharger), filtering.filterZones(all, attributes(ONSTREET, OFFSTREET, CHARGE)))
        // OFFSTREET with CHARGE keeps only the charging garage, and LOADING brings the dock back
        // whatever the other filters are.
        assertEquals(listOf(garageWithCharger, dock), filtering.filterZones(all, attributes(OFFSTREET, CHARGE, LOADING)))
    }

    @Test
    fun countsFollowTheOtherGroupsActiveFilters() {
        // Maps each attribute code to the count that refreshFilterCounts gives it.
        fun counts(list: List<FilteringAttribute>) = filtering.refreshFilterCounts(list, all).associate { it.code to it.count }

        // With nothing enabled these are plain tallies, for example ONSTREET 2 (zones a and bb)
        // and CHARGE 2 (zones bb and ccc).
        assertEquals(mapOf(ONSTREET to 2, OFFSTREET to 2, DISABLED to 1, CHARGE to 2, LOADING to 1), counts(attributes()))
        // A feature filter narrows the location counts, a location filter narrows the feature counts.
        assertEquals(mapOf(ONSTREET to 1, OFFSTREET to 1, DISABLED to 1, CHARGE to 2, LOADING to 1), counts(attributes(CHARGE)))
        // With ONSTREET on, only zones a and bb are counted for features: CHARGE 1 and DISABLED 0.
        // The location counts stay at 2 because a group's own filter does not narrow them.
        assertEquals(mapOf(ONSTREET to 2, OFFSTREET to 2, DISABLED to 0, CHARGE to 1, LOADING to 1), counts(attributes(ONSTREET)))
    }
}
