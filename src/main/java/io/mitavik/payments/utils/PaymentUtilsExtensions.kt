/*
 * Adds UI helpers to PaymentUtils. One builds an Intent that opens the card-scanning activity. One
 * builds a warning sentence with the unaccepted payment type in bold. One lists logo drawables for
 * whatever a PaymentOptionsResponse accepts. The logo list wraps each accepted card brand in a
 * throwaway BillingMethod and calls getLogo, so brand logos match those shown for saved methods.
 */
package io.mitavik.payments.utils

import android.app.Activity
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

import io.card.payment.CardIOActivity
import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.payments.R
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.repo.payments.util.PaymentUtils

import android.content.Intent

/**
 * SCAN CARD
 */
fun PaymentUtils.scanCard(activity: Activity): Intent {
  val scanIntent = Intent(activity, CardIOActivity::class.java)

  // The scanner must capture the expiry date but does not ask for a CVV or postal code.
  scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
  scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
  scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
  // Tints the scan guide with the app's primary colour.
  scanIntent.putExtra(
    CardIOActivity.EXTRA_GUIDE_COLOR,
    activity.getColor(R.color.design_default_color_primary)
  )
  scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)

  scanIntent.putExtra(CardIOActivity.EXTRA_USE_PAYPAL_ACTIONBAR_ICON, false)

  scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true)

  return scanIntent
}

fun PaymentUtils.setPaymentsAcceptedWarningMessage(
  resources: Resources,
  paymentType: String?
): SpannableStringBuilder {
  val spannableStringBuilder = SpannableStringBuilder()
  // The trailing space here and the leading space in the end part keep the bold middle apart from
  // the surrounding words.
  val start = SpannableString(
    "${resources.getString(R.string.payment_not_accepted_begin)} "
  )
  spannableStringBuilder.append(start)
  // Only the exact, case-sensitive "CpsWallet" gets its own fixed sentence. Any other value,
  // including null, is formatted into the mid string, so a null type shows as the text "null".
  val meatText = if (paymentType.equals("CpsWallet", false)) {
    resources.getString(R.string.payment_not_accepted_smart_columbus)
  } else {
    resources.getString(R.string.payment_not_accepted_mid, paymentType.toString())
      .capitalize()
  }
  val meat = SpannableString(meatText)
  // The bold span covers just the middle part. It is exclusive at both ends, so the appended end
  // text is not bolded.
  meat.setSpan(StyleSpan(Typeface.BOLD), 0, meat.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
  spannableStringBuilder.append(meat)
  val end = SpannableString(
    " ${resources.getString(R.string.payment_not_accepted_end)}"
  )
  spannableStringBuilder.append(end)

  return spannableStringBuilder
}

fun PaymentUtils.possiblePaymentMethods(po: PaymentOptionsResponse?): ArrayList<Int> {
  val outList = ArrayList<Int>()
  // A null response returns an empty list.
  po?.let {
    it.creditCardTypesAccepted.forEach { cc ->
      outList.add(
        BillingMethod().apply { creditCard = CardInfo().apply { cardBrand = cc } }
          .getLogo()
      )
    }
    // Non-card logos come after the card logos, in the fixed order wallet, PayPal, CPS, Google
    // Pay. For example, two accepted brands plus walletAccepted gives three entries.
    if (po.walletAccepted) outList.add(R.drawable.ic_pmwallet)
    if (po.paypalAccepted) outList.add(R.drawable.ic_paypal)
    if (po.cpsWalletAccepted) outList.add(R.drawable.ic_cps)
    if (po.googlePayAccepted) outList.add(R.drawable.ic_google_pay_mark)
  }
  return outList
}
