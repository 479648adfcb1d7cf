/*
 * Robolectric tests for PaymentsViewModel over a real PaymentRepo backed by an in-memory Room
 * database. The repo's Retrofit points at a localhost base URL, digital payments report
 * unavailable, and connectivity reports online. addDefaultSelections is checked for which add
 * entries it appends after the saved methods, and how zone payment options filter them.
 * selectBillingMethod is checked for which SelectedBillingState it returns, which depends on what
 * BillingUseCase has stored. The card and payPal helpers build BillingMethod values without
 * touching the database, so only useCase.insertAll makes a method count as saved.
 */
package io.mitavik.payments

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.database.mitavik.payments.BillingMethodSubTypes
import io.mitavik.database.mitavik.payments.BillingUseCase
import io.mitavik.payments.PaymentsViewModel.SelectedBillingState
import io.mitavik.repo.payments.PaymentInterface
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.repo.payments.models.paypal.PayPal
import io.mitavik.repo.payments.util.DigitalPaymentUtilsInterface
import io.mitavik.repo.payments.util.toBillingMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentsViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Main-thread queries are allowed because the unconfined dispatcher runs database work on the
     * test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MitavikDB::class.java).allowMainThreadQueries().build()
    private val useCase = BillingUseCase(
        db, db.billingDao(), BillingMethodSubTypes(db.cardInfoDao(), db.paypalInfoDao(), db.walletInfoDao(), db.googlePayInfoDao()),
        Dispatchers.Unconfined
    )
    private val repo = PaymentRepo(
        Retrofit.Builder().baseUrl("http://localhost/").build().create(PaymentInterface::class.java),
        useCase,
        object : DigitalPaymentUtilsInterface {
            override suspend fun checkIfAvailable() = false
            override val isDebug = false
        },
        object : ConnectivityStatus { override fun isOnline() = true },
        Gson(),
        Dispatchers.Unconfined
    )
    private val viewModel = PaymentsViewModel(repo)

    /**
     * Status defaults to PRIMARY. The amex card in the first test passes SECONDARY.
     */
    private fun card(id: Int, brand: String, status: String = "PRIMARY") = BillingMethod().apply {
        billingMethodId = id
        billingType = BillingMethod.Types.CREDIT_TYPE.type
        creditCard = CardInfo().apply { cardBrand = brand; cardStatus = status; last4Digits = "4242" }
    }

    private fun payPal(id: Int) = BillingMethod().apply {
        billingMethodId = id
        billingType = BillingMethod.Types.PP_TYPE.type
        payPal = PayPal()
    }

    /**
     * Positional arguments: cards is the accepted brand list, and the last two flags are PayPal
     * and wallet.
     */
    private fun options(paypal: Boolean, wallet: Boolean, cards: List<String>) =
        PaymentOptionsResponse(false, false, false, false, cards, false, paypal, wallet)

    @After
    fun tearDown() = db.close()

    @Test
    fun addEntriesFollowTheSavedMethodsAndTheZoneDropsWhatItDoesNotAccept() {
        // Runs with no config providers, so no provider supplies config values during the test.
        ConfigBehavior.clearProviders()
        val visa = card(1, CardInfo.Brands.VISA_BRAND.brand)

        // Null options apply no zone filter, so every add entry follows the saved visa.
        val all = viewModel.addDefaultSelections(context.resources, null, listOf(visa))
        assertEquals(listOf("Creditcard", "Space", "Paypal", "Prepaid", "Creditcard"), all.map { it.billingType })
        // The saved visa keeps its id 1, and every appended add entry has id 0.
        assertEquals(listOf(1, 0, 0, 0, 0), all.map { it.billingMethodId })

        val amex = card(2, CardInfo.Brands.AMEX_BRAND.brand, "SECONDARY")
        val zone = viewModel.addDefaultSelections(
            context.resources, options(paypal = false, wallet = true, cards = listOf(CardInfo.Brands.VISA_BRAND.brand)),
            listOf(amex, visa, payPal(3))
        )
        // Two cards and PayPal leave only the wallet to add; the zone refuses PayPal and amex.
        assertEquals(listOf(1, 0, 0), zone.map { it.billingMethodId })
        assertEquals(listOf("Creditcard", "Space", "Prepaid"), zone.map { it.billingType })
    }

    @Test
    fun choosingACardOpensTheNextFreeSlotOrTheSavedCard() = runBlocking {
        val newCard = BillingMethod().apply { billingType = BillingMethod.Types.CREDIT_TYPE.type }
        // Nothing saved yet, so a new card opens the primary slot.
        assertEquals(SelectedBillingState.GO_TO_ADD_PRIMARY, viewModel.selectBillingMethod(newCard, 0).selectionType)

        val visa = card(1, CardInfo.Brands.VISA_BRAND.brand)
        // toBillingMethod converts to the stored form. listOfNotNull drops a null result, which
        // would leave nothing saved.
        useCase.insertAll(listOfNotNull(visa.toBillingMethod()))
        // With one card saved, a new card opens the secondary slot instead.
        assertEquals(SelectedBillingState.GO_TO_ADD_SECONDARY, viewModel.selectBillingMethod(newCard, 0).selectionType)
        // The same saved card gives POP_BACK or GO_TO_EXISTING_CARD depending only on the second
        // argument.
        assertEquals(SelectedBillingState.POP_BACK, viewModel.selectBillingMethod(visa, 0).selectionType)
        val existing = viewModel.selectBillingMethod(visa, 1)
        assertEquals(SelectedBillingState.GO_TO_EXISTING_CARD, existing.selectionType)
        // assertSame shows the state hands back the very instance passed in, not a copy.
        assertSame(visa, existing.billingMethod)
    }

    @Test
    fun savedPayPalIsDeletedFromSettingsAndAddedWhenNew() = runBlocking {
        // A saved PayPal (id 3) gives delete with second argument 1 and POP_BACK with 0. A PayPal
        // with id 0 gives the add route instead.
        assertEquals(SelectedBillingState.GO_TO_DELETE, viewModel.selectBillingMethod(payPal(3), 1).selectionType)
        assertEquals(SelectedBillingState.POP_BACK, viewModel.selectBillingMethod(payPal(3), 0).selectionType)
        assertEquals(SelectedBillingState.GO_TO_ADD_PAY_PAL, viewModel.selectBillingMethod(payPal(0), 1).selectionType)
    }
}
