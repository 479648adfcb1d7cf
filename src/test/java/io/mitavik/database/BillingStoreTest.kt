/*
 * Stores billing methods in an in-memory Room MitavikDB and reads them back through BillingUseCase
 * and BillingDatastoreCollection, both built over the same DAOs with Dispatchers.Unconfined.
 * Inside `runBlocking`, that dispatcher keeps the work on the test thread. The factory functions
 * build one entity per billing subtype with fixed fields. Assertions compare whole entities, so
 * they check that every field survives the round trip through the base table and the subtype
 * tables.
 */
package io.mitavik.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.database.mitavik.payments.BillingDatastoreCollection
import io.mitavik.database.mitavik.payments.BillingMethodSubTypes
import io.mitavik.database.mitavik.payments.BillingUseCase
import io.mitavik.database.mitavik.payments.model.CardBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.GooglePayBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.PaypalBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.WalletBillingMethodEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingStoreTest {
    /**
     * Main-thread queries are allowed because the use cases run DAO calls on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MitavikDB::class.java)
        .allowMainThreadQueries().build()
    private val subTypes = BillingMethodSubTypes(db.cardInfoDao(), db.paypalInfoDao(), db.walletInfoDao(), db.googlePayInfoDao())
    private val useCase = BillingUseCase(db, db.billingDao(), subTypes, Dispatchers.Unconfined)

    private fun card(id: Int, sortOrder: Int = 1) = CardBillingMethodEntity(
        id, "Creditcard", sortOrder, sortOrder == 0, "work", "Visa", 12, 2030, "4242", null, "VISA", "ACTIVE", "53202"
    )
    private fun wallet(id: Int, balance: Double) = WalletBillingMethodEntity(
        id, "Prepaid", 2, false, "", "Wallet", balance, 20.0, "Ann", "Lee", "1 Main St", null, "Milwaukee", "WI", "US", "53202"
    )
    private fun paypal(id: Int) = PaypalBillingMethodEntity(id, "Paypal", 3, false, "", "Paypal", "2024-01-02T03:04:05Z", "ann@example.com")
    private fun googlePay(id: Int) = GooglePayBillingMethodEntity(id, "GooglePay", 4, false, "", "GooglePay")

    @After
    fun tearDown() = db.close()

    @Test
    fun updateAllKeepsOnlyTheNewMethodsAndOverwritesTheOnesStillThere() = runBlocking {
        useCase.insertAll(listOf(card(1), wallet(2, balance = 5.0), paypal(3)))

        // Ids 1 and 3 are absent from the new list and are removed, 2 is overwritten with balance
        // 7.5, and 4 is added.
        useCase.updateAll(listOf(wallet(2, balance = 7.5), googlePay(4)))

        assertEquals(listOf(2, 4), useCase.selectAll().map { it.billingMethodId }.sorted())
        assertEquals(listOf(wallet(2, balance = 7.5), googlePay(4)), useCase.selectAllWithExtra())
        // An empty list removes every stored method.
        useCase.updateAll(emptyList())
        assertEquals(emptyList<Any>(), useCase.selectAll())
    }

    @Test
    fun theDefaultMethodComesBackWithTheDetailsOfItsBillingType() = runBlocking {
        useCase.insertAll(listOf(wallet(2, balance = 5.0), card(1, sortOrder = 0)))

        // The card inserted second is still the default because its sortOrder is 0, and it comes
        // back with its card details.
        assertEquals(card(1, sortOrder = 0), useCase.selectDefaultWithExtra())
        assertEquals(wallet(2, balance = 5.0), useCase.selectBillingMethodWithExtra(2))
    }

    @Test
    fun datastoreCollectionStoresEachSubTypeAndReadsThemBackGroupedByType() = runBlocking {
        val collection = BillingDatastoreCollection(db, db.billingDao(), subTypes, Dispatchers.Unconfined)

        collection.insertAll(listOf(googlePay(1), wallet(2, balance = 5.0), paypal(3), card(4)))
        // Results come grouped by subtype, in card, PayPal, wallet, Google Pay order, not in
        // insertion or sortOrder order.
        assertEquals(listOf(card(4), paypal(3), wallet(2, balance = 5.0), googlePay(1)), collection.selectAllWithExtra())

        collection.updateAll(listOf(paypal(3), card(5)))
        // updateAll replaces the whole set: only the PayPal method and the new card remain.
        assertEquals(listOf(card(5), paypal(3)), collection.selectAllWithExtra())
    }
}
