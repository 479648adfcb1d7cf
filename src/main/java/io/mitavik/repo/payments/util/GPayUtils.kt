/*
 * Builds Google Pay API requests as Gson-serialized model objects and sends them through a
 * PaymentsClient, which uses the test environment when isDebug is true and production otherwise.
 * checkIfAvailable serializes a ready-to-pay request listing every allowed card network.
 * loadPaymentRequest converts the caller's accepted card brands, adds price, currency and merchant
 * info, and asks the client for payment data. Both requests reuse one baseRequest object and
 * overwrite its fields, so it holds whatever the latest call set. The companion object turns a
 * returned payment Intent into DigitalPayPaymentInfo carrying postal code, country code and token.
 */
package io.mitavik.repo.payments.util

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.configstore.models.StringField
import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo
import io.mitavik.repo.payments.models.digitalpayments.gpay.GPayBaseCardPaymentMethod
import io.mitavik.repo.payments.models.digitalpayments.gpay.GPayBaseCardPaymentParameters
import io.mitavik.repo.payments.models.digitalpayments.gpay.GPayBaseRequest
import io.mitavik.repo.payments.models.digitalpayments.gpay.GPayBillingAddressParameters
import io.mitavik.repo.payments.models.digitalpayments.gpay.GPayGatewayTokenizationSpecification
import io.mitavik.repo.payments.models.digitalpayments.gpay.GPayMerchantInfo
import io.mitavik.repo.payments.models.digitalpayments.gpay.GPayPaymentInfo
import io.mitavik.repo.payments.models.digitalpayments.gpay.GPayTransactionInfo
import io.mitavik.repo.payments.models.digitalpayments.gpay.GooglePayData
import io.mitavik.utils.extensions.await
import kotlin.coroutines.cancellation.CancellationException

import timber.log.Timber

class GPayUtils(override val isDebug: Boolean, val context: Context, val gson: Gson ) : DigitalPaymentUtilsInterface {

    private val PAYMENT_GATEWAY = "PAYMENT_GATEWAY"
    private val PAN_ONLY = "PAN_ONLY"
    private val ESTIMATED = "ESTIMATED"
    private val CARD = "CARD"
    private val MIN = "MIN"
    private val amexShort = "AMEX"
    private val mitavikMerchantName = "MitaVik"
    private val mitavikGateway = "mitavik"
    private val mitavikMerchantId = "mitavik-google"
    private val baseRequest = GPayBaseRequest(2, 0)
    private val merchantInfo = GPayMerchantInfo(mitavikMerchantName)
    private val allowedCardAuthMethods = listOf(PAN_ONLY)
    /**
     * Used only for the ready-to-pay check; payment requests use the caller's converted brand list
     * instead.
     */
    private val allowedCardNetworks =  listOf("AMEX", "DISCOVER", "INTERAC", "JCB", "MASTERCARD", "VISA")
    // Changing this to ENVIRONMENT_PRODUCTION will make the API return chargeable card information
    private var environment= WalletConstants.ENVIRONMENT_TEST

    /**
     * This block must run before paymentsClient is initialised, and it does, because Kotlin runs
     * initializers and init blocks in declaration order. Moving it below the client would build
     * the client with the test environment.
     */
    init {
        environment = if (!isDebug) WalletConstants.ENVIRONMENT_PRODUCTION else WalletConstants.ENVIRONMENT_TEST
    }

    private var paymentsClient = Wallet.getPaymentsClient(
        context,
        Wallet.WalletOptions.Builder()
            .setEnvironment(environment).build())

    /**
     * Adds the gateway tokenization spec to a fresh base card method. The spec property is
     * declared further down, but it is already set by the time any method runs after construction.
     */
    private fun cardPaymentMethod(acceptedGPayCards: List<String>) : GPayBaseCardPaymentMethod {
        val baseCardPaymentMethod = baseCardPaymentMethod(acceptedGPayCards)
        baseCardPaymentMethod.tokenizationSpecification = this.gatewayTokenizationSpecification

        return baseCardPaymentMethod
    }

    private val gatewayTokenizationSpecification = GPayGatewayTokenizationSpecification(
        PAYMENT_GATEWAY,
        mapOf(
            "gateway" to mitavikGateway,
            "gatewayMerchantId" to mitavikMerchantId
        )
    )

    /**
     * Wraps the price and currency together with the ESTIMATED status; the price string is passed
     * through unchanged.
     */
    private fun getTransactionInfo(price: String, currencyCode: String): GPayTransactionInfo {
        return GPayTransactionInfo(
            price,
            ESTIMATED,
            currencyCode
        )
    }


    /**
     * Creates a PaymentsClient for the given activity and wallet environment.
     */
    fun createPaymentsClient(activity: Activity, environment: Int): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(environment).build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    /**
     * Provide Google Pay API base card payment method parameters
     */
    private fun baseCardPaymentMethod(acceptedGPayCards: List<String>): GPayBaseCardPaymentMethod {
        // Uses the MIN billing address format; getGooglePayDataFromJson later reads postal code
        // and country code from the returned billing address.
        val billingAddressParameters = GPayBillingAddressParameters(MIN)

        val cardParameters = GPayBaseCardPaymentParameters(
            allowedCardAuthMethods,
            acceptedGPayCards,
            true,
            billingAddressParameters
        )

        return GPayBaseCardPaymentMethod(cardParameters, CARD)
    }

