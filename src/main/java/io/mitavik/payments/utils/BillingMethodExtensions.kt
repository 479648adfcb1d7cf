/*
 * Picks the drawable to show for a billing method. If the card brand is null or empty, the method
 * is classified by which wallet object is present or by its billingType string. Otherwise the card
 * brand string picks a brand logo. Unknown kinds fall back to a generic card drawable.
 */
package io.mitavik.payments.utils

import io.mitavik.payments.R
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.billing.CardInfo

fun BillingMethod.getLogo(): Int {
  return if (creditCard?.cardBrand.isNullOrEmpty()) {
    when {
      // Checks run top to bottom, so a method with both a wallet and a payPal object gets the
      // wallet logo.
      wallet != null || billingType == BillingMethod.Types.WALLET_TYPE.type -> R.drawable.ic_pmwallet
      payPal != null || billingType == BillingMethod.Types.PP_TYPE.type -> R.drawable.ic_paypal
      billingType == BillingMethod.Types.GOOGLE_PAY.type -> R.drawable.ic_google_pay_mark
      cpsWallet != null || billingType == BillingMethod.Types.CPS_TYPE.type -> R.drawable.ic_cps
      // Only the Chase comparison ignores case. The other billingType checks match exactly.
      billingType.equals(BillingMethod.Types.CHASE_TYPE.type, true) -> R.drawable.ic_chase_pay
      else -> R.drawable.ic_debitcreditcard
    }
  } else {
    when (creditCard?.cardBrand) {
      CardInfo.Brands.VISA_BRAND.brand -> R.drawable.ic_debit_credit_card
      CardInfo.Brands.AMEX_BRAND.brand -> R.drawable.ic_american_express
      CardInfo.Brands.MASTERCARD_BRAND.brand -> R.drawable.ic_mastercard
      CardInfo.Brands.DISCOVER_BRAND.brand -> R.drawable.ic_discover
      CardInfo.Brands.JCB_BRAND.brand -> R.drawable.ic_jcb_card
      else -> R.drawable.ic_debitcreditcard
    }
  }
}
