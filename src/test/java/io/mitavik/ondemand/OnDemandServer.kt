/*
 * Shared fixture for on-demand tests: a MockWebServer keyed by encoded path, an in-memory Room
 * database, and repositories wired over both with Unconfined dispatchers and an always-online
 * status. Tests register bodies with respond before the calls that need them. They inspect what
 * was sent through requests or requestsTo, and pump the main looper with waitUntil while
 * asynchronous work finishes. Callers must call close to release the database and the server. The
 * companion holds JSON fixtures for vehicles, payments, a zone and a price.
 */
package io.mitavik.ondemand

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.mitavik.api.providers.GsonProvider
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.database.mitavik.payments.BillingMethodSubTypes
import io.mitavik.database.mitavik.payments.BillingUseCase
import io.mitavik.repo.ondemand.data.source.remote.api.AmenitiesApi
import io.mitavik.repo.ondemand.data.source.remote.api.GuestPassApi
import io.mitavik.repo.ondemand.data.source.remote.api.OnDemandApi
import io.mitavik.repo.ondemand.data.source.remote.api.repository.GuestPassRepository
import io.mitavik.repo.ondemand.data.source.remote.api.repository.NewOnDemandRepository
import io.mitavik.repo.payments.PaymentInterface
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.payments.util.DigitalPaymentUtilsInterface
import io.mitavik.repo.vehicles.VehicleInterface
import io.mitavik.repo.vehicles.VehicleRepo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's API on a local server, answering each path with what a test set for it, and the
 * repositories of the on-demand flow over it.
 */
internal class OnDemandServer {
    /**
     * The Robolectric application, which tests also use for prefs and for building providers.
     */
    val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Concurrent, because dispatch reads it on the server's thread while tests write to it from
     * theirs.
     */
    private val responses = ConcurrentHashMap<String, MockResponse>()
    /**
     * Every request is kept in arrival order, including those that got a 404.
     */
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // Only the encoded path is matched, ignoring method and query. A path with nothing
                // registered gets a 404, so a missing respond shows up as a failed call.
                return responses[request.requestUrl!!.encodedPath] ?: MockResponse().setResponseCode(404)
            }
        }
        start()
    }
    private val gson = GsonProvider.gson
    private val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create(gson)).build()
    private val online = object : ConnectivityStatus {
        override fun isOnline() = true
    }
    /**
     * Main-thread queries are allowed because the repositories run on Unconfined and can hit the
     * DAOs from the calling thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MitavikDB::class.java).allowMainThreadQueries().build()

    /**
     * All four repositories share one Retrofit instance, one Gson, one online status and the
     * Unconfined dispatcher.
     */
    val onDemandRepo = NewOnDemandRepository(
        retrofit.create(OnDemandApi::class.java), retrofit.create(AmenitiesApi::class.java), online, gson, Dispatchers.Unconfined
    )
    val vehicleRepo = VehicleRepo(retrofit.create(VehicleInterface::class.java), db.vehicleDao(), online, gson, Dispatchers.Unconfined)
    /**
     * Billing goes through the database's DAOs. Digital payments report themselves unavailable and
     * non-debug.
     */
    val paymentRepo = PaymentRepo(
        retrofit.create(PaymentInterface::class.java),
        BillingUseCase(db, db.billingDao(), BillingMethodSubTypes(db.cardInfoDao(), db.paypalInfoDao(), db.walletInfoDao(), db.googlePayInfoDao()), Dispatchers.Unconfined),
        object : DigitalPaymentUtilsInterface {
            override suspend fun checkIfAvailable() = false
            override val isDebug = false
        },
        online, gson, Dispatchers.Unconfined
    )
    val guestPassRepo = GuestPassRepository(retrofit.create(GuestPassApi::class.java), online, gson, Dispatchers.Unconfined)

    /**
     * A later call for the same path replaces the earlier reply, and the one response object
     * answers every request to that path.
     */
    fun respond(path: String, body: String, code: Int = 200) {
        responses[path] = MockResponse().setResponseCode(code).setBody(body)
    }

    /**
     * An exact match on the encoded path, so requests differing only in query all count.
     */
    fun requestsTo(path: String) = requests.filter { it.requestUrl!!.encodedPath == path }

    /**
     * Idles the main looper every 10 ms until done holds or 5 seconds pass. It returns quietly on
     * timeout, so callers must assert the outcome themselves.
     */
    fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The database closes first, then the server shuts down.
     */
    fun close() {
        db.close()
        server.shutdown()
    }

    companion object {
        /**
         * Two vehicles; vehicle 7 is the default.
         */
        const val VEHICLES = """{"count":2,"vehicles":[{"vehicleId":7,"vrn":"ABC123","state":"WI","default":true},
            {"vehicleId":8,"vrn":"XYZ9","state":"IL"}]}"""
        /**
         * A single card billing method with id 5, marked preferred.
         */
        const val PAYMENTS = """{"orderedBillingMethods":[{"billingMethodId":5,"billingType":"Creditcard",
            "creditCard":{"cardBrand":"visa","last4Digits":"4242"},"sortOrder":1,"preferred":true}]}"""
        /**
         * Zone Z1, which accepts only the card type given in cards, inserted as one string.
         */
        fun zone(cards: String = "visa") =
            """{"zones":[{"internalZoneCode":"Z1","signageCode":"1001","locationName":"Lot A","locationCode":3,
            "countryCode":"US","parkInfo":{"isStartDuration":true,"isParkingAllowed":true,"paymentOptions":{
            "androidPayAccepted":false,"applePayAccepted":false,"chasePayAccepted":false,"cpsWalletAccepted":false,
            "creditCardTypesAccepted":["$cards"],"googlePayAccepted":false,"paypalAccepted":false,"walletAccepted":false}}}]}"""

        /**
         * The total equals the parking price, every fee and discount is zero, and SPRING is the
         * one applied discount.
         */
        fun price(total: Double) =
            """{"price":{"totalPrice":$total,"parkingPrice":$total,"serviceFee":0.0,"parkingDiscount":0.0,
            "serviceFeeDiscount":0.0,"appliedDiscounts":["SPRING"]},"currency":"USD"}"""
    }
}
