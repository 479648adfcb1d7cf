/*
 * Turns a stored billing method into its display form, and turns a location's accepted payment
 * options into a PaymentEnumSet set and a bit mask. PaymentMethodMapper classifies a method by its
 * billingType text, ignoring case. PaymentOptionsMapper builds the mask from the very set
 * toPaymentEnumSet returns, so the two forms of one response match.
 */
package io.mitavik.ondemand.payments

import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.payments.models.PaymentEnumSet
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.repo.sessions.models.ui.billing.CardBrand
import java.util.EnumSet

/**
 * How a billing method is shown.
 */
sealed class PaymentMethod {
    /**
     * last4 is an empty string when the method has no card info or no digits.
     */
    data class Card(val brand: CardBrand, val last4: String) : PaymentMethod()
    object Cash : PaymentMethod()
    /**
     * The mapper fills value with the method's description, or with its type when the description
     * is empty.
     */
    data class Other(val value: String?) : PaymentMethod()
    object Voucher : PaymentMethod()
    object Wallet : PaymentMethod()
    object Unknown : PaymentMethod()
}

/**
 * A billing method ready to show, and whether it is Google Pay, which checks out through its own
 * sheet.
 */
data class PaymentMethodUi(val method: PaymentMethod, val isGooglePay: Boolean)

object PaymentMethodMapper {
    /**
     * The type checks run in order: credit, then wallet or CPS, then an empty type. Anything else
     * becomes Other.
     */
    fun map(billingMethod: BillingMethod): PaymentMethodUi {
        val type = billingMethod.billingType
        val method = when {
            type.equals(BillingMethod.Types.CREDIT_TYPE.type, ignoreCase = true) -> PaymentMethod.Card(
                brand = when (billingMethod.creditCard?.cardBrand?.lowercase()) {
                    CardInfo.Brands.AMEX_BRAND.brand -> CardBrand.AmericanExpress
                    CardInfo.Brands.VISA_BRAND.brand -> CardBrand.Visa
                    CardInfo.Brands.MASTERCARD_BRAND.brand -> CardBrand.MasterCard
                    CardInfo.Brands.DISCOVER_BRAND.brand -> CardBrand.Discover
                    CardInfo.Brands.JCB_BRAND.brand -> CardBrand.JCB
                    else -> CardBrand.NotFound
                },
                last4 = billingMethod.creditCard?.last4Digits.orEmpty(),
            )
            type.equals(BillingMethod.Types.WALLET_TYPE.type, ignoreCase = true) ||
                type.equals(BillingMethod.Types.CPS_TYPE.type, ignoreCase = true) -> PaymentMethod.Wallet
            // An empty type fails the earlier equality checks and lands here as Unknown. It never
            // reaches Other.
            type.isEmpty() -> PaymentMethod.Unknown
            else -> PaymentMethod.Other(billingMethod.description.ifEmpty { type })
        }
        // isGooglePay is worked out apart from the when above, so it never changes which
        // PaymentMethod is chosen.
        return PaymentMethodUi(method, type.equals(BillingMethod.Types.GOOGLE_PAY.type, ignoreCase = true))
    }
}

/**
 * The payment kinds a location accepts, as PaymentEnumSet constants or as their bit flags (bit n
 * for the constant with ordinal n), the form the payment selection takes.
 */
object PaymentOptionsMapper {
    fun toPaymentEnumSet(response: PaymentOptionsResponse): EnumSet<PaymentEnumSet> {
        val set = EnumSet.noneOf(PaymentEnumSet::class.java)
        // filterTo adds each constant to the EnumSet when its test passes. Constants other than
        // the three flagged kinds count as accepted when their ccBrandName matches a response
        // brand, ignoring case.
        PaymentEnumSet.values().filterTo(set) { option ->
            when (option) {
                PaymentEnumSet.GOOGLE_PAY -> response.googlePayAccepted
                PaymentEnumSet.PAYPAL -> response.paypalAccepted
                PaymentEnumSet.WALLET -> response.walletAccepted
                else -> response.creditCardTypesAccepted.any { it.equals(option.ccBrandName, ignoreCase = true) }
            }
        }
        return set
    }

    /**
     * Each accepted constant sets the bit at its ordinal. For example, accepted ordinals 0 and 2
     * give 1 or 4 = 5. An empty set gives 0.
     */
    fun toPaymentId(response: PaymentOptionsResponse): Int =
        toPaymentEnumSet(response).fold(0) { flags, option -> flags or (1 shl option.ordinal) }
}
