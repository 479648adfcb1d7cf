/*
 * Binds one billing method as a selectable radio row in a bottom list of payment choices. bind
 * sets the logo and label, greys out the row when the payment options don't allow that method, and
 * checks the radio only when the method's id matches the selected id. Taps on the radio or on the
 * whole row report the method through BottomPaymentClickListener, which decides what selection to
 * keep.
 */
package com.mitavik.android.client.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.PaymentBottomItemBinding
import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.payments.utils.getLogo
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.util.PaymentUtils

class BottomPaymentHolder(var binding: PaymentBottomItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private var bottomPaymentClickListener: BottomPaymentClickListener? = null

    fun bind(
        billingMethod: BillingMethod,
        paymentOptions: PaymentOptionsResponse,
        selectedPaymentId: Int,
        bottomPaymentClickListener: BottomPaymentClickListener
    ) {
        this.bottomPaymentClickListener = bottomPaymentClickListener
        binding.paymentImage.setImageResource(billingMethod.getLogo())
        // Every bind sets the error view and both enabled flags in both branches, so a recycled
        // holder never keeps the state of an earlier method.
        if (!PaymentUtils.paymentAllowed(paymentOptions, billingMethod)) {
            binding.paymentErrorState.visibility = View.VISIBLE
            binding.paymentRadioButton.isEnabled = false
            binding.paymentName.isEnabled = false
        } else {
            binding.paymentErrorState.visibility = View.GONE
            binding.paymentRadioButton.isEnabled = true
            binding.paymentName.isEnabled = true
        }
        // Label order: a card shows its last four digits, then the "CpsWallet" type shows its own
        // label, and any other method shows its raw billingType.
        if (billingMethod.creditCard != null) {
            billingMethod.creditCard?.let {
                binding.paymentName.text = itemView.context.resources.getString(R.string.card_display_text, it.last4Digits.toString())
            }
        } else if (billingMethod.billingType == "CpsWallet") {
            binding.paymentName.text = itemView.context.getString(R.string.cps_label)
        } else {
            binding.paymentName.text = billingMethod.billingType
        }
        // Set on every bind, so with selectedPaymentId matching one id only that row appears
        // checked.
        binding.paymentRadioButton.isChecked = selectedPaymentId == billingMethod.billingMethodId
        binding.paymentRadioButton.setOnClickListener {
            bottomPaymentClickListener.listPaymentClick(
                billingMethod
            )
        }
        // A tap on the row checks the radio right away, before the listener runs, rather than
        // waiting for a rebind.
        binding.paymentSimpleListContainer.setOnClickListener {
            binding.paymentRadioButton.isChecked = true
            bottomPaymentClickListener.listPaymentClick(billingMethod)
        }
    }

    /**
     * Callback for a chosen billing method. The holder always passes a non-null method, though the
     * parameter allows null.
     */
    interface BottomPaymentClickListener {
        fun listPaymentClick(billingMethod: BillingMethod?)
    }
}
