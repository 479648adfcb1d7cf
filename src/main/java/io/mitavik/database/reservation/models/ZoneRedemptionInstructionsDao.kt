/*
 * Reads every stored redemption instruction row, with no filter or ordering.
 */
package io.mitavik.database.reservation.models

import androidx.room.Dao
import androidx.room.Query
import io.mitavik.database.core.BaseDao

@Dao
interface ZoneRedemptionInstructionsDao : BaseDao<ZoneRedemptionInstructionsEntity> {
    /**
     * Returns an empty list when the table has no rows.
     */
    @Query("SELECT * FROM zone_redemption_instructions")
    fun selectAll(): List<ZoneRedemptionInstructionsEntity>
}
