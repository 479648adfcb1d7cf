/*
 * Holds the zones from a zones response and maps them to domain zone models.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models.response

import androidx.annotation.Keep

import io.mitavik.repo.ondemand.domain.models.SignageZone
import io.mitavik.repo.ondemand.domain.models.ZoneDetails

import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneWT

@Keep
data class ZonesResponseWT(
    val zones: List<ZoneWT> = listOf()
) {

    /**
     * Only the first zone is converted; an empty list gives null.
     */
    fun generateFirstOnDemandZone(): ZoneDetails? = zones.firstOrNull()?.generateOnDemandZone()
    fun generateSignageZones(): List<SignageZone> = zones.map { it.generateSignageZone() }
}
