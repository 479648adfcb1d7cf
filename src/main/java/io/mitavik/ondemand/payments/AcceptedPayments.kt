/*
 * Builds the icon list for the payment kinds in a location's options response, pairing each
 * drawable with a label read from the context. Card brands come from the response's brand strings,
 * and the other three kinds come from its boolean flags. The two lists are built separately and
 * joined only at the end.
 */
package io.mitavik.ondemand.payments

import android.content.Context
import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.ondemand.OnDemandDrawables
import io.mitavik.ondemand.OnDemandResources
import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.repo.payments.util.BillingMethodFilters
import io.mitavik.ui.components.IconSpec

/**
 * The icons of the payment kinds a location accepts: its card brands in their listed order, then
 * Google Pay, PayPal and the wallet. Brands without an icon are left out.
 */
fun BillingMethodFilters.getAcceptedPayments(response: PaymentOptionsResponse, context: Context): List<IconSpec> {
    // Each brand string is lowercased before it is compared with the CardInfo brand values. A
    // brand that matches none of them maps to null, which mapNotNull drops. A brand listed twice
    // in the response yields two icons.
    val cards = response.creditCardTypesAccepted.mapNotNull { brand ->
        when (brand.lowercase()) {
            CardInfo.Brands.VISA_BRAND.brand -> IconSpec(OnDemandDrawables.visa, context.getString(OnDemandResources.visa))
            CardInfo.Brands.MASTERCARD_BRAND.brand -> IconSpec(OnDemandDrawables.masterCard, context.getString(OnDemandResources.masterCard))
            CardInfo.Brands.AMEX_BRAND.brand -> IconSpec(OnDemandDrawables.americanExpress, context.getString(OnDemandResources.americanExpress))
            CardInfo.Brands.DISCOVER_BRAND.brand -> IconSpec(OnDemandDrawables.discover, context.getString(OnDemandResources.discover))
            CardInfo.Brands.JCB_BRAND.brand -> IconSpec(OnDemandDrawables.jcb, context.getString(OnDemandResources.jcb))
            else -> null
        }
    }
    // takeIf gives null when its flag is false, and listOfNotNull drops it, so with all three
    // flags false this list is empty.
    val others = listOfNotNull(
        IconSpec(OnDemandDrawables.googlePay, context.getString(OnDemandResources.googlePay)).takeIf { response.googlePayAccepted },
        IconSpec(OnDemandDrawables.payPal, context.getString(OnDemandResources.payPal)).takeIf { response.paypalAccepted },
        IconSpec(OnDemandDrawables.wallet, context.getString(OnDemandResources.wallet)).takeIf { response.walletAccepted },
    )
    // A response with no matched brand and no accepted flag gives an empty list.
    return cards + others
}
