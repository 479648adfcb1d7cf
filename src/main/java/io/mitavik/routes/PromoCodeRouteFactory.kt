package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

object PromoCodeRouteFactory {
    /**
     * Launch the promo codes of a zone.
     */
    fun create(internalZoneCode: String): Uri {
        return "app://io.mitavik.discounts/addzonepromo?internalZoneCode=$internalZoneCode"
            .toUri()
    }
}
