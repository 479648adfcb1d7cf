/*
 * Binds one CPS wallet as a sub-row showing its label and balance, and reports a tap on the row to
 * an optional listener.
 */
package com.mitavik.android.client.viewholders

import androidx.recyclerview.widget.RecyclerView
import io.mitavik.payments.databinding.ListSubPaymentPaymentBinding
import io.mitavik.repo.payments.models.digitalpayments.cps.CpsWalletDetail
import java.text.NumberFormat

class CPSHolder(
    var binding: ListSubPaymentPaymentBinding,
    var cpsWalletChoice: CPSWalletChoice?,
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(cpsWalletDetail: CpsWalletDetail) {
        // A null or empty nickname falls back to the wallet type, so an unnamed wallet still gets
        // a label.
        val description =
            if (cpsWalletDetail.nickname.isNullOrEmpty()) {
                cpsWalletDetail.walletType
            } else {
                cpsWalletDetail.nickname
            }
        binding.paymentDescription.text = description

        // Uses the device's default currency format, e.g. a balance of 12.5 reads $12.50 under a
        // US locale.
        binding.paymentAmount.text =
            NumberFormat.getCurrencyInstance().format(cpsWalletDetail.balance)

        binding.root.setOnClickListener {
            // With a null listener the tap does nothing.
            cpsWalletChoice?.onClick(cpsWalletDetail)
        }
    }

    interface CPSWalletChoice {
        fun onClick(cpsWalletDetail: CpsWalletDetail)
    }
}
