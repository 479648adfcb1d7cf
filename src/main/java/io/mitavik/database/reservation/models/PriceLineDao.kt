/*
 * Room DAO for the price_line table, adding a query that reads every row unfiltered.
 */
package io.mitavik.database.reservation.models

import androidx.room.Dao
import androidx.room.Query
import io.mitavik.database.core.BaseDao

@Dao
interface PriceLineDao : BaseDao<PriceLineEntity> {
    @Query("SELECT * FROM price_line")
    fun selectAll(): List<PriceLineEntity>
}
