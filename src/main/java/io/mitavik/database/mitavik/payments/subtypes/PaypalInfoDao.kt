package io.mitavik.database.mitavik.payments.subtypes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PaypalInfoDao {
    /**
     * Default abort strategy: inserting an existing billingMethodId throws a constraint error.
     */
    @Insert
    fun insert(vararg entity: PaypalInfoEntity): Array<Long>

    @Query("SELECT * FROM paypal_info")
    fun selectAll(): List<PaypalInfoEntity>
}
