/*
 * Combines a wallet billing method's shared billing fields and its wallet fields into one object,
 * and converts between that object and the two entities they are stored as. toBillingMethodAndInfo
 * splits it into a BillingMethodEntity and a WalletInfoEntity that share billingMethodId.
 * fromBillingMethodAndInfo rebuilds it from such a pair. Every field is copied unchanged in both
 * directions, so a round trip gives back an equal object.
 */
package io.mitavik.database.mitavik.payments.model

import io.mitavik.database.mitavik.payments.BillingMethodEntity
import io.mitavik.database.mitavik.payments.base.BillingMethodInfo
import io.mitavik.database.mitavik.payments.subtypes.WalletInfoEntity

/**
 * Fields overriding BillingMethodInfo go to BillingMethodEntity; balance, replenishmentAmount and
 * the nullable name and address fields go to WalletInfoEntity.
 */
data class WalletBillingMethodEntity(
    override val billingMethodId: Int,
    override val billingType: String,
    override val sortOrder: Int,
    override val isPreferred: Boolean,
    override val description: String = "",
    override val subBillingType: String,
    val balance: Double,
    val replenishmentAmount: Double,
    val firstname: String?,
    val lastname: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val zipcode: String?
) : BillingMethodInfo {

    /**
     * Both halves get the same billingMethodId, which is what lets the two entities be matched
     * again later.
     */
    fun toBillingMethodAndInfo(): Pair<BillingMethodEntity, WalletInfoEntity> {
        val billingMethod = BillingMethodEntity(
            billingMethodId = billingMethodId,
            billingType = billingType,
            sortOrder = sortOrder,
            isPreferred = isPreferred,
            description = description,
            subBillingType = subBillingType
        )
        val info = WalletInfoEntity(
            billingMethodId = billingMethodId,
            balance = balance,
            replenishmentAmount = replenishmentAmount,
            firstname = firstname,
            lastname = lastname,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            city = city,
            state = state,
            country = country,
            zipcode = zipcode
        )
        return Pair(billingMethod, info)
    }

    companion object {
        fun fromBillingMethodAndInfo(
            billingMethod: BillingMethodEntity,
            info: WalletInfoEntity
        ): WalletBillingMethodEntity {
            // The id comes from billingMethod, and info.billingMethodId is not read, so the caller
            // must pass a pair that belongs to the same billing method.
            return WalletBillingMethodEntity(
                billingMethodId = billingMethod.billingMethodId,
                billingType = billingMethod.billingType,
                sortOrder = billingMethod.sortOrder,
                isPreferred = billingMethod.isPreferred,
                description = billingMethod.description,
                subBillingType = billingMethod.subBillingType,
                balance = info.balance,
                replenishmentAmount = info.replenishmentAmount,
                firstname = info.firstname,
                lastname = info.lastname,
                addressLine1 = info.addressLine1,
                addressLine2 = info.addressLine2,
                city = info.city,
                state = info.state,
                country = info.country,
                zipcode = info.zipcode
            )
        }
    }
}
