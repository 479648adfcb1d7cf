package io.mitavik.database.mitavik.payments.subtypes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WalletInfoDao {
    /**
     * A row whose billingMethodId is already stored is overwritten, as the billing row is.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entity: WalletInfoEntity): Array<Long>

    @Query("SELECT * FROM wallet_info")
    fun selectAll(): List<WalletInfoEntity>
}
