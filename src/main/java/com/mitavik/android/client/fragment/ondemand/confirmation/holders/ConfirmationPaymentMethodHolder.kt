/*
 * Fills a card section with a payment method's logo and description, and wires its change button
 * to the adapter's listener.
 */
package com.mitavik.android.client.fragment.ondemand.confirmation.holders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ListItemCardSectionBinding
import com.mitavik.android.client.fragment.ondemand.confirmation.ConfirmationAdapter
import com.mitavik.android.client.fragment.ondemand.confirmation.items.PaymentConfirmationItem
import io.mitavik.payments.utils.getLogo

class ConfirmationPaymentMethodHolder(binding: ListItemCardSectionBinding, onChangeItem: ConfirmationAdapter.OnChangeItem) : RecyclerView.ViewHolder(binding.root) {

    @get:JvmName("getBinding")
    var binding: ListItemCardSectionBinding = binding

    @get:JvmName("getOnChangeItem")
    var onChangeItem: ConfirmationAdapter.OnChangeItem = onChangeItem

    fun bind(confirmationItem: PaymentConfirmationItem) {
        // Falls back to the added_time string when the item has no title of its own.
        binding.tileTitle.text = confirmationItem.title ?: itemView.context.resources.getString(R.string.added_time)

        // set card or payment logo
        val paymentLogoId = confirmationItem.billingMethod.getLogo()
        binding.confirmationPaymentTypeImage.setImageResource(paymentLogoId)
        // The drawable id is also kept as the view tag, so the logo being shown can be read back
        // from the view itself.
        binding.confirmationPaymentTypeImage.tag = paymentLogoId

        // set payment details text
        binding.confirmationPaymentTypeText.text = confirmationItem.billingMethod.getBillingDescription(itemView.resources)

        // set change payment button
        binding.changeOnTile.isVisible = confirmationItem.canChange

        // The listener is set on every bind and replaces the one from the holder's previous item.
        // It reports only the tap, not which item was tapped.
        binding.changeOnTile.setOnClickListener {
            onChangeItem.onChangePayment()
        }
    }
}
