/*
 * Room entity holding a wallet balance, a replenishment amount and an optional billing address.
 */
package io.mitavik.database.mitavik.payments.subtypes

import androidx.room.Entity

/**
 * billingMethodId alone is the primary key, so each billing method keeps at most one wallet row.
 */
@Entity(tableName = "wallet_info", primaryKeys = ["billingMethodId"])
data class WalletInfoEntity(
    val billingMethodId: Int,
    val balance: Double,
    val replenishmentAmount: Double,
    val firstname: String?,
    val lastname: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val zipcode: String?,
) {
    companion object
}
