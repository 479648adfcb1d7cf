/*
 * Checks the payment helpers on small hand-built BillingMethod lists. It covers how a saved choice
 * reorders methods, how identity sorting ranks them, what a wallet shows at a zero balance, which
 * methods a zone's options accept, and how methods survive conversion to stored entities and back.
 * Every fixture comes from method, which card builds on, so ids also serve as sort orders unless a
 * test sets an effective order.
 */
package io.mitavik.repo.payments

import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.database.mitavik.payments.model.CardBillingMethodEntity
import io.mitavik.repo.identity.ApplePayFirstComparator
import io.mitavik.repo.identity.EffectiveOrderComparator
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.repo.payments.models.paypal.PayPal
import io.mitavik.repo.payments.models.wallet.WalletInfo
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.repo.payments.util.toBillingMethod
import io.mitavik.repo.payments.util.toSpecificBillingMethod
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BillingRulesTest {
    /**
     * Gives each method a sortOrder equal to its id, so a reordering shows up in both the ids and
     * the sort orders.
     */
    private fun method(id: Int, type: String, order: Int? = null) = BillingMethod().apply {
        billingMethodId = id
        billingType = type
        sortOrder = id
        effectiveOrder = order
    }

    private fun card(id: Int, brand: String) = method(id, "Creditcard").apply {
        creditCard = CardInfo().apply { cardBrand = brand; cardStatus = "PRIMARY"; last4Digits = "4242" }
    }

    @Test
    fun savingAnOrderMovesTheChosenMethodFirstAndRenumbersTheRest() {
        val (a, b, c) = listOf(method(1, "Creditcard"), method(2, "Paypal"), method(3, "Prepaid"))

        // Choosing c from [1, 2, 3] should give [3, 1, 2]. The chosen method moves to the front
        // and the others keep their relative order. Sort orders are renumbered from 0, and only
        // the first method is marked preferred.
        val ordered = PaymentUtils.saveOrder(listOf(a, b, c), c)

        assertEquals(listOf(3, 1, 2), ordered.map { it.billingMethodId })
        assertEquals(listOf(0, 1, 2), ordered.map { it.sortOrder })
        assertEquals(listOf(true, false, false), ordered.map { it.preferred })
    }

    @Test
    fun identityOrderIsApplePayFirstThenEffectiveOrder() {
        val methods = listOf(method(1, "Creditcard", 3), method(2, "ApplePay", 5), method(3, "Paypal", 1), method(4, "Prepaid", null))

        // sortedWith is stable, so the second pass only lifts ApplePay (id 2) to the front and
        // keeps the effective-order ranking of the rest. That ranking puts id 4, with a null
        // order, before id 3 (order 1) and id 1 (order 3).
        val sorted = methods.sortedWith(EffectiveOrderComparator()).sortedWith(ApplePayFirstComparator())

        assertEquals(listOf(2, 4, 3, 1), sorted.map { it.billingMethodId })
    }

    @Test
    fun aWalletAtAZeroBalanceShowsItsReplenishmentAmount() {
        val wallet = WalletInfo().apply { balance = BigDecimal("0.00"); replenishmentAmount = BigDecimal("20.00") }

        // A zero balance is expected to show the replenishment amount, 20.00, rather than the
        // balance.
        assertEquals(BigDecimal("20.00"), BillingMethod().showPMWalletAmount(wallet))
    }

    @Test
    fun aMethodIsAllowedOnlyWhenTheZoneAcceptsItsKind() {
        // The card brand list accepts only visa; the positional flags are passed in the order the
        // constructor takes them.
        val options = PaymentOptionsResponse(false, false, false, false, listOf("visa"), true, false, true)
        val wallet = method(3, "Prepaid").apply { this.wallet = WalletInfo() }
        val payPal = method(4, "Paypal").apply { this.payPal = PayPal() }

        assertTrue(PaymentUtils.paymentAllowed(options, card(1, "visa")))
        // Cards are judged by brand against the accepted list, so amex is refused while visa
        // passes.
        assertFalse(PaymentUtils.paymentAllowed(options, card(2, "amex")))
        assertTrue(PaymentUtils.paymentAllowed(options, wallet))
        assertFalse(PaymentUtils.paymentAllowed(options, payPal))
        assertTrue(PaymentUtils.paymentAllowed(options, method(5, "GooglePay")))
        // With no options at all, even the wallet accepted above is refused.
        assertFalse(PaymentUtils.paymentAllowed(null, wallet))
    }

    @Test
    fun storedMethodsComeBackAsTheSameKind() {
        val entity = card(1, "visa").toBillingMethod() as CardBillingMethodEntity
        assertEquals("visa", entity.subBillingType)
        val back = entity.toSpecificBillingMethod()!!
        assertEquals("visa", back.creditCard?.cardBrand)
        assertNull(back.wallet)
        assertNull(back.payPal)

        val wallet = method(2, "Prepaid").apply {
            this.wallet = WalletInfo().apply {
                balance = BigDecimal("5.5")
                replenishmentAmount = BigDecimal("20")
                walletAddress = hashMapOf("city" to "Milwaukee")
            }
        }
        val walletBack = wallet.toBillingMethod()!!.toSpecificBillingMethod()!!
        assertEquals(hashMapOf("city" to "Milwaukee"), walletBack.wallet?.walletAddress)
        // Compares with compareTo rather than equals, because BigDecimal equality also compares
        // scale and a change of scale in storage would otherwise fail the check.
        assertEquals(0, BigDecimal("5.5").compareTo(walletBack.wallet?.balance))
        assertNull(walletBack.creditCard)
        assertEquals("GooglePay", method(3, "GooglePay").toBillingMethod()?.toSpecificBillingMethod()?.billingType)
        // GooglePay round-trips keeping only its billing type, while ApplePay yields no stored
        // entity at all.
        assertNull(method(4, "ApplePay").toBillingMethod())
    }
}
