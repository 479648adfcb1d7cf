/*
 * Saves favorite zones locally. It keeps zones that have a signage code and are not reservations,
 * and turns them into records. It writes the records through FavoriteZoneDaos and then hands their
 * signage codes to the legacy store.
 */
package io.mitavik.repo.identity

import io.mitavik.repo.favorites.models.wire.FavoriteZonesWT
import io.mitavik.database.mitavik.favoritezones.FavoriteZoneDao
import io.mitavik.database.mitavik.favoritezones.FavoriteZoneDaos
import io.mitavik.database.mitavik.favoritezones.FavoriteZoneRecord
import io.mitavik.repo.favorites.LegacyFavoriteStore

class FavoriteZonesUseCase(
    private val dao: FavoriteZoneDao,
    private val legacyStore: LegacyFavoriteStore
) {
    suspend fun save(zones: FavoriteZonesWT) {
        // Zones without details or a signage code are dropped here, so the !! in the map step
        // cannot throw.
        val favorites = zones.favorites
            .filter { zone ->
                zone.details?.signageCode != null &&
                    zone.details.isReservation() != true
            }
            .map { zone ->
                FavoriteZoneRecord(
                    internalZoneCode = zone.internalZoneCode,
                    description = zone.description,
                    signageCode = zone.details!!.signageCode!!
                )
            }

        FavoriteZoneDaos.saveAll(dao, favorites)
        // The legacy store gets codes in record order; with no matching zones both calls still run
        // with empty lists.
        legacyStore.save(favorites.map { it.signageCode }.toList())
    }
}
