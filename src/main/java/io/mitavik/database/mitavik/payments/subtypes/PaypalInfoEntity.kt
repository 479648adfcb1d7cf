package io.mitavik.database.mitavik.payments.subtypes

import androidx.room.Entity

/**
 * One row per billingMethodId; createdUtc and name may be null, and name defaults to null.
 */
@Entity(tableName = "paypal_info", primaryKeys = ["billingMethodId"])
data class PaypalInfoEntity(
    val billingMethodId: Int,
    val createdUtc: String?,
    val name: String? = null
) {
    companion object
}
