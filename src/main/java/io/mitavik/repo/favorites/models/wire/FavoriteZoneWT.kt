/*
 * Carries one favorite zone; only internalZoneCode is required, and the other fields default to
 * null.
 */
package io.mitavik.repo.favorites.models.wire

data class FavoriteZoneWT(
    val description: String? = null,
    val internalZoneCode: String,
    val details: FavoriteZoneDetailsWT? = null
)
