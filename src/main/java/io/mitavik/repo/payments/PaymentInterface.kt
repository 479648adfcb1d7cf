/*
 * Retrofit endpoints for reading, ordering, adding and deleting the account's payment methods:
 * cards, wallet, PayPal and digital-pay providers, plus the payment options for a lot. Calls that
 * return ResponseBody give the caller the raw body unparsed, and in OkHttp that body must be
 * closed after use. Paths are sent exactly as written, including their mixed casing.
 */
package io.mitavik.repo.payments

import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.repo.payments.models.OrderedBillingMethodsResponse
import io.mitavik.repo.payments.models.PaymentMethodsOrderRequest
import io.mitavik.repo.payments.models.UpdateCreditCardRequest
import io.mitavik.repo.payments.models.billing.BillingMethodInfo
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo
import io.mitavik.repo.payments.models.digitalpayments.cps.CPSRequest
import io.mitavik.repo.payments.models.paypal.PayPalRequest
import io.mitavik.repo.payments.models.paypal.PayPalResponse
import io.mitavik.repo.payments.models.wallet.UpdateWalletRequest

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentInterface {

    /**
     * Retrofit adds the lotId value to the URL as the CapeLotId query parameter.
     */
    @GET("paymentoptions/zone?")
        suspend fun getVenueLotPaymentOptions(
        @Query("CapeLotId") lotId: String
    ): PaymentOptionsResponse

    /**
     * Same request as IdentityInterface.getPaymentMethodsOrdered.
     */
    @GET("account/paymentmethods?ReturnOrderedList=true")
        suspend fun getPaymentMethodsOrdered(): OrderedBillingMethodsResponse

    /**
     * The server replies with the reordered list in the same shape as the ordered getter.
     */
    @POST("account/paymentmethods/order")
        suspend fun setPaymentMethodsOrder(
        @Body request: PaymentMethodsOrderRequest
    ): OrderedBillingMethodsResponse

    @POST("account/paymentmethod/wallet")
        suspend fun updateWallet(
        @Body request: UpdateWalletRequest
    ): ResponseBody

    @DELETE("account/paymentmethod/wallet")
        suspend fun deleteWallet(): ResponseBody

    /**
     * Both addDigitalPayment overloads post to one endpoint, and Kotlin chooses between them by
     * the static type of the argument.
     */
    @POST("account/paymentMethod/digitalpay")
        suspend fun addDigitalPayment(
        @Body digitalPayPaymentInfo: DigitalPayPaymentInfo,
    ): BillingMethodInfo

    @POST("account/paymentMethod/digitalpay")
        suspend fun addDigitalPayment(
        @Body cpsRequest: CPSRequest?,
    ): BillingMethodInfo

    /**
     * Retrofit puts cardStatus into the {cardStatus} path segment and URL-encodes it.
     */
    @POST("account/paymentmethod/card/{cardStatus}")
        suspend fun updateCreditCard(
        @Path("cardStatus")
        cardStatus: String,
        @Body request: UpdateCreditCardRequest,
    ): ResponseBody

    /**
     * The Path annotation, not the parameter name, binds the value to {cardStatusString}.
     */
    @DELETE("account/paymentmethod/card/{cardStatusString}")
        suspend fun deleteCreditCard(
        @Path("cardStatusString")
        cardStatusLowercase: String
    ): ResponseBody

    /**
     * This one lives under registration/, not account/.
     */
    @GET("registration/paymentoptions/paypal-approval")
        suspend fun paypalUrl(): PayPalResponse

    @POST("account/paymentmethod/paypal")
        suspend fun addPaypalMethod(
        @Body
        request: PayPalRequest
    ): ResponseBody

    @DELETE("account/paymentmethod/paypal")
        suspend fun deletePaypal(): ResponseBody

    /**
     * Same path as addDigitalPayment but with DELETE, and the provider to remove is sent as the
     * Provider query parameter.
     */
    @DELETE("account/paymentMethod/digitalpay")
        suspend fun deleteProvider(@Query("Provider") provider: String): ResponseBody
}
