package io.mitavik.database.mitavik.payments.subtypes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface WalletInfoDao {
    /**
     * Default abort strategy: inserting an existing billingMethodId throws a constraint error.
     */
    @Insert
    fun insert(vararg entity: WalletInfoEntity): Array<Long>

    @Query("SELECT * FROM wallet_info")
    fun selectAll(): List<WalletInfoEntity>
}
