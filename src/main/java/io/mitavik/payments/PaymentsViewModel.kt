/*
 * Exposes payment repository calls to the UI as LiveData, builds the list of billing methods to
 * show, and maps a tapped billing method to the next screen to open. Most methods wrap one
 * repository call in a liveData builder, so each call returns a new LiveData whose request runs
 * once it gets an active observer. addDefaultSelections starts from the user's saved methods,
 * appends a spacer and "add" placeholders for what is missing, then removes entries the payment
 * options do not accept. selectBillingMethod fetches the saved methods again and turns the tapped
 * item plus a payment mode into a SelectedBillingState. The only shared mutable state is the
 * PayPal result LiveData and selectedBillingMethod.
 */
package io.mitavik.payments

import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.api.utils.APIResult
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.payments.models.OrderedBillingMethodsResponse
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.billing.BillingMethodInfo
import io.mitavik.repo.payments.models.billing.Spacer
import io.mitavik.repo.payments.models.digitalpayments.cps.CPSRequest
import io.mitavik.repo.payments.models.paypal.PayPalResponse
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.utils.loading.LRE

import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class PaymentsViewModel(
    private var paymentRepo: PaymentRepo
) : ViewModel() {

    /**
     * Backing store for addPaypal; only addPaypal(token) writes it, and it may hold null when the
     * repository returns no body.
     */
    private val _addPaypal =
        MutableLiveData<ResponseBody>()
    val addPaypal: LiveData<ResponseBody> = _addPaypal

    /**
     * Suspends until the repository returns the saved methods; selectBillingMethod calls this on
     * every selection, so each tap costs a fresh fetch.
     */
    suspend fun getBillingMethods(): List<BillingMethod> {
        return paymentRepo.getBillingMethods()
    }

    fun getPayPalUrl(): LiveData<PayPalResponse?> {
        return liveData {
            emit(paymentRepo.getPaypalUrl())
        }
    }

    fun addCPSWallet(isNewUser: Boolean, cpsRequest: CPSRequest): LiveData<APIResult<BillingMethodInfo?>> {
        return liveData {
            emit(paymentRepo.addCPSWallet(isNewUser, cpsRequest))
        }
    }

    /**
     * Observers see three values in order: loading(true), then either the result or the error,
     * then loading(false). The branch relies on the repository filling exactly one of success or
     * error, since both are read with a non-null assertion.
     */
    fun saveOrder(billingMethod: BillingMethod): LiveData<LRE<OrderedBillingMethodsResponse>> {
        return liveData {
            emit(LRE.loading(true))
            val result = paymentRepo.setPaymentMethodsOrder(billingMethod)
            if (result.success != null) {
                emit(LRE.result(result.success!!))
            } else {
                emit(LRE.error(result.error!!))
            }

            emit(LRE.loading(false))
        }
    }

    fun addCreditCard(
        cardStatus: String,
        cardNumber: String,
        expiryMonth: Int,
        expiryYear: Int,
        zipCode: String,
        countryCode: String
    ): LiveData<APIResult<ResponseBody?>> {
        return liveData {
            emit(
                paymentRepo.addCreditCard(
                    cardStatus,
                    cardNumber,
                    expiryMonth,
                    expiryYear,
                    zipCode,
                    countryCode
                )
            )
        }
    }

    fun addWallet(
        firstName: String,
        lastName: String,
        address: HashMap<String, String>,
        loadAmount: Double?
    ): LiveData<APIResult<ResponseBody?>> {
        return liveData {
            emit(
                paymentRepo.addWallet(
                    firstName,
                    lastName,
                    address,
                    loadAmount
                )
            )
        }
    }

    fun deleteWallet(): LiveData<APIResult<ResponseBody?>> {
        return liveData {
            emit(
                paymentRepo.deleteWallet()
            )
        }
    }

    fun deleteCreditCard(cardStatus: String): LiveData<ResponseBody?> {
        return liveData {
            emit(paymentRepo.deleteCreditCard(cardStatus))
        }
    }

    fun deletePayPal(): LiveData<APIResult<ResponseBody?>> {
        return liveData {
            emit(paymentRepo.deletePaypal())
        }
    }

    fun deleteCPS(): LiveData<APIResult<ResponseBody?>> {
        return liveData {
            emit(paymentRepo.deleteCPSWallet())
        }
    }

    fun updateWalletReloadAmount(loadAmount: Double): LiveData<APIResult<ResponseBody?>> {
        return liveData {
            emit(paymentRepo.updateWalletReloadAmount(loadAmount))
        }
    }

    /**
     * Lets non-coroutine callers run the suspend selectBillingMethod by observing the returned
     * LiveData, which emits one decision.
     */
    fun selectBillingMethodEmit(billingMethod: BillingMethod, paymentMode: Int): LiveData<BillingSelectionResult<String>> {
        return liveData {
            emit(selectBillingMethod(billingMethod, paymentMode))
        }
    }

    /**
     * Unlike the other calls this does not return a LiveData; the response lands in addPaypal, so
     * callers must observe that before or after calling. viewModelScope runs on the main
     * dispatcher, so setting value directly is allowed and the job is cancelled when the ViewModel
     * is cleared.
     */
    fun addPaypal(token: String) {
        viewModelScope.launch {
            val response: ResponseBody? = paymentRepo.addPaypal(token)
            _addPaypal.value = response
        }
    }

    /**
     * True when nothing is selected; otherwise true only when the selected method carries a
     * nonzero billingMethodId.
     */
    private fun hasBillingId(): Boolean {
        return if (selectedBillingMethod != null) {
            selectedBillingMethod?.billingMethodId != 0
        } else {
            true
        }
    }

    fun getPaymentMethods(): LiveData<APIResult<List<BillingMethod>>> {
        return liveData {
            emit(paymentRepo.getPaymentMethods())
        }
    }

    /**
     * Example: one saved card, no PayPal or wallet, CPS flag off gives [card, spacer, add PayPal,
     * add wallet, add credit]. With PayPal, a wallet and two cards saved, no placeholder is added,
     * so the list ends in the spacer, which is then dropped. Removals use the original
     * saved-method checks plus the placeholder types, so filtering can hit either a saved entry or
     * its placeholder.
     */
    fun addDefaultSelections(
        res: Resources,
        paymentOptionsResponse: PaymentOptionsResponse?,
        billingMethods: Collection<BillingMethod>
    ): List<BillingMethod> {
        // Works on a copy so the caller's collection is never changed.
        val methods = billingMethods.toMutableList()
        // Decide which methods to add as (+  Add Credit Card, + Add PayPal) options
        val hasPayPal = PaymentUtils.hasPayPal(billingMethods)
        val hasWallet = PaymentUtils.hasWallet(billingMethods)
        val has2Cards = PaymentUtils.hasTwoOrMoreCards(billingMethods)
        val hasCPSWallet = PaymentUtils.hasCPSWallet(billingMethods)

        PaymentUtils.hasGooglePay(billingMethods)

        // The spacer separates saved methods from the "add" placeholders that follow it.
        val spacer = addSpacer(res)
        methods.add(spacer)
        // If missing add PayPal
        if (!hasPayPal) {
            val payPal = addDefaultPayPal(res)
            methods.add(payPal)
        }

        // If missing add Wallet
        if (hasWallet.not() && PaymentUtils.hasAtleastOneCreditCard(billingMethods)
            || hasWallet.not() && hasPayPal
        ) {
            // Because && binds tighter than ||, a wallet placeholder is added only when no wallet
            // is saved and there is either a saved credit card or a saved PayPal; with no saved
            // methods at all, no wallet placeholder appears.
            val wallet = addDefaultWallet(res)
            methods.add(wallet)
        }

        // The credit placeholder stays until two or more cards exist, so a user can add a primary
        // and then a secondary card.
        if (has2Cards.not()) {
            val credit = addDefaultCredit(res)
            methods.add(credit)
        }
        // The CPS placeholder depends on both the feature flag and the absence of a saved CPS
        // wallet.
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.CPS_WALLET)) {
            if (hasCPSWallet.not()) {
                val cpsWallet = addDefaultCPS(res)
                methods.add(cpsWallet)
            }
        }

        // If no placeholder followed the spacer it would end the list; this check drops it in that
        // case.
        val lastItem = methods.last()
        if (lastItem.billingType == BillingMethod.Types.SPACE_TYPE.type) {
            // Remove trailing spacer
            methods.removeAt(methods.lastIndex)
        }

        // The run block only filters when payment options were supplied; with null options the
        // list is returned as built.
        paymentOptionsResponse?.run {
            // Check if credit card types, card types are enabled/disabled
            // based on set payment options
            if (!paypalAccepted) {
                // Matches a saved PayPal entry or the PayPal placeholder, whichever comes first in
                // the list.
                val index = methods.indexOfFirst {
                    it.payPal != null || it.billingType == BillingMethod.Types.PP_TYPE.type
                }
                methods.removeAt(index)
            }

            // Each accepted-flag block removes at most one matching entry, the first one found,
            // and skips removal when nothing matches.
            if (!cpsWalletAccepted) {
                val index = methods.indexOfFirst {
                    it.cpsWallet != null || it.billingType == BillingMethod.Types.CPS_TYPE.type
                }
                if (index != -1) {
                    methods.removeAt(index)
                }
            }

            if (!walletAccepted) {
                val index = methods.indexOfFirst {
                    it.wallet != null || it.billingType == BillingMethod.Types.WALLET_TYPE.type
                }
                if (index != -1) {
                    methods.removeAt(index)
                }
            }

            if (!googlePayAccepted) {
                val index = methods.indexOfFirst {
                    it.billingType == BillingMethod.Types.GOOGLE_PAY.type
                }
                if (index != -1) {
                    methods.removeAt(index)
                }
            }

            // Each pass removes the first card whose brand is not accepted. At most two cards
            // are removed.
            for (i in 0..1) {
                // Example: cards of brands A and B with only A accepted: the first pass removes B,
                // the second pass finds no match and does nothing.
                val cardIndex = methods.indexOfFirst {
                    it.creditCard != null && !creditCardTypesAccepted.contains(it.creditCard?.cardBrand)
                }
                if (cardIndex != -1 && !creditCardTypesAccepted.contains(methods[cardIndex].creditCard?.cardBrand)
                ) {
                    methods.removeAt(cardIndex)
                }
            }
        }
        return methods
    }

    /**
     * The placeholder builders all create an entry with no saved data, only a type, a localized
     * label and sortOrder 99; selectBillingMethod recognises them by type.
     */
    private fun addDefaultCredit(res: Resources): BillingMethod {
        val credit = BillingMethod()
        credit.billingType = BillingMethod.Types.CREDIT_TYPE.type
        credit.description = res.getString(R.string.add_credit)
        credit.sortOrder = 99
        return credit
    }

    private fun addDefaultCPS(res: Resources): BillingMethod {
        val cpsWallet = BillingMethod()
        cpsWallet.billingType = BillingMethod.Types.CPS_TYPE.type
        cpsWallet.description = res.getString(R.string.add_smart_columbus)
        cpsWallet.sortOrder = 99
        return cpsWallet
    }

    private fun addDefaultPayPal(res: Resources): BillingMethod {
        val payPal = BillingMethod()
        payPal.billingType = BillingMethod.Types.PP_TYPE.type
        payPal.description = res.getString(R.string.add_paypal)
        payPal.sortOrder = 99
        return payPal
    }

    /**
     * Uses the Spacer subtype so the list can treat it as a non-selectable row; its SPACE_TYPE is
     * what the trailing-spacer check compares against.
     */
    private fun addSpacer(res: Resources): Spacer {
        val spacer = Spacer()
        spacer.billingType = BillingMethod.Types.SPACE_TYPE.type
        spacer.description = res.getString(R.string.spacer)
        spacer.sortOrder = 99
        return spacer
    }

    private fun addDefaultWallet(res: Resources): BillingMethod {
        val wallet = BillingMethod()
        wallet.billingType = BillingMethod.Types.WALLET_TYPE.type
        wallet.description = res.getString(R.string.add_pm_wallet)
        wallet.sortOrder = 99
        return wallet
    }

    /**
     * Public and settable by the UI; hasBillingId reads it to decide whether the current selection
     * already exists on the server.
     */
    var selectedBillingMethod: BillingMethod? = null

    /**
     * Navigation outcomes returned by selectBillingMethod. Only GO_TO_EXISTING_CARD also carries
     * the billing method; every other result has just the state.
     */
    enum class SelectedBillingState {
        GO_TO_ADD_PRIMARY,
        GO_TO_EXISTING_CARD,
        GO_TO_ADD_CPS,
        GO_TO_EDIT_CPS,
        GO_TO_DELETE,
        GO_TO_ADD_SECONDARY,
        GO_TO_ADD_PAY_PAL,
        GO_TO_ADD_WALLET,
        GO_TO_EDIT_WALLET,
        GO_TO_EDIT_GOOGLE_PAY,
        POP_BACK,
        NOT_SUPPORTED
    }

    /**
     * paymentMode 0 returns POP_BACK when the tapped item already exists, while any other mode
     * opens it for editing or deletion. Items that do not exist yet route to the matching add
     * screen. Types not listed below, spacers included, give NOT_SUPPORTED.
     */
    suspend fun selectBillingMethod(
        billingMethod: BillingMethod,
        paymentMode: Int
    ): BillingSelectionResult<String> {
        // Fetch billing methods, to check if any primary/secondary credit cards already exist
        val billingMethods = getBillingMethods()

        // Flag indicating billing ID already exists for this billing method
        val hasBillingID = billingMethod.billingMethodId != 0

        // hasBillingID covers wallet, PayPal, CPS and Google Pay; the credit card branch instead
        // looks the id up among the fetched methods.
        when (billingMethod.billingType) {
            BillingMethod.Types.CREDIT_TYPE.type -> {
                val hasPrimaryCard = PaymentUtils.alreadyHasACard(billingMethods)
                val hasSecondaryCard = PaymentUtils.hasTwoOrMoreCards(billingMethods)

                // Flag to indicate if entered data was CC is predefined in
                // available billing methods
                val containsCardEntering =
                    billingMethods.filter { list -> list.billingMethodId == billingMethod.billingMethodId }
                        .any { predicate -> predicate.billingMethodId == billingMethod.billingMethodId }
                if (paymentMode == 0 && containsCardEntering) {
                    // Card is active in defined methods, pop back to card list
                    return BillingSelectionResult(
                        selectionType = SelectedBillingState.POP_BACK
                    )
                } else {
                    if (paymentMode != 0 && containsCardEntering) {
                        // Card is active in defined methods, go to existing card
                        return BillingSelectionResult(
                            billingMethod = billingMethod,
                            selectionType = SelectedBillingState.GO_TO_EXISTING_CARD
                        )
                    }
                    // For a new card the choice depends on how many cards exist: none gives
                    // GO_TO_ADD_PRIMARY, one gives GO_TO_ADD_SECONDARY, two or more give POP_BACK.
                    // Example: paymentMode 1, one saved card, the add-credit placeholder tapped,
                    // no id match, so GO_TO_ADD_SECONDARY.
                    return if (!hasPrimaryCard) {
                        BillingSelectionResult(
                            selectionType = SelectedBillingState.GO_TO_ADD_PRIMARY
                        )
                    } else {
                        if (hasPrimaryCard && !hasSecondaryCard) {
                            BillingSelectionResult(
                                selectionType = SelectedBillingState.GO_TO_ADD_SECONDARY
                            )
                        } else {
                            BillingSelectionResult(
                                selectionType = SelectedBillingState.POP_BACK
                            )
                        }
                    }
                }
            }
            // A saved wallet is edited outside mode 0; a placeholder wallet always leads to the
            // add screen, whatever the mode.
            BillingMethod.Types.WALLET_TYPE.type -> {
                return if (paymentMode == 0 && hasBillingID) {
                    BillingSelectionResult(
                        selectionType = SelectedBillingState.POP_BACK
                    )
                } else {
                    if (paymentMode != 0 && hasBillingID) {
                        BillingSelectionResult(
                            selectionType = SelectedBillingState.GO_TO_EDIT_WALLET
                        )
                    } else {
                        BillingSelectionResult(
                            selectionType = SelectedBillingState.GO_TO_ADD_WALLET
                        )
                    }
                }
            }
            // Outside mode 0, a saved PayPal account offers only deletion, not editing.
            BillingMethod.Types.PP_TYPE.type -> {
                return if (paymentMode == 0 && hasBillingID) {
                    BillingSelectionResult(
                        selectionType = SelectedBillingState.POP_BACK
                    )
                } else {
                    if (paymentMode != 0 && hasBillingID) {
                        BillingSelectionResult(
                            selectionType = SelectedBillingState.GO_TO_DELETE
                        )
                    } else {
                        BillingSelectionResult(
                            selectionType = SelectedBillingState.GO_TO_ADD_PAY_PAL
                        )
                    }
                }
            }
            // Saved CPS wallets behave like PayPal: outside mode 0 they go to deletion, and a
            // placeholder leads to the add screen.
            BillingMethod.Types.CPS_TYPE.type -> {
                return if (paymentMode == 0 && hasBillingID) {
                    BillingSelectionResult(
                        selectionType = SelectedBillingState.POP_BACK
                    )
                } else {
                    if (paymentMode != 0 && hasBillingID) {
                        BillingSelectionResult(
                            selectionType = SelectedBillingState.GO_TO_DELETE
                        )
                    } else {
                        BillingSelectionResult(
                            selectionType = SelectedBillingState.GO_TO_ADD_CPS
                        )
                    }
                }
            }
            // Google Pay never leads to an add screen; anything other than a saved entry in mode 0
            // goes to GO_TO_EDIT_GOOGLE_PAY.
            BillingMethod.Types.GOOGLE_PAY.type -> {
                return if (paymentMode == 0 && hasBillingID) {
                    BillingSelectionResult(
                        selectionType = SelectedBillingState.POP_BACK
                    )
                } else {
                    BillingSelectionResult(
                        selectionType = SelectedBillingState.GO_TO_EDIT_GOOGLE_PAY
                    )
                }
            }
            else -> {
                return BillingSelectionResult(
                    selectionType = SelectedBillingState.NOT_SUPPORTED
                )
            }
        }
    }
}
