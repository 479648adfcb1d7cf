/*
 * Maps a BillingMethod into the persisted entity for its kind. toBillingMethod picks the kind by
 * which nested info is present, and each helper copies the shared id, type, sort order and
 * preferred flag before adding kind-specific fields. Card entities take their description and
 * sub-type from the card, while PayPal, wallet and Google Pay entities leave both empty.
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

/**
 * Checks in a fixed order: card, then PayPal, then wallet, then a Google Pay billing type. The
 * first match wins, so a method carrying both card and wallet info becomes a card entity, and null
 * is returned when none apply.
 */
fun BillingMethod.toBillingMethod(): BillingMethodInfo? {
    val creditCard = this.creditCard
    val payPal = this.payPal
    val wallet = this.wallet
    return when {
        creditCard != null -> {
            creditCard.let {
                this.toCardBillingMethodEntity(it)
            }
        }
        payPal != null -> {
            payPal.let {
                this.toPaypalBillingMethodEntity(it)
            }
        }
        wallet != null -> {
            wallet.let {
                this.toWalletBillingMethodEntity(it)
            }
        }
        // Google Pay has no nested info object, so it is recognised only by comparing billingType
        // with the Google Pay type string.
        this.billingType == BillingMethod.Types.GOOGLE_PAY.type -> {
            this.toGooglePayBillingMethodEntity()
        }
        else -> {
            null
        }
    }
}

/**
 * description is the text form of the last four digits and subBillingType is the text form of the
 * brand; the remaining card fields are copied unchanged.
 */
fun BillingMethod.toCardBillingMethodEntity(cardInfo: CardInfo): CardBillingMethodEntity {
    return CardBillingMethodEntity(
        billingMethodId = this.billingMethodId,
        billingType = this.billingType,
        sortOrder = this.sortOrder,
        isPreferred = this.preferred,
        description = cardInfo.last4Digits.toString(),
        subBillingType = cardInfo.cardBrand.toString(),
        expiryMonth = cardInfo.expiryMonth,
        expiryYear = cardInfo.expiryYear,
        last4Digits = cardInfo.last4Digits,
        externalSourceType = cardInfo.externalSourceType,
        cardBrand = cardInfo.cardBrand,
        cardStatus = cardInfo.cardStatus,
        zipCode = cardInfo.zipCode
    )
}

fun BillingMethod.toPaypalBillingMethodEntity(paypal: PayPal): PaypalBillingMethodEntity {
    return PaypalBillingMethodEntity(
        billingMethodId = this.billingMethodId,
        billingType = this.billingType,
        sortOrder = this.sortOrder,
        isPreferred = this.preferred,
        description = "",
        subBillingType = "",
        createdUtc = paypal.createdUtc,
        name = paypal.name
    )
}

/**
 * balance and replenishmentAmount must be non-null, since !! throws otherwise, and both are
 * converted from BigDecimal to Double. Each address field is looked up by key and is null when the
 * map or the key is absent.
 */
fun BillingMethod.toWalletBillingMethodEntity(wallet: WalletInfo): WalletBillingMethodEntity {
    return WalletBillingMethodEntity(
        billingMethodId = this.billingMethodId,
        billingType = this.billingType,
        sortOrder = this.sortOrder,
        isPreferred = this.preferred,
        description = "",
        subBillingType = "",
        balance = wallet.balance!!.toDouble(),
        replenishmentAmount = wallet.replenishmentAmount!!.toDouble(),
        firstname = wallet.firstname,
        lastname = wallet.lastname,
        addressLine1 = wallet.walletAddress?.get("addressLine1"),
        addressLine2 = wallet.walletAddress?.get("addressLine2"),
        city = wallet.walletAddress?.get("city"),
        state = wallet.walletAddress?.get("state"),
        country = wallet.walletAddress?.get("country"),
        zipcode = wallet.walletAddress?.get("zipcode")
    )
}

fun BillingMethod.toGooglePayBillingMethodEntity(): GooglePayBillingMethodEntity {
    return GooglePayBillingMethodEntity(
        billingMethodId = this.billingMethodId,
        billingType = this.billingType,
        sortOrder = this.sortOrder,
        isPreferred = this.preferred,
        description = "",
        subBillingType = ""
    )
}
