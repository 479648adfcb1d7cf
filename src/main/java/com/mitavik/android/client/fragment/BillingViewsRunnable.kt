/*
 * Fills the billing section of the zone detail screen when run. It looks up its views in rootView
 * and shows a warning text based on the view model's selected billing method. It then lists the
 * zone's accepted payment methods in a grid and wires the change-payment button to
 * PaymentButtonClickListener.
 */
package com.mitavik.android.client.fragment

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.PaymentMethodHorizontalAdapter
import io.mitavik.payments.utils.possiblePaymentMethods
import io.mitavik.payments.utils.setPaymentsAcceptedWarningMessage
import io.mitavik.repo.payments.util.PaymentUtils

internal class BillingViewsRunnable(val fragment: OnDemandZoneDetailInfoFragment, val rootView: View) : Runnable {
  override fun run() {
    // Returns early while the fragment is detached, because the steps below read its resources and
    // context.
    if (!fragment.isAdded) {
      return
    }
    val possibleBillingRecycler: RecyclerView = rootView.findViewById(
      R.id.possible_billing_recycler
    )
    val warningMessage: TextView = rootView.findViewById(
      R.id.warning_msg
    )
    val noPaymentTitle: TextView = rootView.findViewById(
      R.id.no_payment_title
    )
    val changePaymentButton: Button = rootView.findViewById(
      R.id.change_payment_button
    )
    val selectedBillingMethod = fragment.parkViewModel.selectedBillingMethod
    // The card brand wins when the selected method has a credit card, and the billing type is used
    // otherwise. The value is null only when no method is selected or neither field is set.
    val billingType =
      selectedBillingMethod?.creditCard?.cardBrand
        ?: fragment.parkViewModel.selectedBillingMethod?.billingType
    if (billingType != null) {
      warningMessage.text = PaymentUtils.setPaymentsAcceptedWarningMessage(fragment.resources, billingType)
    } else {
      // With no billing type, both texts ask the user to add a payment instead of naming the
      // accepted types.
      noPaymentTitle.text = fragment.resources.getString(R.string.add_payment)
      warningMessage.text = fragment.resources.getString(R.string.payment_needed)
    }
    // The grid is built only when the zone has payment options and the fragment has a context; in
    // any other case the recycler is left unchanged.
    fragment.currentZone?.parkInfo?.paymentOptions?.let { paymentOptions ->
      fragment.context?.let { context ->
        val adapter =
          PaymentMethodHorizontalAdapter(
            PaymentUtils.possiblePaymentMethods(paymentOptions),
            context
          )
        // The grid uses six spans, so with eight payment methods the items fill one row of six and
        // a second row of two.
        possibleBillingRecycler.layoutManager = GridLayoutManager(
          context,
          6
        )
        possibleBillingRecycler.adapter = adapter
      }
    }
    changePaymentButton?.setOnClickListener(PaymentButtonClickListener(this))
  }
}
