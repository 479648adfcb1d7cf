package io.mitavik.map.filtering

import androidx.lifecycle.ViewModel
import io.mitavik.map.networking.models.display.AmenityRestrictionInfo
import io.mitavik.map.networking.models.display.MapRenderableData
import io.mitavik.map.ui.filtering.FilteringAttribute
import io.mitavik.map.ui.filtering.FilteringAttributeCode
import io.mitavik.map.ui.filtering.FilteringAttributeType
import io.mitavik.map.ui.filtering.filterByTypeAndEnabled
import io.mitavik.map.ui.filtering.getLoadingZoneAttribute

/**
 * A View Model class to hold the state for Map Filtering
 */
class MapFilteringViewModel : ViewModel() {

    /**
     * The complete list of attributes to offer filtering against
     */
    var filteringAttributes: List<FilteringAttribute> = listOf()
        set(value) {
            // Each element is copied, so later changes to the caller's objects, such as count or
            // enabled, do not alter the stored list.
            field = value.map {
                it.copy()
            }
        }

    /**
     * Used to filter the list of map markers based on the filters passed
     */
    fun filterZones(
        mapRenderableList: List<MapRenderableData>,
        filters: List<FilteringAttribute>
    ): List<MapRenderableData> {
        // This works on a copy, so the caller's list is never changed.
        val filteredList = mapRenderableList.toMutableList()

        // Loading zones are set aside so the location and feature filters cannot remove them. Only
        // the loading-zone attribute decides whether they are shown.
        val loadingZones = filteredList.filterIsInstance<MapRenderableData.LoadingZone>()
        filteredList.removeAll(loadingZones)

        // Rule: Boolean logic between groups, OR logic within group
        // If the user has selected no filters, show all items
        if (filters.any { it.enabled }) {
            val activeLocationFilters = filters.filterByTypeAndEnabled(FilteringAttributeType.LOCATION_TYPE, true)
                .map { it.code }
            if (activeLocationFilters.isNotEmpty()) {
                // Once a location filter is active, anything that is not a BasicZone is dropped. A
                // zone survives if any of its amenity codes matches any active code.
                filteredList.removeAll { data ->
                    data !is MapRenderableData.BasicZone || activeLocationFilters.none {
                        it in data.amenityRestrictionInfos.map { amenity -> FilteringAttributeCode.from(amenity.code) }
                    }
                }
            }

            // This runs on what survived the location step, so a zone must match both groups. With
            // location {A} and feature {F}, a zone with A and F stays, but a zone with only A is
            // dropped.
            val activeFeatureFilters = filters.filterByTypeAndEnabled(FilteringAttributeType.FEATURE, true)
                .map { it.code }
            if (activeFeatureFilters.isNotEmpty()) {
                filteredList.removeAll { data ->
                    data !is MapRenderableData.BasicZone || activeFeatureFilters.none {
                        it in data.amenityRestrictionInfos.map { amenity -> FilteringAttributeCode.from(amenity.code) }
                    }
                }
            }
        }

        val loadingFilters = filters.getLoadingZoneAttribute()
        // A missing or disabled loading-zone attribute hides every loading zone, even when no
        // other filter is enabled.
        return if (loadingFilters?.enabled == true) {
            filteredList.plus(loadingZones)
        } else {
            filteredList.minus(loadingZones.toSet())
        }
    }

    /**
     * This method will be used to update the counts for each filtering attribute given the original unfiltered list of results
     */
    fun refreshFilterCounts(
        attributes: List<FilteringAttribute>,
        cachedUnfilteredMapResults: List<MapRenderableData>
    ): List<FilteringAttribute> {
        // This is not a copy. Counts are reset and updated on the caller's objects, and the same
        // list is returned.
        val filteringAttributesWithUpdatedCount = attributes

        // Reset attributes
        filteringAttributesWithUpdatedCount.forEach { it.count = 0 }

        // There is one entry per zone. Other zone types give an empty list and add to no count.
        val amenitiesMappedByZone = cachedUnfilteredMapResults.map { data ->
            when (data) {
                is MapRenderableData.BasicZone -> {
                    amenitiesIntersectedByAttribute(data.amenityRestrictionInfos, filteringAttributesWithUpdatedCount)
                }
                is MapRenderableData.LoadingZone -> {
                    amenitiesIntersectedByAttribute(data.amenityRestrictionInfos, filteringAttributesWithUpdatedCount)
                }
                else -> {
                    // ignore other zone types
                    listOf()
                }
            }
        }

        // todo Consider re-running the algorithms when any single filter is toggled for the UI. Maybe even move it to the UI later.
        updateLocationTypeCount(amenitiesMappedByZone, filteringAttributesWithUpdatedCount)
        updateFeaturesCount(amenitiesMappedByZone, filteringAttributesWithUpdatedCount)
        updateLoadingZoneCount(amenitiesMappedByZone, filteringAttributesWithUpdatedCount)
        return filteringAttributesWithUpdatedCount
    }

