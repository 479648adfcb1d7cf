package io.mitavik.repo.identity

import io.mitavik.repo.payments.models.OrderedBillingMethodsResponse
import io.mitavik.repo.vehicles.VehicleResponse

import retrofit2.http.GET

interface IdentityInterface {

    @GET("account/vehicles")
    suspend fun getVehicles() : VehicleResponse

    /**
     * Same path and fixed query as PaymentInterface.getPaymentMethodsOrdered, returning the same
     * response type.
     */
    @GET("account/paymentmethods?ReturnOrderedList=true")
    suspend fun getPaymentMethodsOrdered(): OrderedBillingMethodsResponse
}
