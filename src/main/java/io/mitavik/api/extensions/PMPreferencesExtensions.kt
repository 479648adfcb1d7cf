/*
 * Turns the stored parking filter flags into a set of zone service codes and derives the filter
 * count from that set. getFilterCount and hasAnyFiltersEnabled rebuild the set on each call, so
 * they reflect the preferences at that moment.
 */
package io.mitavik.api.extensions

import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.shared.models.ZoneServices.ZoneServicesCode

fun PMPreferences.getAllEnabledFilters(): Set<ZoneServicesCode> {
    return mutableSetOf<ZoneServicesCode>().also { set ->
        if (filterSecurityGuardPreference) set.add(ZoneServicesCode.SECURE)
        // The covered flag adds both COVERED and COVERED_ALTERNATIVE, which getFilterCount later
        // counts as one filter.
        if (filterCoveredParkingPreference) set.add(ZoneServicesCode.COVERED)
        if (filterCoveredParkingPreference) set.add(ZoneServicesCode.COVERED_ALTERNATIVE)
        if (filterEvChargingPreference) set.add(ZoneServicesCode.CHARGE)
        if (filterHandicapAccessiblePreference) set.add(ZoneServicesCode.HANDICAP_ACCESSIBLE)
        if (filterInAndOutAllowedPreference) set.add(ZoneServicesCode.INOUT)
        if (filterMobilePermitPreference) set.add(ZoneServicesCode.MOBILE_ACCEPTED)
        if (filterPavedPreference) set.add(ZoneServicesCode.PAVED)
        if (filterSelfParkPreference) set.add(ZoneServicesCode.SELF_PARK)
        if (filterTailgatingAllowedPreference) set.add(ZoneServicesCode.TAILGATE_ALLOWED)
        if (filterValetPreference) set.add(ZoneServicesCode.VALET)
        if (filterOversizedVehiclePreference) set.add(ZoneServicesCode.OVERSIZED_VEHICLES)
        if (filterMotorcycleParkingPreference) set.add(ZoneServicesCode.MOTOR)
        // An exception while reading the airport shuttle flag is swallowed, so the set is returned
        // without that code.
        try {
            if (filterAirportShuttlePreference) set.add(ZoneServicesCode.AIRPORT_SHUTTLE)
        } catch (e: Exception) {}
    }
}

fun PMPreferences.getFilterCount(): Int {
    val enabledFilters = getAllEnabledFilters()
    // Example: covered and valet enabled give COVERED, COVERED_ALTERNATIVE and VALET, size 3,
    // reported as 2.
    return if (enabledFilters.contains(ZoneServicesCode.COVERED)) enabledFilters.size - 1 else enabledFilters.size
}

fun PMPreferences.hasAnyFiltersEnabled(): Boolean = getFilterCount() > 0
