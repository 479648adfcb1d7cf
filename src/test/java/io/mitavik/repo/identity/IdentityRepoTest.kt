/*
 * Robolectric test for IdentityRepo.fetchUserValues against a MockWebServer and an in-memory Room
 * database. A dispatcher serves fixed JSON for the vehicle, payment method and favourite zone
 * paths and 404 for anything else. The repo is built on that Retrofit client with real DAOs and
 * use cases. After the fetch, the test reads the stored rows and the FAVORITE_ZONES shared
 * preference directly, to see which vehicles, billing methods and favourites were kept.
 */
package io.mitavik.repo.identity

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.database.mitavik.payments.BillingDatastoreCollection
import io.mitavik.database.mitavik.payments.BillingMethodSubTypes
import io.mitavik.repo.favorites.LegacyFavoriteStore
import io.mitavik.repo.payments.util.MockDigitalPaymentUtils
import io.mitavik.utils.extensions.UserSharedPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentityRepoTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, MitavikDB::class.java).allowMainThreadQueries().build()
    /**
     * Started inside the test only after its dispatcher is set, and shut down with the database
     * afterwards.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun fetchingUserValuesStoresVehiclesBillingMethodsAndFavouriteZones() = runBlocking {
        // No config provider: the Google Pay flag is off, so Google Pay is dropped
        ConfigBehavior.clearProviders()
        // Keys are full request paths including the query string, so the payment call must send
        // ReturnOrderedList=true exactly to get a body.
        val bodies = mapOf(
            "/account/vehicles" to """{"count":1,"vehicles":[{"vehicleId":4,"vrn":"ABC123","state":"WI","country":"US","default":true}]}""",
            "/account/paymentmethods?ReturnOrderedList=true" to """{"orderedBillingMethods":[
                {"billingMethodId":11,"billingType":"GooglePay","effectiveOrder":1},
                {"billingMethodId":10,"billingType":"Creditcard","effectiveOrder":2,"creditCard":{"cardBrand":"visa","last4Digits":"4242"}},
                {"billingMethodId":12,"billingType":"ApplePay","effectiveOrder":3}]}""",
            "/account/favoritezones" to """{"favorites":[
                {"internalZoneCode":"Z1","description":"Home","details":{"signageCode":"1001"}},
                {"internalZoneCode":"Z2","details":{"signageCode":"1002","typeId":2}},
                {"internalZoneCode":"Z3"}]}""",
        )
        server.dispatcher = object : Dispatcher() {
            // Unknown paths return 404, so an unexpected request shows up as a failed fetch
            // instead of an exception here.
            override fun dispatch(request: RecordedRequest) =
                bodies[request.path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        server.start()
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
            .create(IdentityInterface::class.java)
        val repo = IdentityRepo(
            api,
            db.vehicleDao(),
            BillingDatastoreCollection(db, db.billingDao(),
                BillingMethodSubTypes(db.cardInfoDao(), db.paypalInfoDao(), db.walletInfoDao(), db.googlePayInfoDao()), Dispatchers.IO),
            FavoriteZonesUseCase(db.favoriteZoneDao(), LegacyFavoriteStore(context.UserSharedPrefs)),
            MockDigitalPaymentUtils(isDebug = false, isAvailable = true),
            object : ConnectivityStatus { override fun isOnline() = true },
            Gson(),
            Dispatchers.IO,
        )

        // Each of the three flags is expected true when its request succeeds.
        assertEquals(Triple(true, true, true), repo.fetchUserValues())

        assertEquals(listOf(4), db.vehicleDao().selectAll().map { it.vehicleId })
        // Of ids 10, 11 and 12, only the credit card is expected to be stored.
        assertEquals(listOf(10), db.billingDao().selectAll().map { it.billingMethodId })
        // Reads the table with a raw query. generateSequence pulls rows until moveToNext returns
        // false, and use closes the cursor.
        val favourites = db.query("SELECT internalZoneCode, signageCode FROM favorite_zone", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList()
        }
        // Only Z1 is expected to be stored. Z2 has typeId 2 and Z3 has no details.
        assertEquals(listOf("Z1" to "1001"), favourites)
        // The stored signage code is also expected in the FAVORITE_ZONES string set in the user
        // prefs.
        assertEquals(setOf("1001"), context.UserSharedPrefs.getStringSet("FAVORITE_ZONES", null))
    }
}
