/*
 * Carries a zone's signage code and type; an omitted type defaults to non-reservation.
 */
package io.mitavik.repo.favorites.models.wire

data class FavoriteZoneDetailsWT(
    val signageCode: String?,
    val typeId: Int = 0
) {
    fun isReservation(): Boolean = typeId == 2
}
