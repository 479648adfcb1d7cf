package io.mitavik.database.mitavik.favoritezones

object FavoriteZoneDaos {
    /**
     * Replaces the stored favourites with [records]; an empty list clears them.
     */
    fun saveAll(dao: FavoriteZoneDao, records: List<FavoriteZoneRecord>) {
        dao.deleteAll()
        dao.insertAll(records)
    }
}
