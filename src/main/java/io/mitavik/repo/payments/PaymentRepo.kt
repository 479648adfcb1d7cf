package io.mitavik.repo.payments

import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.braze.BrazeProperties
import io.mitavik.analytics.braze.PaymentTypeString
import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.api.utils.APIResult
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.database.mitavik.payments.BillingUseCase
import io.mitavik.repo.payments.models.OrderedBillingMethodsResponse
import io.mitavik.repo.payments.models.PaymentMethodsOrderRequest
import io.mitavik.repo.payments.models.UpdateCreditCardRequest
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.billing.BillingMethodInfo
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo
import io.mitavik.repo.payments.models.digitalpayments.cps.CPSRequest
import io.mitavik.repo.payments.models.paypal.PayPalRequest
import io.mitavik.repo.payments.models.paypal.PayPalResponse
import io.mitavik.repo.payments.models.wallet.UpdateWalletRequest
import io.mitavik.repo.payments.util.DigitalPaymentUtilsInterface
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.repo.payments.util.toBillingMethod
import io.mitavik.repo.payments.util.toSpecificBillingMethod
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class PaymentRepo(
    private val paymentInterface: PaymentInterface,
    private val useCase: BillingUseCase,
    private val gPayUtils: DigitalPaymentUtilsInterface,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext
) : Repo {

    /**
     * Makes an API call to fetch the ordered payment methods and stores them locally.
     */
    suspend fun getPaymentMethods(): APIResult<List<BillingMethod>> {
        return safelyRequestNetworkResult {
            // Fetch payment methods from API
            val orderedBillingMethods = paymentInterface.getPaymentMethodsOrdered().orderedBillingMethods
            val orderedBillingMethodsWithGPay = handleGooglePay(orderedBillingMethods)
            // sortBy reorders this list in place, so both the stored methods and the returned list
            // follow sortOrder.
            orderedBillingMethodsWithGPay.sortBy { it.sortOrder }
            val mappedLocalMethods = orderedBillingMethodsWithGPay.mapNotNull { it.toBillingMethod() }

            // The local store gets every mapped method, including any that removeApplePay drops
            // from the returned list.
            useCase.updateAll(mappedLocalMethods)

            // The caller gets the sorted list after removeApplePay, not the mapped local methods.
            PaymentUtils.removeApplePay(orderedBillingMethodsWithGPay)
        }
    }

    /**
     * Adds or removes GooglePay depending on the feature flag and device availability.
     */
    @VisibleForTesting
    internal suspend fun handleGooglePay(billingMethods: MutableList<BillingMethod>): MutableList<BillingMethod> {
        // shouldAdd and shouldDelete read the same flag with opposite signs, so at most one of
        // them is true.
        val shouldAdd = ConfigBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_PAY_ENABLED) && !PaymentUtils.hasGooglePay(billingMethods)
        val shouldDelete = !ConfigBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_PAY_ENABLED) && PaymentUtils.hasGooglePay(billingMethods)

        return when {
            (shouldAdd) && gPayUtils.checkIfAvailable() -> {
                val result = addGooglePay()
                val item = result.success
                when {
                    // The original list is kept only when the add succeeds with billingMethodId 0.
                    // A failed add (null success) or any other id causes a second fetch from the
                    // server.
                    item != null && item.billingMethodId == 0 -> {
                        billingMethods
                    }
                    else -> {
                        // If this fetch throws, the exception reaches the caller's
                        // safelyRequestNetworkResult.
                        paymentInterface.getPaymentMethodsOrdered().orderedBillingMethods
                    }
                }
            }
            // This returns a mutable copy because getPaymentMethods sorts the returned list in
            // place.
            shouldDelete -> PaymentUtils.removeGooglePay(billingMethods).toMutableList()
            else -> billingMethods
        }
    }

    /**
     * Makes an API call to add a GooglePay method as the billing method.
     */
    suspend fun addGooglePay(): APIResult<BillingMethodInfo?> {
        return safelyRequestNetworkResult { paymentInterface.addDigitalPayment(DigitalPayPaymentInfo("GooglePay")) }
    }

    /**
     * Makes an API call to remove GooglePay as the billing method.
     */
    suspend fun removeGooglePay(): APIResult<ResponseBody?> {
        return safelyRequestNetworkResult { paymentInterface.deleteProvider("GooglePay") }

    }

    /**
     * Makes an API call to add CPS wallet as the billing method.
     */
    suspend fun addCPSWallet(
        isNewUser: Boolean,
        cpsRequest: CPSRequest?
    ): APIResult<BillingMethodInfo?> {
        return safelyRequestNetworkResult {
            // The analytics event is built before the network call, so it happens even when the
            // add request fails.
            BrazeCustomEvents.AddPaymentMethod(
                BrazeProperties.IsNewUser(isNewUser),
                BrazeProperties.BrazePaymentType(PaymentTypeString.CPS_WALLET.name)
            )
            paymentInterface.addDigitalPayment(cpsRequest)
        }
    }

    /**
     * Makes an API call to set billing method order preference
     */
    suspend fun setPaymentMethodsOrder(billingMethod: BillingMethod): APIResult<OrderedBillingMethodsResponse> {
        return safelyRequestNetworkResult {
            val request = PaymentMethodsOrderRequest()
            val requestMethods: MutableList<PaymentMethodsOrderRequest.BillingMethod> = mutableListOf()
            // The new order is built from the local store, not the server. Methods that were never
            // stored, or that fail toSpecificBillingMethod, are left out of the request.
            val allMethod = useCase.selectAllWithExtra()
            val sortedBillingMethods = PaymentUtils.saveOrder(
                allMethod.mapNotNull {
                    it.toSpecificBillingMethod()
                },
                billingMethod
            )
            // Only sortOrder, preferred and billingMethodId are sent for each method.
            sortedBillingMethods.forEach {
                val dto = PaymentMethodsOrderRequest.BillingMethod()
                dto.sortOrder = it.sortOrder
                dto.isPreferred = it.preferred
                dto.billingMethodId = it.billingMethodId
                requestMethods.add(dto)
            }
            request.paymentMethodOrder = requestMethods
            val response = paymentInterface.setPaymentMethodsOrder(request)

            val mapMethods = response.orderedBillingMethods.mapNotNull { it.toBillingMethod() }

            // The stored methods are refreshed from the server's response, not from the request
            // that was sent.
            useCase.insertAll(mapMethods)

            response
        }
    }

    /**
     * Makes an API call to add or update a credit card as the billing method.
     */
    suspend fun addCreditCard(
        cardStatus: String,
        cardNumber: String,
        expiryMonth: Int,
        expiryYear: Int,
        zipCode: String,
        countryCode: String
    ): APIResult<ResponseBody?> {
        return safelyRequestNetworkResult {
            val request = UpdateCreditCardRequest()
            request.cardNumber = cardNumber
            request.expiryMonth = expiryMonth
            request.expiryYear = expiryYear
            request.zipCode = zipCode
            request.country = countryCode
            request.cardStatus = cardStatus
            paymentInterface.updateCreditCard(cardStatus, request)
        }
    }

    /**
     * Make an API call to delete credit card; returns null on an HTTP error
     */
    suspend fun deleteCreditCard(cardStatus: String?) = try {
        // A null cardStatus throws NullPointerException here, and the catch below does not handle
        // it. The value is lowercased using the root locale.
        paymentInterface.deleteCreditCard(cardStatus!!.lowercase(Locale.ROOT))
    } catch (e: HttpException) {
        null
    }

    /**
     * Makes an API call to add a wallet as the billing method.
     */
    suspend fun addWallet(
        firstName: String,
        lastName: String,
        address: HashMap<String, String>,
        loadAmount: Double?
    ): APIResult<ResponseBody?> {
        return safelyRequestNetworkResult {
            val request = UpdateWalletRequest()
            request.firstname = firstName
            request.lastname = lastName
            request.walletAddress = address
            request.rebuildAmount = loadAmount
            paymentInterface.updateWallet(request)
        }
    }

    /**
     * Makes an API call to remove a wallet as the billing method.
     */
    suspend fun deleteWallet(): APIResult<ResponseBody?> {
        return safelyRequestNetworkResult { paymentInterface.deleteWallet() }
    }

    /**
     * Makes an API call to remove a CPS wallet as the billing method.
     */
    suspend fun deleteCPSWallet(): APIResult<ResponseBody?> {
        return safelyRequestNetworkResult { paymentInterface.deleteProvider("CpsWallet") }
    }

    /**
     * Makes an API call to update the wallet reload amount.
     */
    suspend fun updateWalletReloadAmount(loadAmount: Double?): APIResult<ResponseBody?> {
        return safelyRequestNetworkResult {
            val request = UpdateWalletRequest()
            // Only rebuildAmount is set; the name and address fields keep the request's defaults.
            request.rebuildAmount = loadAmount
            paymentInterface.updateWallet(request)
        }
    }

    /**
     * Fetch the URL to authenticate with Paypal
     */
    suspend fun getPaypalUrl(): PayPalResponse? {
        // Any failure becomes null here, so the caller cannot see why the request failed.
        return safelyRequestNetworkResult {
            paymentInterface.paypalUrl()
        }.success
    }

    /**
     * Add Paypal as the payment method
     */
    suspend fun addPaypal(token: String?): ResponseBody? {
        // As with getPaypalUrl, a failed request returns null with no error detail.
        return safelyRequestNetworkResult {
            val request = PayPalRequest()
            request.token = token
            paymentInterface.addPaypalMethod(request)
        }.success
    }

    /**
     * Delete PayPal from saved payment methods
     */
    suspend fun deletePaypal(): APIResult<ResponseBody?> {
        return safelyRequestNetworkResult { paymentInterface.deletePaypal() }
    }

    /**
     * Fetch payment options available to a venue lot.
     */
    suspend fun getVenueLotPaymentOptions(lotId: String): APIResult<PaymentOptionsResponse> {
        return safelyRequestNetworkResult { paymentInterface.getVenueLotPaymentOptions(lotId) }
    }

    suspend fun logout() {
        // Clears every locally stored billing method.
        useCase.deleteAll()
    }

    suspend fun getBillingMethods(): List<BillingMethod> {
        // This reads only the local store and makes no network call. Rows that
        // toSpecificBillingMethod maps to null are dropped.
        return withContext(dispatcher) {
            val billingMethods = useCase.selectAllWithExtra()
            billingMethods.mapNotNull { it.toSpecificBillingMethod() }
        }
    }
}
