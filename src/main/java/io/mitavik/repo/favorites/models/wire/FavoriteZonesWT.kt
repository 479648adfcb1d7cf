/*
 * Wraps the list of favorite zones that FavoriteZonesUseCase.save receives.
 */
package io.mitavik.repo.favorites.models.wire

data class FavoriteZonesWT(
    val favorites: List<FavoriteZoneWT>
)
