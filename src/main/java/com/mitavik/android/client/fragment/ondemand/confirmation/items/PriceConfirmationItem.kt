/*
 * Holds a price row's detail, message and promo notice. Construction runs one of the parent's
 * setup hooks, and only the non-start path changes the message.
 */
package com.mitavik.android.client.fragment.ondemand.confirmation.items

import android.content.Context

import com.mitavik.android.client.R

import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.zone.ParkInfo

class PriceConfirmationItem(
    var context: Context,
    parkInfo: ParkInfo?,
    var priceDetail: PriceDetail? = null,
    var message: String,
    var title: String? = null
) : ConfirmationItem() {
    var promoMessage = ""
    init {
        parkInfo?.run {
            if (isStartDuration) {
                setupIsStartDuration()
            } else {
                setupNonStartDuration()
            }
        } ?: setupIsStartDuration()
    }

    /**
     * Zero or fewer promotions leave promoMessage unchanged, so an earlier notice is not cleared;
     * for example, 2 fills the applied-code string with "2".
     */
    fun updatePromoCode(activePromotionsSize: Int) {
        if (activePromotionsSize > 0) {
            promoMessage = context.resources.getString(R.string.promo_code_applied, activePromotionsSize.toString())
        }
    }

    override fun setupNonStartDuration() {
        message = context.resources.getString(R.string.start_stop_msg)
    }

    override fun setupIsStartDuration() {}
}
