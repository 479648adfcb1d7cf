/*
 * Converts stored billing-method entities into BillingMethod models. toSpecificBillingMethod
 * checks the runtime type of the entity and hands it to the matching toBillingMethod overload,
 * returning null for any other type. Each overload copies the shared id, billing type, sort order
 * and preferred flag. It then fills in only the sub-object that matches its kind (card, PayPal or
 * wallet) and sets the others to null. Google Pay sets none of them, so its kind shows only in
 * billingType.
 */
package io.mitavik.repo.payments.util

import io.mitavik.database.mitavik.payments.base.BillingMethodInfo
import io.mitavik.database.mitavik.payments.model.CardBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.GooglePayBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.PaypalBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.WalletBillingMethodEntity
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.repo.payments.models.paypal.PayPal
import io.mitavik.repo.payments.models.wallet.WalletInfo

import java.math.BigDecimal

fun BillingMethodInfo.toSpecificBillingMethod(): BillingMethod? {
    // Each branch smart-casts this, so the more specific extension below is called. An
    // unrecognised subclass gives null instead of throwing.
    return when (this) {
        is CardBillingMethodEntity -> this.toBillingMethod()
        is PaypalBillingMethodEntity -> this.toBillingMethod()
        is WalletBillingMethodEntity -> this.toBillingMethod()
        is GooglePayBillingMethodEntity -> this.toBillingMethod()
        else -> null
    }
}

fun CardBillingMethodEntity.toBillingMethod(): BillingMethod {
    val card = CardInfo()
    card.expiryMonth = this.expiryMonth
    card.expiryYear = this.expiryYear
    card.last4Digits = this.last4Digits
    card.externalSourceType = this.externalSourceType
    card.cardBrand = this.cardBrand
    card.cardStatus = this.cardStatus
    card.zipCode = this.zipCode

    val billingMethod =
        BillingMethod()
    billingMethod.billingMethodId = this.billingMethodId
    billingMethod.billingType = this.billingType
    billingMethod.sortOrder = this.sortOrder
    billingMethod.preferred = this.isPreferred
    billingMethod.creditCard = card
    // Setting the other kinds to null explicitly means checks such as creditCard != null in
    // PaymentUtils can tell a method's kind from which field is set.
    billingMethod.wallet = null
    billingMethod.payPal = null
    return billingMethod
}

fun PaypalBillingMethodEntity.toBillingMethod(): BillingMethod {
    val payPal = PayPal()
    payPal.createdUtc = this.createdUtc
    payPal.name = this.name

    val billingMethod =
        BillingMethod()
    billingMethod.billingMethodId = this.billingMethodId
    billingMethod.billingType = this.billingType
    billingMethod.sortOrder = this.sortOrder
    billingMethod.preferred = this.isPreferred
    billingMethod.creditCard = null
    billingMethod.wallet = null
    billingMethod.payPal = payPal
    return billingMethod
}

fun WalletBillingMethodEntity.toBillingMethod(): BillingMethod {
    // Only the non-null address parts go in, under fixed keys. For example, an entity with just
    // city and country set gives a map with those two entries.
    val walletAddress = HashMap<String, String>()
    this.addressLine1?.let { walletAddress["addressLine1"] = it }
    this.addressLine2?.let { walletAddress["addressLine2"] = it }
    this.city?.let { walletAddress["city"] = it }
    this.state?.let { walletAddress["state"] = it }
    this.country?.let { walletAddress["country"] = it }
    this.zipcode?.let { walletAddress["zipcode"] = it }

    val wallet = WalletInfo()
    wallet.balance = BigDecimal(this.balance)
    wallet.replenishmentAmount = BigDecimal(this.replenishmentAmount)
    wallet.firstname = this.firstname
    wallet.lastname = this.lastname
    // If every address part is null, the result is null rather than an empty map, so callers see
    // one "no address" value.
    if (walletAddress.isEmpty()) wallet.walletAddress = null else wallet.walletAddress =
        walletAddress

    val billingMethod =
        BillingMethod()
    billingMethod.billingMethodId = this.billingMethodId
    billingMethod.billingType = this.billingType
    billingMethod.sortOrder = this.sortOrder
    billingMethod.preferred = this.isPreferred
    billingMethod.creditCard = null
    billingMethod.wallet = wallet
    billingMethod.payPal = null
    return billingMethod
}

/**
 * There is no Google Pay sub-object to fill. PaymentUtils recognises these entries only by
 * comparing billingType with GOOGLE_PAY.
 */
fun GooglePayBillingMethodEntity.toBillingMethod(): BillingMethod {
    val billingMethod =
        BillingMethod()
    billingMethod.billingMethodId = this.billingMethodId
    billingMethod.billingType = this.billingType
    billingMethod.sortOrder = this.sortOrder
    billingMethod.preferred = this.isPreferred
    billingMethod.creditCard = null
    billingMethod.wallet = null
    billingMethod.payPal = null
    return billingMethod
}
