/*
 * Fills a bottom-sheet list with billing methods, one row per method. Every row receives its own
 * method together with the same payment options, the same selected method id and the same click
 * listener, leaving drawing and click handling to the holder.
 */
package com.mitavik.android.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.android.client.databinding.PaymentBottomItemBinding
import com.mitavik.android.client.holders.BottomPaymentHolder

import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.repo.payments.models.billing.BillingMethod

class BottomSheetPaymentAdapter(
    private var billingMethods: ArrayList<BillingMethod>,
    private var paymentOptions: PaymentOptionsResponse,
    private var selectedBillingMethodId: Int,
    private var bottomBillingMethodClickListener: BottomPaymentHolder.BottomPaymentClickListener
) : RecyclerView.Adapter<BottomPaymentHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomPaymentHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PaymentBottomItemBinding.inflate(inflater, parent, false)
        return BottomPaymentHolder(binding)
    }

    override fun getItemCount(): Int {
        return billingMethods.size
    }

    override fun onBindViewHolder(holder: BottomPaymentHolder, position: Int) {
        // Only the billing method changes from row to row; the options, the selected id and the
        // listener are shared by every row.
        holder.bind(billingMethods[position], paymentOptions, selectedBillingMethodId, bottomBillingMethodClickListener)
    }
}
