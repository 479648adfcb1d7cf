package io.mitavik.database.mitavik.payments.subtypes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CardInfoDao {
    /**
     * Room's default conflict strategy aborts, so a repeated billingMethodId throws.
     */
    @Insert
    fun insert(vararg entity: CardInfoEntity): Array<Long>

    @Query("SELECT * FROM card_info")
    fun selectAll(): List<CardInfoEntity>
}
