/*
 * Fetches and adds promotions for a zone through DiscountsApi. Adding wraps the code in a request
 * and turns the response into an AddZonePromoResult, while listing turns each returned discount
 * into a PromoCodeItem.
 */
package io.mitavik.features.discounts.network

import com.google.gson.Gson
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.features.discounts.network.api.DiscountsApi
import io.mitavik.features.discounts.network.api.models.AddPromoCodeRequestWT
import io.mitavik.features.discounts.network.shared.AddZonePromoResult
import io.mitavik.features.discounts.network.shared.PromoCodeItem
import kotlin.coroutines.CoroutineContext

class DiscountRepo internal constructor(
    private val api: DiscountsApi,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext,
) : Repo {
    suspend fun addPromoCodeFromZone(zoneID: String, promoCode: String): AddZonePromoResult {
        val addPromoCodeRequest = AddPromoCodeRequestWT(promoCode = promoCode)

        val addPromoCodeResponse = api.addZonePromotions(zoneID, addPromoCodeRequest)
        // If the response carries no promo code, the code the caller submitted is used, so the
        // result always names a code; the error type and message come straight from
        // addPromoErrors.
        return AddZonePromoResult(
            addPromoCodeResponse.promoCode ?: promoCode,
            addPromoCodeResponse.addPromoErrors.errorType,
            addPromoCodeResponse.addPromoErrors.message
        )
    }

    suspend fun getDiscountsForZone(zoneID: String): List<PromoCodeItem> {
        // Order is kept, and an empty discount list gives an empty result.
        val discounts = api.getZonePromotions(zoneID).discounts
        return discounts.map { discount ->
                discount.generateDiscount()
            }
    }
}
