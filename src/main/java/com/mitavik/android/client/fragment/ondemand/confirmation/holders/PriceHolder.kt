/*
 * Renders the price tile in one of two ways: a formatted total with a fee line when the item
 * carries a total price, or a smaller message otherwise. It also shows a promo link whose tap goes
 * to the adapter's onAddPromoCode. The body's text size from the layout is captured once at
 * construction. Each bind can then restore that size after an earlier message bind has shrunk it.
 */
package com.mitavik.android.client.fragment.ondemand.confirmation.holders

import android.util.TypedValue
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ListItemPriceSectionBinding
import com.mitavik.android.client.fragment.ondemand.confirmation.ConfirmationAdapter
import com.mitavik.android.client.fragment.ondemand.confirmation.items.PriceConfirmationItem
import com.mitavik.android.client.utils.PMUtil
import java.math.BigDecimal
import java.text.NumberFormat

class PriceHolder(binding: ListItemPriceSectionBinding, onChangeItem: ConfirmationAdapter.OnChangeItem) : RecyclerView.ViewHolder(binding.root) {

    @get:JvmName("getBinding")
    var binding: ListItemPriceSectionBinding = binding

    private var onChangeItem: ConfirmationAdapter.OnChangeItem = onChangeItem

    /**
     * Read before any bind changes it. TextView.textSize is in pixels, which is why the restore
     * below uses COMPLEX_UNIT_PX.
     */
    private val defaultBodyTextSizePx: Float = binding.tileBody.textSize

    fun bind(priceConfirmationItem: PriceConfirmationItem) {
        binding.tileTitle.text = priceConfirmationItem.title ?: itemView.context.resources.getString(R.string.price_title)

        // set text on card (if contains priceDetail, the total price will be displayed, otherwise display the message in a smaller text format)
        val priceDetail = priceConfirmationItem.priceDetail

        if (priceDetail?.totalPrice != null) {
            // Formats with the currency instance for the device's default locale.
            binding.tileBody.text = NumberFormat.getCurrencyInstance().format(priceDetail.totalPrice)
            binding.tileBody.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultBodyTextSizePx)
            binding.tileSubText.isVisible = true

        } else {
            // The plain setter takes scaled pixels, so 12 here means 12 sp, while the other branch
            // restores the pixel size it saved.
            binding.tileBody.textSize = 12f
            binding.tileSubText.isVisible = false
            binding.tileBody.text = priceConfirmationItem.message
        }

        // The fee text is set even when the sub text is hidden. With no fee, a formatted zero is
        // written instead.
        if (priceDetail?.serviceFee != null) {
            binding.tileSubText.text = itemView.context.resources.getString(R.string.transaction_fee_text, PMUtil.formatPrice(priceDetail.serviceFee))
        } else {
            binding.tileSubText.text = PMUtil.formatPrice(BigDecimal.ZERO)
        }

        // An empty message keeps the view's current text, whether it comes from the layout or from
        // an earlier bind.
        if (priceConfirmationItem.promoMessage.isNotEmpty()) {
            binding.interactiveText.text = priceConfirmationItem.promoMessage
        }

        // set add promo code button
        binding.interactiveText.isVisible = priceConfirmationItem.canChange

        // Visibility follows canChange alone, whether or not a promo message was set. The click
        // only signals that a promo code should be added.
        binding.interactiveText.setOnClickListener {
            onChangeItem.onAddPromoCode()
        }
    }
}
