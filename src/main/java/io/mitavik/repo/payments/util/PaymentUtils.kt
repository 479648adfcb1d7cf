/*
 * Queries and reorders collections of BillingMethod models. Most helpers tell a method's kind by
 * which sub-object is non-null (card, PayPal, wallet, cpsWallet), or by comparing billingType with
 * a Types entry for Google Pay and Apple Pay. The has checks use any and the get lookups use
 * firstOrNull, but the ForSession getters use first. Those getters therefore throw
 * NoSuchElementException when nothing matches and are meant to follow a matching has check.
 * saveOrder puts a chosen method first and renumbers the list, and paymentAllowed compares one
 * method against the options the payment server accepts.
 */
package io.mitavik.repo.payments.util

import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.repo.payments.models.billing.BillingMethod

object PaymentUtils {
    const val NUMBER_OF_CARDS_ALLOWED = 2
    const val REQUEST_SCAN_CREDIT_CARD = 54
    const val EXTRA_SCAN_RESULT = "io.card.payment.scanResult"

    const val DELETE_DIALOG = 32

    fun hasTwoOrMoreCards(billingMethods: Collection<BillingMethod>): Boolean {
        // Counts only entries with a card. For example, two cards and a wallet give true, while
        // one card gives false.
        return billingMethods.filter { it.creditCard != null }.size >= NUMBER_OF_CARDS_ALLOWED
    }

    fun hasAtleastOneCreditCard(billingMethods: Collection<BillingMethod>): Boolean {
        return billingMethods.filter { it.creditCard != null }.isNotEmpty()
    }

    fun hasPayPal(billingMethods: Collection<BillingMethod>): Boolean {
        return billingMethods.any { it.payPal != null }
    }

    fun removeGooglePay(billingMethods: Collection<BillingMethod>): List<BillingMethod> {
        return billingMethods.filter { it.billingType != BillingMethod.Types.GOOGLE_PAY.type }
    }

    fun removeApplePay(billingMethods: Collection<BillingMethod>): List<BillingMethod> {
        return billingMethods.filter { it.billingType != BillingMethod.Types.APPLE_PAY.type }
    }

    fun hasCPSWallet(billingMethods: Collection<BillingMethod>): Boolean {
        return billingMethods.any { it.cpsWallet != null }
    }

    fun getCPSWallet(billingMethods: Collection<BillingMethod>): BillingMethod? {
        return billingMethods.firstOrNull { it.cpsWallet != null }
    }

    fun hasGooglePay(billingMethods: Collection<BillingMethod>): Boolean {
        return billingMethods.any { it.billingType == BillingMethod.Types.GOOGLE_PAY.type }
    }

    fun getGooglePay(billingMethods: Collection<BillingMethod>): BillingMethod? {
        return billingMethods.firstOrNull { it.billingType == BillingMethod.Types.GOOGLE_PAY.type }
    }

    fun getDefaultPaymentMethod(billingResults: Collection<BillingMethod>): BillingMethod? {
        // Scans in collection order, so an earlier entry with sortOrder 0 wins over a later one
        // marked preferred.
        return billingResults.firstOrNull { it.preferred || it.sortOrder == 0 }
    }

    fun hasWallet(billingMethods: Collection<BillingMethod>): Boolean {
        return billingMethods.any { it.wallet != null }
    }

    fun alreadyHasACard(billingMethods: Collection<BillingMethod>): Boolean {
        // Unlike hasAtleastOneCreditCard, this ignores a card whose cardStatus is null.
        return billingMethods.any { it.creditCard?.cardStatus != null }
    }

    fun getCreditBillingForSession(cardStatus: String, billingMethods: Collection<BillingMethod>): BillingMethod {
        // Kotlin's nullable equals gives false for a null status, so entries without a card never
        // match. The call throws NoSuchElementException if no card has this status, compared
        // case-insensitively.
        return billingMethods.first { it.creditCard?.cardStatus.equals(cardStatus, ignoreCase = true) }
    }

    fun getPayPalForSession(billingMethods: Collection<BillingMethod>): BillingMethod {
        return billingMethods.first { it.payPal != null }
    }

    fun getBillingMethodFromId(billingId: Int, billingMethods: Collection<BillingMethod>): BillingMethod? {
        return billingMethods.firstOrNull { it.billingMethodId == billingId }
    }

    fun getWalletForSession(billingMethods: Collection<BillingMethod>): BillingMethod {
        return billingMethods.first { it.wallet != null }
    }

    fun getCPSForSession(billingMethods: Collection<BillingMethod>): BillingMethod {
        return billingMethods.first { it.cpsWallet != null }
    }

    fun paymentAllowed(paymentOptions: PaymentOptionsResponse?, billingMethod: BillingMethod?): Boolean {
        // Returns false if either argument is null. Otherwise it tries card, PayPal, wallet,
        // cpsWallet and then Google Pay in that order, returning true at the first accepted one. A
        // rejected card does not stop the later checks.
        paymentOptions?.let { paymentServer ->
            billingMethod?.let { payMethod ->

                payMethod.creditCard?.let {
                    // A card passes only if its exact brand value is in the server's accepted
                    // list. A missing brand falls through to the next check.
                    if (paymentServer.creditCardTypesAccepted.contains(it.cardBrand))
                        return true
                }
                payMethod.payPal?.let {
                    if (paymentServer.paypalAccepted)
                        return true
                }
                payMethod.wallet?.let {
                    if (paymentServer.walletAccepted)
                        return true
                }
                payMethod.cpsWallet?.let {
                    if (paymentServer.cpsWalletAccepted)
                        return true
                }
                // Google Pay carries no sub-object, so it is matched by billingType together with
                // the server flag.
                if (paymentServer.googlePayAccepted &&
                    payMethod.billingType == BillingMethod.Types.GOOGLE_PAY.type) {
                    return true
                }
            }
        }
        return false
    }

    fun saveOrder(billingMethods: List<BillingMethod>, billingMethod: BillingMethod): List<BillingMethod> {
        // The list needs at least one entry: on an empty list, shift reads index 0 and throws
        // IndexOutOfBoundsException.
        val copy = billingMethods.toMutableList()

        // An id that is not in the list falls back to index 0, which leaves the current first
        // entry at the front.
        var index = copy.indexOfFirst { billingMethod.billingMethodId == it.billingMethodId }
        if (index < 0)
            index = 0

        // Moves the chosen entry to the front and pushes the ones before it back by one. For
        // example, choosing C in [A, B, C] gives [C, A, B], with sortOrder 0, 1, 2 and only C
        // preferred.
        copy.shift(index, 0)
        // toMutableList copies the list but not its elements, so these writes also change the
        // BillingMethod objects held in the caller's list.
        for (i in copy.indices) {
            copy[i].preferred = false
            copy[i].sortOrder = i
        }
        // The loop cleared every preferred flag, so after this only the front entry is preferred.
        copy[0].sortOrder = 0
        copy[0].preferred = true
        return copy
    }

    fun isPreferredAllowed(billingMethods: List<BillingMethod>): Boolean {
        // True if any entry has card, PayPal or wallet type. A list holding only other types, such
        // as Google Pay, gives false, and so does an empty list.
        if (billingMethods.any { (it.billingType == BillingMethod.Types.CREDIT_TYPE.type) || (it.billingType == BillingMethod.Types.PP_TYPE.type) ||
                (it.billingType == BillingMethod.Types.WALLET_TYPE.type)
        }) {
            return true
        }
        return false
    }
}
