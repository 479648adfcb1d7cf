/*
 * Holds what the add promo code screen shows for one zone, the actions it sends and the two forms
 * a promo message takes: a titled dialog or a toast. create starts a zone with no promotions, no
 * result and nothing loading.
 */
package io.mitavik.features.discounts.screens.addzonepromo

import io.mitavik.features.discounts.network.shared.AddZonePromoResult
import io.mitavik.features.discounts.network.shared.PromoCodeItem

/**
 * What the add promo code screen shows: the zone's promotions and the last add result.
 */
data class AddZonePromoState(
    val zoneId: String,
    val promoCodes: List<PromoCodeItem> = emptyList(),
    val result: AddZonePromoResult? = null,
    val isLoading: Boolean = false,
) {
    /**
     * Derived on every read, so it is off exactly while isLoading is true.
     */
    val isSaveEnabled: Boolean get() = !isLoading

    companion object {
        fun create(zoneId: String) = AddZonePromoState(zoneId = zoneId)
    }
}

sealed class AddZonePromoAction {
    /** Loads the zone's promotions. */
    object NoAction : AddZonePromoAction()
    data class ApplyPromoCode(val promoCode: String) : AddZonePromoAction()
    object CloseRequested : AddZonePromoAction()
}

sealed class PromoMessageType {
    data class Dialog(val title: String, val message: String) : PromoMessageType()
    data class Toast(val message: String) : PromoMessageType()
}
