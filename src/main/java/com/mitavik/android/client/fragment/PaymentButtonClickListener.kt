/*
 * Reacts to the change-payment button wired by BillingViewsRunnable. With no saved billing
 * methods, it navigates into the payment graph and passes along the zone's payment options.
 * Otherwise it builds a payments bottom sheet and shows it.
 */
package com.mitavik.android.client.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.mitavik.android.client.R
import com.mitavik.android.client.fragment.payments.PaymentsBottomSheet
import io.mitavik.ui.extensions.safelyNavigate

internal class PaymentButtonClickListener(val parent: BillingViewsRunnable) : View.OnClickListener {
  override fun onClick(v: View?) {
    /*
         * Open the payment flow if no billing method exists, otherwise show
         * the payment bottom sheet.
         */
    if (parent.fragment.billingMethods.isEmpty()) {
      val args = bundleOf(
        "paymentMode" to 0,
        "paymentOptions" to parent.fragment.currentZone.parkInfo?.paymentOptions
      )
      parent.fragment.findNavController()
        .safelyNavigate(R.id.payment_graph, args)
    } else {
      // The new sheet replaces any earlier one held in the fragment's paymentBottomSheet field.
      parent.fragment.paymentBottomSheet =
        PaymentsBottomSheet(
          parent.fragment,
          SaveAndContinueClickHandler()
        )
      // The sheet is not shown when the fragment has no activity, but it still stays assigned to
      // the field.
      parent.fragment.activity?.supportFragmentManager?.let {
        parent.fragment.paymentBottomSheet.show(
          it,
          "payment bottom sheet"
        )
      }
    }
  }
}
