/*
 * A LinearLayout row that inflates ListItemPaymentBinding into itself and switches the included
 * row between four display states: a chosen billing method, an add-payment prompt, loading, and
 * not accepted. setupBillingInfo fills the description and logo from a BillingMethod. It then
 * shows the logo and a bold accent caption and hides the add icon. The other three states only set
 * the description text and hide the logo and caption. They leave addIcon as it was.
 */
package io.mitavik.payments.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import io.mitavik.payments.R
import io.mitavik.payments.databinding.ListItemPaymentBinding
import io.mitavik.payments.utils.getLogo
import io.mitavik.repo.payments.models.billing.BillingMethod

class ZoneDetailPayment @kotlin.jvm.JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
  var binding: ListItemPaymentBinding

  init {
    // attachToRoot is true, so the inflated views become children of this layout with no separate
    // addView.
    binding = ListItemPaymentBinding.inflate(LayoutInflater.from(context), this, true)
  }

  fun setupBillingInfo(billingMethod: BillingMethod) {
    setPaymentDescription(billingMethod.getBillingDescription(resources))
    setPaymentImage(billingMethod.getLogo())
    // Runs after the logo is set, so a logo hidden by an earlier state becomes visible again.
    setPaymentAdded()
  }

  private fun setPaymentDescription(desc: String?) {
    binding.primaryInclude.paymentDescription.text = desc
  }

  fun setPaymentImage(@DrawableRes image: Int) {
    binding.primaryInclude.paymentLogo.setImageDrawable(
      ContextCompat.getDrawable(
        context,
        image
      )
    )
  }

  private fun setPaymentAdded() {
    binding.primaryInclude.paymentLogo.visibility = VISIBLE
    binding.primaryInclude.paymentCaption.visibility = VISIBLE
    binding.primaryInclude.addIcon.visibility = GONE
    binding.primaryInclude.paymentCaption.text = context.getString(R.string.zone_change)
    binding.primaryInclude.paymentCaption.setTextColor(context.getColor(R.color.colorAccent))
    // Keeps the description's typeface family and applies bold to it.
    binding.primaryInclude.paymentCaption.setTypeface(binding.primaryInclude.paymentDescription.typeface, Typeface.BOLD)
  }

  fun setAddPayment() {
    binding.primaryInclude.paymentDescription.text = context.getString(R.string.add_payment)
    // addIcon visibility is not touched here, so it keeps whatever setPaymentAdded or the layout
    // left.
    binding.primaryInclude.paymentLogo.visibility = GONE
    binding.primaryInclude.paymentCaption.visibility = GONE
  }

  fun loadingPayment() {
    binding.primaryInclude.paymentDescription.text = context.getString(R.string.loading_payment)
    binding.primaryInclude.paymentLogo.visibility = GONE
    binding.primaryInclude.paymentCaption.visibility = GONE
  }

  fun paymentNotAllowed() {
    binding.primaryInclude.paymentDescription.text = context.getString(R.string.payment_not_accepted_simple)
    binding.primaryInclude.paymentLogo.visibility = GONE
    binding.primaryInclude.paymentCaption.visibility = GONE
  }
}
