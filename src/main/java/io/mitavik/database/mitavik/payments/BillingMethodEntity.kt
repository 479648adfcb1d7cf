/*
 * Billing-method row keyed by billingMethodId, exposing its columns through the BillingMethodInfo
 * interface.
 */
package io.mitavik.database.mitavik.payments

import androidx.room.Entity

import io.mitavik.database.mitavik.payments.base.BillingMethodInfo

/**
 * A second insert with the same billingMethodId conflicts on this key.
 */
@Entity(tableName = "billing", primaryKeys = ["billingMethodId"])
data class BillingMethodEntity(
    override val billingMethodId: Int,
    override val billingType: String,
    override val sortOrder: Int,
    override val isPreferred: Boolean,
    override val description: String = "",
    override val subBillingType: String
): BillingMethodInfo