    /**
     * If feature filters are selected, only count zones that match one of them
     */
    private fun updateLocationTypeCount(amenitiesMappedByZone: List<List<FilteringAttribute>>, attributes: List<FilteringAttribute>) {
        val activeFeatureFilters = filterByTypeAndEnabled(attributes, FilteringAttributeType.FEATURE)
        amenitiesMappedByZone.forEach { attributeList ->
            val intersectingLocationType = attributeList.intersect(attributes.filter { it.type == FilteringAttributeType.LOCATION_TYPE }.toSet())
            val checkFeatureFilterAllowsForIncrement = if (activeFeatureFilters.isNotEmpty()) {
                attributeList.any { it in activeFeatureFilters }
            } else {
                true
            }
            // Only the first match in attribute-list order is counted, so each zone adds at most
            // one to location counts.
            if (intersectingLocationType.isNotEmpty() && checkFeatureFilterAllowsForIncrement) {
                // Only consider the first match (if there is any)
                attributes.firstOrNull { loc -> loc.code == intersectingLocationType.first().code }?.count = attributes.firstOrNull { it.code == intersectingLocationType.first().code }?.count?.plus(1) ?: 0
            }
        }
    }

    /**
     * If Location Type filters are selected, hide any features that DON'T match
     */
    private fun updateFeaturesCount(amenitiesMappedByZone: List<List<FilteringAttribute>>, attributes: List<FilteringAttribute>) {
        val activeLocationFilters = filterByTypeAndEnabled(attributes, FilteringAttributeType.LOCATION_TYPE)
        amenitiesMappedByZone.forEach { attributeList ->
            // If Location Type filters are selected, hide any features that DON'T match
            val checkLocationTypeFilterAllowsForIncrement = if (activeLocationFilters.isNotEmpty()) {
                attributeList.any { it in activeLocationFilters }
            } else {
                true
            }
            if (checkLocationTypeFilterAllowsForIncrement) {
                // Get all the intersecting feature types
                val featureTypesFilteringAttributeList = attributes.filter { it.type == FilteringAttributeType.FEATURE }.map { it.code }
                // Every matching feature is incremented, so one zone can raise several feature
                // counts.
                val intersectingFeaturesType = attributeList.map { it.code }.intersect(featureTypesFilteringAttributeList.toSet())
                if (intersectingFeaturesType.isNotEmpty()) {
                    // Increment all
                    attributes.filter { intersectingFeaturesType.contains(it.code) }
                        .forEach { attributesItem -> attributesItem.count = attributesItem.count + 1 }
                }
            }
        }
    }

    private fun updateLoadingZoneCount(amenitiesMappedByZone: List<List<FilteringAttribute>>, attributes: List<FilteringAttribute>) {
        // A zone counts only when its sole matched attribute is the loading-zone one. A zone that
        // also matches another attribute is not counted.
        val loadingZoneCount = amenitiesMappedByZone.count { it.size == 1 && it.getLoadingZoneAttribute() != null }
        attributes.getLoadingZoneAttribute()?.count = loadingZoneCount
    }

    /**
     * Only enabled attributes of the given type pass, so disabled filters never restrict counts.
     */
    private fun filterByTypeAndEnabled(filters: List<FilteringAttribute>, type: FilteringAttributeType): List<FilteringAttribute> =
        filters.filter { it.type == type && it.enabled }

    /**
     * The result follows the order of the attributes. Amenity codes that match no attribute are
     * dropped, and duplicate codes collapse.
     */
    private fun amenitiesIntersectedByAttribute(amenities: List<AmenityRestrictionInfo>, attributes: List<FilteringAttribute>): List<FilteringAttribute> {
        val amenitiesToCheckMapped = amenities.map { FilteringAttributeCode.from(it.code) }
        val enabledActiveAttributeCodes = attributes.map { it.code }
        val intersectingAttributes = amenitiesToCheckMapped.intersect(enabledActiveAttributeCodes.toSet())
        return attributes.filter { intersectingAttributes.contains(it.code) }
    }
}
