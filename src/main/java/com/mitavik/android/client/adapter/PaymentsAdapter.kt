/*
 * Lists billing methods with two row kinds: Spacer entries and payment rows. Assigning
 * billingMethods swaps the whole list and redraws every row. getItemViewType chooses a kind per
 * entry, onCreateViewHolder inflates the matching binding, and onBindViewHolder binds payment rows
 * only. The BillingType ordinals serve as the RecyclerView view-type ids that link these three
 * steps.
 */
package com.mitavik.android.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.viewholders.PaymentHolder
import com.mitavik.android.client.viewholders.SpacerHolder
import io.mitavik.payments.databinding.ListItemPaymentBinding
import io.mitavik.payments.databinding.ListItemSpacerBinding
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.billing.Spacer

/**
 * The select callback is passed to each PaymentHolder on bind.
 */
class PaymentsAdapter(private var billingMethodSelect: BillingMethodSelect) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setter calls notifyDataSetChanged, so any assignment rebinds all rows and no per-item
     * animation runs.
     */
    var billingMethods: List<BillingMethod> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    interface BillingMethodSelect {
        fun onBillingMethodSelect(billingMethod: BillingMethod, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        // Spacer rows get their own binding and a SpacerHolder, with no data bound later.
        if (viewType == BillingMethod.BillingType.SPACER.ordinal) {
            val binding = ListItemSpacerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            viewHolder = SpacerHolder(binding)
        } else {
            // Both the PRIMARY branch and any other type inflate the same payment layout into a
            // PaymentHolder.
            if (viewType == BillingMethod.BillingType.PRIMARY.ordinal) {
                val binding = ListItemPaymentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                viewHolder = PaymentHolder(binding)
            } else {
                val binding = ListItemPaymentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                viewHolder = PaymentHolder(binding)
            }
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return billingMethods.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only Spacer instances become SPACER, and every other billing method becomes PRIMARY.
        // Example: the list [card, Spacer, card] gives the types PRIMARY, SPACER, PRIMARY.
        if (billingMethods[position] is Spacer) return BillingMethod.BillingType.SPACER.ordinal
        else return BillingMethod.BillingType.PRIMARY.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the list instead of read from the holder, so it matches the
        // kind onCreateViewHolder built.
        when (getItemViewType(position)) {
            BillingMethod.BillingType.SPACER.ordinal -> {
            }
            // The cast holds because PRIMARY rows are always created as PaymentHolder. The holder
            // gets the item, its position and the callback.
            BillingMethod.BillingType.PRIMARY.ordinal -> {
                (
                        holder as PaymentHolder
                        ).bind(billingMethods[position], position, billingMethodSelect)
            }
            else -> {
            }
        }
    }
}
