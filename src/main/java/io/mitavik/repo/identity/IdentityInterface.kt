/*
 * Retrofit endpoints under account/ that read vehicles, ordered payment methods and favorite
 * zones, and add a digital payment method. Each call is a suspend function, so it must run in a
 * coroutine, and the converter maps the response body to the declared return type.
 */
package io.mitavik.repo.identity

import io.mitavik.repo.favorites.models.wire.FavoriteZonesWT
import io.mitavik.repo.payments.models.OrderedBillingMethodsResponse
import io.mitavik.repo.payments.models.billing.BillingMethodInfo
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo
import io.mitavik.repo.vehicles.VehicleResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface IdentityInterface {

    @GET("account/vehicles")
    suspend fun getVehicles() : VehicleResponse

    /**
     * The query flag is part of the path string, so every call asks for the ordered list that
     * OrderedBillingMethodsResponse models.
     */
    @GET("account/paymentmethods?ReturnOrderedList=true")
    suspend fun getPaymentMethodsOrdered(): OrderedBillingMethodsResponse

    @GET("account/favoritezones")
    suspend fun getFavoriteZones(): FavoriteZonesWT

    /**
     * Same path and body as PaymentInterface.addDigitalPayment.
     */
    @POST("account/paymentMethod/digitalpay")
    suspend fun addDigitalPayment(@Body digitalPayPaymentInfo: DigitalPayPaymentInfo): BillingMethodInfo
}
