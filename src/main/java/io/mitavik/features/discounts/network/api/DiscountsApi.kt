/*
 * Declares a Retrofit service for one zone's promotions: a GET reads its discount list, and a POST
 * submits a promo code.
 */
package io.mitavik.features.discounts.network.api

import io.mitavik.features.discounts.network.api.models.AddPromoCodeRequestWT
import io.mitavik.features.discounts.network.api.models.AddPromoCodeResponseWT
import io.mitavik.features.discounts.network.api.models.DiscountListWT
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface DiscountsApi {

    @GET("account/promo/zone/{internalZoneCode}")
    suspend fun getZonePromotions(
        @Path("internalZoneCode") internalZoneCode: String,
    ) : DiscountListWT

    /**
     * Shares the read's path, so only the HTTP method and the body carrying the code tell the two
     * apart.
     */
    @POST("account/promo/zone/{internalZoneCode}")
    suspend fun addZonePromotions(
        @Path("internalZoneCode") internalZoneCode: String,
        @Body body: AddPromoCodeRequestWT,
    ) : AddPromoCodeResponseWT
}
