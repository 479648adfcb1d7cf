package io.mitavik.database.mitavik.payments.subtypes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CardInfoDao {
    /**
     * A row whose billingMethodId is already stored is overwritten, as the billing row is.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entity: CardInfoEntity): Array<Long>

    @Query("SELECT * FROM card_info")
    fun selectAll(): List<CardInfoEntity>
}
