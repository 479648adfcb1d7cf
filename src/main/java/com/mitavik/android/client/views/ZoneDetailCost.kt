package com.mitavik.android.client.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.mitavik.android.client.databinding.ViewZoneDetailCostBinding
import com.mitavik.android.client.utils.AnimationHelpers
import com.mitavik.android.client.utils.PMUtil
import io.mitavik.api.shared.models.PriceDetail
import java.math.BigDecimal

/*
*  This class displays the cost of a parking expense.
* This expense includes Parking Cost, Transaction Fee, VAT, Discount and Total on the right side of the list item
 * */
class ZoneDetailCost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ViewZoneDetailCostBinding

    init {
        // The binding is only inflated at runtime. In the layout editor it stays uninitialized, so
        // showPrices must not be called there.
        if (!isInEditMode) {
            binding = ViewZoneDetailCostBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /*
     * Fills the cost rows of the view from the given price details.
     */
    fun showPrices(price: PriceDetail) {
        // The total defaults to zero, so a zero or negative total is shown as zero. totalPrice
        // must be non-null.
        binding.vZoneDetailCostTotal.text = PMUtil.formatPrice(BigDecimal.ZERO)
        if (price.totalPrice!! > BigDecimal.ZERO) {
            binding.vZoneDetailCostTotal.text = PMUtil.formatPrice(price.totalPrice)
        }
        val parkingPrice = price.parkingPrice
        val serviceFee = price.serviceFee
        val parkingDiscount = price.parkingDiscount
        val serviceFeeDiscount = price.serviceFeeDiscount
        if (parkingPrice != null) {
            binding.vZoneDetailCostParkingContainer.visibility = View.VISIBLE
            binding.vZoneDetailFreeParkingContainer.visibility = View.GONE
            binding.vZoneDetailCostParkingValue.text = PMUtil.formatPrice(parkingPrice)
        } else {
            // we treat a null price as a free parking session
            binding.vZoneDetailCostParkingContainer.visibility = View.GONE
            binding.vZoneDetailFreeParkingContainer.visibility = View.VISIBLE
        }
        if (serviceFee != null) {
            binding.vZoneDetailCostTransactionFeeValue.text = PMUtil.formatPrice(serviceFee)
        } else {
            // A missing fee is shown as zero instead of hiding the fee row.
            binding.vZoneDetailCostTransactionFeeValue.text = PMUtil.formatPrice(BigDecimal.ZERO)
        }
        // Show the combined discount only when both discount parts are present.
        if (serviceFeeDiscount != null && parkingDiscount != null) {
            // display the discount with a minus sign
            val discount = parkingDiscount.add(serviceFeeDiscount).negate()
            // Example: a parking discount of 1.50 and a fee discount of 0.25 show as -1.75.
            binding.vZoneDetailCostDiscountValue.text = PMUtil.formatPrice(discount)
            // The row expands only for a nonzero sum. Nothing here collapses it again on a later
            // call.
            if (discount.signum() != 0) {
                AnimationHelpers.expand(binding.vZoneDetailCostDiscountContainer)
            }
        }
        // Show the combined VAT when enabled and both VAT parts are present.
        if (price.isShowvat == true && price.parkingVat != null && price.serviceFeeVat != null) {
            val vatValue = price.parkingVat!!.add(price.serviceFeeVat)
            binding.vZoneDetailCostTaxesValue.text = PMUtil.formatPrice(vatValue)
            AnimationHelpers.expand(binding.vZoneDetailCostTaxesContainer)
        }
    }
}
