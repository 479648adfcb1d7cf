/*
 * Lists CPS wallet details in rows inflated from the sub-payment list binding. Each holder
 * receives the wallet choice callback when it is created and its own wallet detail when it is
 * bound.
 */
package com.mitavik.android.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.android.client.viewholders.CPSHolder

import io.mitavik.payments.databinding.ListSubPaymentPaymentBinding
import io.mitavik.repo.payments.models.digitalpayments.cps.CpsWalletDetail

class CPSDetailAdapter(
    var cpsWalletDetails: List<CpsWalletDetail>,
    var cpsWalletChoice: CPSHolder.CPSWalletChoice?
) : RecyclerView.Adapter<CPSHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CPSHolder {
        val binding = ListSubPaymentPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CPSHolder(binding, cpsWalletChoice)
    }

    override fun getItemCount(): Int {
        return cpsWalletDetails.size
    }

    override fun onBindViewHolder(cpsDetailHolder: CPSHolder, position: Int) {
        cpsDetailHolder.bind(cpsWalletDetails[position])
    }
}
