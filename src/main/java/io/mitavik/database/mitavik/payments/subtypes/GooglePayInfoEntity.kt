/*
 * Room row in googlepay_info that holds only the billing method id.
 */
package io.mitavik.database.mitavik.payments.subtypes

import androidx.room.Entity

@Entity(tableName = "googlepay_info", primaryKeys = ["billingMethodId"])
data class GooglePayInfoEntity(
    val billingMethodId: Int
) {
    companion object
}
