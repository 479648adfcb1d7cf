package io.mitavik.repo.payments.util

import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.repo.payments.models.billing.BillingMethod

/**
 * Checks of a billing method against what a location accepts.
 */
object BillingMethodFilters {

    /**
     * A card is accepted when its brand is in the location's card list, Google Pay, PayPal and the
     * wallets when their flag is set. With no options or no method nothing is refused.
     */
    fun isAccepted(response: PaymentOptionsResponse?, method: BillingMethod?): Boolean {
        if (response == null || method == null) return true
        val type = method.billingType
        return when {
            type.equals(BillingMethod.Types.CREDIT_TYPE.type, ignoreCase = true) -> method.creditCard?.cardBrand
                ?.let { brand -> response.creditCardTypesAccepted.any { it.equals(brand, ignoreCase = true) } } ?: true
            type.equals(BillingMethod.Types.GOOGLE_PAY.type, ignoreCase = true) -> response.googlePayAccepted
            type.equals(BillingMethod.Types.PP_TYPE.type, ignoreCase = true) -> response.paypalAccepted
            type.equals(BillingMethod.Types.WALLET_TYPE.type, ignoreCase = true) -> response.walletAccepted
            type.equals(BillingMethod.Types.CPS_TYPE.type, ignoreCase = true) -> response.cpsWalletAccepted
            else -> true
        }
    }
}
