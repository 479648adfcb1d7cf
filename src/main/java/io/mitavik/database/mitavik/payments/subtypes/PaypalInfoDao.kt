package io.mitavik.database.mitavik.payments.subtypes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PaypalInfoDao {
    /**
     * A row whose billingMethodId is already stored is overwritten, as the billing row is.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entity: PaypalInfoEntity): Array<Long>

    @Query("SELECT * FROM paypal_info")
    fun selectAll(): List<PaypalInfoEntity>
}
