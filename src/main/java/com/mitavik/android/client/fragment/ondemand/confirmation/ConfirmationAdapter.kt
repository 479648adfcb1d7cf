/*
 * Feeds a RecyclerView with confirmation tiles and picks a layout and holder for each item by the
 * item's runtime class: duration, price or payment. getItemViewType maps each item to a constant.
 * onCreateViewHolder inflates the matching binding and holder for that constant. onBindViewHolder
 * casts both the holder and the item back using the same constant, so these three methods must
 * stay in step. The OnChangeItem listener is handed to each holder when the holder is created, and
 * holders call it when their change or promo control is tapped.
 */
package com.mitavik.android.client.fragment.ondemand.confirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.databinding.ListItemCardSectionBinding
import com.mitavik.android.client.databinding.ListItemDurationSectionBinding
import com.mitavik.android.client.databinding.ListItemPriceSectionBinding
import com.mitavik.android.client.fragment.ondemand.confirmation.holders.ConfirmationPaymentMethodHolder
import com.mitavik.android.client.fragment.ondemand.confirmation.holders.DurationHolder
import com.mitavik.android.client.fragment.ondemand.confirmation.holders.PriceHolder
import com.mitavik.android.client.fragment.ondemand.confirmation.items.ConfirmationItem
import com.mitavik.android.client.fragment.ondemand.confirmation.items.DurationConfirmationItem
import com.mitavik.android.client.fragment.ondemand.confirmation.items.PaymentConfirmationItem
import com.mitavik.android.client.fragment.ondemand.confirmation.items.PriceConfirmationItem

class ConfirmationAdapter(
    _confirmationItems: ArrayList<ConfirmationItem>,
    onChangeItem: OnChangeItem
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list triggers a full redraw through notifyDataSetChanged. Adding to or
     * removing from the current list in place does not notify the adapter, so a caller that
     * mutates the list must notify it separately.
     */
    @get:JvmName("getConfirmationItems")
    var confirmationItems: ArrayList<ConfirmationItem> = _confirmationItems
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Holders copy this listener when they are built, so replacing it later only reaches holders
     * created after the change.
     */
    @get:JvmName("getOnChangeItem")
    var onChangeItem: OnChangeItem = onChangeItem

    /**
     * These codes start at 1, so they never collide with the 0 that the base class returns for
     * unrecognised items.
     */
    companion object {
        private const val TYPE_DURATION = 1
        private const val TYPE_PRICE = 2
        private const val TYPE_PAYMENT = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_DURATION -> {
                DurationHolder(
                    ListItemDurationSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onChangeItem
                )
            }
            TYPE_PRICE -> {
                PriceHolder(
                    ListItemPriceSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onChangeItem
                )
            }
            TYPE_PAYMENT -> {
                ConfirmationPaymentMethodHolder(
                    ListItemCardSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onChangeItem
                )
            }
            else -> {
                // Unrecognised view types, such as the 0 from an item of another class, still get
                // a duration layout here.
                DurationHolder(
                    ListItemDurationSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onChangeItem
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds because the same view type chose the holder in onCreateViewHolder and
        // the item class in getItemViewType. A type outside the three branches leaves the holder
        // unbound.
        when (getItemViewType(position)) {
            TYPE_DURATION -> {
                (holder as DurationHolder).bind(confirmationItems[position] as DurationConfirmationItem)
            }
            TYPE_PRICE -> {
                (holder as PriceHolder).bind(confirmationItems[position] as PriceConfirmationItem)
            }
            TYPE_PAYMENT -> {
                (holder as ConfirmationPaymentMethodHolder).bind(confirmationItems[position] as PaymentConfirmationItem)
            }
        }
    }

    override fun getItemCount(): Int {
        return confirmationItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Checked in the order duration, price, payment. An item of none of these classes falls
        // through to the base value.
        if (confirmationItems[position] is DurationConfirmationItem) {
            return TYPE_DURATION
        }
        if (confirmationItems[position] is PriceConfirmationItem) {
            return TYPE_PRICE
        }
        if (confirmationItems[position] is PaymentConfirmationItem) {
            return TYPE_PAYMENT
        }
        return super.getItemViewType(position)
    }

    interface OnChangeItem {
        fun onAddPromoCode()
        fun onChangeDuration()
        fun onChangePayment()
    }
}