    /**
     * Provide Google Pay API base card payment data
     */
    private fun getPaymentData(price: String, currencyCode: String, creditCardTypesAccepted: List<String>): GPayBaseRequest {
        val acceptedGPayCards = creditCardListToGPayFormatList(creditCardTypesAccepted)

        // Overwrites the shared baseRequest fields instead of building a new request, so the same
        // object also serves later ready-to-pay checks.
        baseRequest.allowedPaymentMethods = listOf(cardPaymentMethod(acceptedGPayCards))
        baseRequest.transactionInfo = getTransactionInfo(price, currencyCode)
        baseRequest.merchantInfo = merchantInfo
        return baseRequest
    }

    /**
     * Convert our card list to a card list compatible with GPay
     */
    private fun creditCardListToGPayFormatList(creditCardTypesAccepted: List<String>): List<String> {
        // Keeps input order and duplicates; an empty input gives an empty list.
        val acceptedGPayCardsList = ArrayList<String>()
        creditCardTypesAccepted.forEach { creditCard ->
            acceptedGPayCardsList.add(creditCardToGPayFormat(creditCard))
        }
        return acceptedGPayCardsList
    }

    private fun creditCardToGPayFormat(creditCard: String): String {
        // The AMEX brand constant maps to the short name AMEX; any other value is just uppercased,
        // so visa becomes VISA.
        return if (creditCard == CardInfo.Brands.AMEX_BRAND.brand) {
            amexShort
        } else {
            creditCard.uppercase()
        }
    }

    /**
     * Provide Google Pay API base is ready to pay payment method parameters
     */
    private fun isReadyToPayRequest(): GPayBaseRequest {
        // Sets only allowedPaymentMethods; transaction and merchant info stay as any earlier
        // loadPaymentRequest left them.
        baseRequest.allowedPaymentMethods = listOf(cardPaymentMethod(allowedCardNetworks))
        return baseRequest
    }

    /**
     * Checks whether Google Pay is ready to pay with the allowed card networks.
     * Returns false if the check fails.
     */
    override suspend fun checkIfAvailable() : Boolean {
        // The request is built outside the try, so serialization or parsing errors propagate
        // instead of returning false.
        val requestString = gson.toJson(isReadyToPayRequest())
        val isReadyToPayRequest = IsReadyToPayRequest.fromJson(requestString)
        return try {
            paymentsClient.isReadyToPay(isReadyToPayRequest).await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w("isReadyToPay failed: $e")
            false
        }
    }

    /**
     * Gets a JSON API request for a payment request.
     */
    fun loadPaymentRequest(price: String, currencyCode: String, creditCardTypesAccepted: List<String>): Task<PaymentData> {
        val paymentData = getPaymentData(price, currencyCode, creditCardTypesAccepted)
        val paymentDataRequestJson = gson.toJson(paymentData)
        val request = PaymentDataRequest.fromJson(paymentDataRequestJson)

        // The returned Task is not awaited here, so the caller must handle its completion.
        return paymentsClient.loadPaymentData(request)
    }

    companion object {
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
        const val GOOGLE_PAY = "GooglePay"
        const val MIN_PRICE_VALUE = "0.01"
        const val DEFAULT_CURRENCY_CODE = "USD"

        /**
         * Reads PaymentData from the result Intent and serializes it back to JSON; a missing
         * PaymentData becomes an empty string before parsing.
         */
        fun handlePaymentSuccess(intent: Intent): DigitalPayPaymentInfo {
            val paymentInfo = PaymentData.getFromIntent(intent)
            val paymentInformation = paymentInfo?.toJson() ?: ""
            val googlePayData = getGooglePayDataFromJson(paymentInformation)

            return DigitalPayPaymentInfo(
                provider = GOOGLE_PAY,
                googlePayData = googlePayData
            )
        }

        private fun getGooglePayDataFromJson(paymentInfoString: String): GooglePayData {
            val json = Gson().fromJson(paymentInfoString, GPayPaymentInfo::class.java)
            val paymentMethodData = json.paymentMethodData
            val postalCode = paymentMethodData.info.billingAddress.postalCode
            val countryCode = paymentMethodData.info.billingAddress.countryCode
            var paymentToken = paymentMethodData.tokenizationData.token

            // When the QA keys flag is on, the gateway token is replaced with the configured
            // string. That string must parse as a JSON value whose asString form is the token,
            // such as a quoted string.
            if (ConfigBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_PAY_QA_KEYS_ENABLED)) {
                val element: JsonElement = JsonParser.parseString(ConfigBehavior.getStringField(StringField.GOOGLE_PAY_QA_KEYS))
                paymentToken = element.asString
            }

            return GooglePayData(postalCode, paymentToken, countryCode)
        }
    }
}
