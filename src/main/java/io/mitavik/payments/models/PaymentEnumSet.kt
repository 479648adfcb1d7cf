/*
 * Maps payment-method entries to card brand names and turns an integer of flags into a payment
 * options response. fromBitFlags first expands the flags into a set of entries.
 * buildPaymentOptions then splits that set: entries with a brand name fill the accepted card list,
 * and the rest mark non-card methods as accepted.
 */
package io.mitavik.payments.models

import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.utils.extensions.fromFlags
import java.util.EnumSet

/**
 * A null ccBrandName marks a non-card method; a non-null one is the brand string added to the
 * accepted card list.
 */
enum class PaymentEnumSet(val ccBrandName: String?) {
    VISA(CardInfo.Brands.VISA_BRAND.brand),
    MASTER_CARD(CardInfo.Brands.MASTERCARD_BRAND.brand),
    AMEX(CardInfo.Brands.AMEX_BRAND.brand),
    DISCOVER(CardInfo.Brands.DISCOVER_BRAND.brand),
    JCB(CardInfo.Brands.JCB_BRAND.brand),
    GOOGLE_PAY(null),
    PAYPAL(null),
    WALLET(null);

    companion object {

        /**
         * The result always reports Android Pay, Apple Pay, Chase Pay and CPS wallet as not accepted,
         * whatever flags are set.
         */
        fun fromBitFlags(flags: Int): PaymentOptionsResponse {
            return flags.fromFlags<PaymentEnumSet>()
                .buildPaymentOptions()
        }

        private fun EnumSet<PaymentEnumSet>.buildPaymentOptions(): PaymentOptionsResponse {
            val nonCardOptions = mutableMapOf<PaymentEnumSet, Boolean>()
            val cardBrands = mutableListOf<String>()

            // EnumSet iterates in declaration order, so brands come out ordered VISA, MASTER_CARD,
            // AMEX, DISCOVER, JCB.
            forEach {
                if (it.ccBrandName == null) {
                    nonCardOptions[it] = true
                }
                it.ccBrandName?.let { brand ->
                    cardBrands.add(brand)
                }
            }

            // Non-card methods absent from the set default to false; e.g. VISA plus PAYPAL gives
            // one card brand, paypal true, Google Pay and wallet false.
            return PaymentOptionsResponse(
                androidPayAccepted = false,
                applePayAccepted = false,
                chasePayAccepted = false,
                cpsWalletAccepted = false,
                creditCardTypesAccepted = cardBrands,
                googlePayAccepted = nonCardOptions.getOrElse(GOOGLE_PAY) { false },
                paypalAccepted = nonCardOptions.getOrElse(PAYPAL) { false },
                walletAccepted = nonCardOptions.getOrElse(WALLET) { false }
            )
        }
    }
}
