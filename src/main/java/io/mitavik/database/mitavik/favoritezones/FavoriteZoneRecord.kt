package io.mitavik.database.mitavik.favoritezones

import androidx.room.Entity

/**
 * A favourite on-demand zone of the user, at most one row per internalZoneCode.
 */
@Entity(tableName = "favorite_zone", primaryKeys = ["internalZoneCode"])
data class FavoriteZoneRecord(
    val internalZoneCode: String,
    val description: String?,
    val signageCode: String
)
