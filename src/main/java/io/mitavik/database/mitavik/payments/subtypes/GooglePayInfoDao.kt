package io.mitavik.database.mitavik.payments.subtypes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface GooglePayInfoDao {
    /**
     * Default abort strategy: inserting an existing billingMethodId throws a constraint error.
     */
    @Insert
    fun insert(vararg entity: GooglePayInfoEntity): Array<Long>

    @Query("SELECT * FROM googlepay_info")
    fun selectAll(): List<GooglePayInfoEntity>
}
