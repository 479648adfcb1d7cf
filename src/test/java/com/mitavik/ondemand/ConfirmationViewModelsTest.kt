/*
 * Drives ExtendConfirmationViewModel, ConfirmationViewModel and ParkingSessionsRepository against
 * one MockWebServer and an in-memory Room database, then inspects the requests the server
 * recorded. All repositories share a Gson-backed Retrofit, run on Dispatchers.Unconfined and get a
 * connectivity check that always reports online. Each test queues its responses in the order the
 * code calls the server, and next() takes the recorded requests back in that same order. idleUntil
 * runs the main looper until the awaited state appears, so work posted to the main thread can
 * complete.
 */
package com.mitavik.ondemand

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mitavik.ondemand.api.NewParkingActiveRequest
import com.mitavik.ondemand.api.OnDemandInterface
import com.mitavik.ondemand.api.OnDemandRepository
import com.mitavik.ondemand.confirmation.ConfirmationViewModel
import com.mitavik.ondemand.confirmation.ConfirmationViewModel.ConfirmationUiState
import com.mitavik.ondemand.confirmation.ParkingExtensionRequest
import com.mitavik.ondemand.confirmation.extend.ExtendConfirmationViewModel
import com.mitavik.ondemand.confirmation.extend.ExtendConfirmationViewModel.ExtendConfirmationUiState.SetupDuration
import com.mitavik.ondemand.sessions.ParkingSessionsInterface
import com.mitavik.ondemand.sessions.ParkingSessionsRepository
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.providers.GsonProvider
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.database.mitavik.payments.BillingMethodSubTypes
import io.mitavik.database.mitavik.payments.BillingUseCase
import io.mitavik.database.mitavik.payments.model.CardBillingMethodEntity
import io.mitavik.notifications.ParkingNotificationProvider
import io.mitavik.repo.payments.PaymentInterface
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.payments.util.DigitalPaymentUtilsInterface
import io.mitavik.repo.vehicles.VehicleInterface
import io.mitavik.repo.vehicles.VehicleRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmationViewModelsTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val gson = GsonProvider.gson
    private val server = MockWebServer().apply { start() }
    private val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create(gson)).build()
    private val online = object : ConnectivityStatus {
        override fun isOnline() = true
    }
    /**
     * allowMainThreadQueries lets Room be used from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MitavikDB::class.java).allowMainThreadQueries().build()
    private val billing = BillingUseCase(
        db, db.billingDao(),
        BillingMethodSubTypes(db.cardInfoDao(), db.paypalInfoDao(), db.walletInfoDao(), db.googlePayInfoDao()),
        Dispatchers.Unconfined
    )
    private val onDemandRepo = OnDemandRepository(retrofit.create(OnDemandInterface::class.java), online, gson, Dispatchers.Unconfined)
    private val paymentRepo = PaymentRepo(retrofit.create(PaymentInterface::class.java), billing, object : DigitalPaymentUtilsInterface {
        override suspend fun checkIfAvailable() = false
        override val isDebug = false
    }, online, gson, Dispatchers.Unconfined)
    private val sessionsRepo = ParkingSessionsRepository(
        retrofit.create(ParkingSessionsInterface::class.java),
        NetworkConfigProvider("app-key", context.getSharedPreferences("network", Context.MODE_PRIVATE)),
        online, gson, Dispatchers.Unconfined
    )
    private val notifications = ParkingNotificationProvider(context, ConfigBehavior, context.getSharedPreferences("user", Context.MODE_PRIVATE))

    /**
     * Waits up to five seconds for the next recorded request; the !! fails the test if none
     * arrived.
     */
    private fun next() = server.takeRequest(5, TimeUnit.SECONDS)!!

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    private fun json(body: String) = MockResponse().setBody(body)

    private fun RecordedRequest.json(): JsonObject = JsonParser.parseString(body.readUtf8()).asJsonObject

    /**
     * Loops for at most five seconds and never asserts, so a timeout shows up as a failure in the
     * caller's next check.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun zone(code: String, timeBlocks: String = "[]") =
        gson.fromJson("""{"internalZoneCode":"$code","parkInfo":{"timeBlocks":$timeBlocks}}""", Zone::class.java)

    @Test
    fun anExtensionIsPricedForTheAddedMinutesAndSentWithTheQuotedDiscountsAndTheSessionWallet() {
        runBlocking {
            // Stores card billing method 7, the one the session's priceDetail points to.
            billing.insertAll(listOf(CardBillingMethodEntity(7, "Creditcard", 0, true, "", "Visa", 12, 2030, "4242", null, "VISA", "ACTIVE", "53202")))
        }
        val session = gson.fromJson(
            """{"id":500,"stopLocal":"2024-05-01T14:15:00","cpsWalletType":"ApplePay","cpsWalletUuid":"u-1",
               "car":{"vehicleId":3,"vrn":"ABC1"},"priceDetail":{"billingMethodId":7},
               "zone":{"internalZoneCode":"Z1","parkInfo":{"promotion":[{"promoCode":"P1"}]}}}""",
            ActionInfo::class.java
        )
        val request = ParkingExtensionRequest(parkingSession = session).apply { durationInMinutes = 45 }
        val viewModel = ExtendConfirmationViewModel(onDemandRepo, paymentRepo, sessionsRepo, request, notifications, context)
        // Queued in call order: the price quote, the extension answer, then the new session's
        // detail.
        server.enqueue(json("""{"price":{"totalPrice":2.5,"appliedDiscounts":["D1","D2"]}}"""))
        server.enqueue(json("""{"parkingActionId":501}"""))
        server.enqueue(json("""{"actions":[{"id":501}]}"""))

        viewModel.init()
        // stopLocal 14:15 plus 45 minutes gives the new end expected as "May 01 3:00 PM".
        assertEquals(SetupDuration(45, "May 01 3:00 PM"), viewModel.uiState.value)
        idleUntil { viewModel.parkingDetail?.totalPrice != null }
        val price = next().requestUrl!!
        // The quote request goes to zone Z1 and carries session 500, billing method 7, 45 as the
        // time-block quantity and the zone's promotion code P1 as the selected discount.
        assertEquals(
            listOf("/parking/price/Z1", "500", "7", "45", "P1"),
            listOf("parkingActionId", "selectedBillingMethodId", "TimeBlockQuantity", "SelectedDiscounts")
                .map { price.queryParameter(it) }.let { listOf(price.encodedPath) + it }
        )

        viewModel.extendSession()
        // A count of 3 means the price, extension and detail requests have all been made.
        idleUntil { server.requestCount == 3 }
        val extension = next()
        val body = extension.json()
        assertEquals("PUT /parking/active/500", "${extension.method} ${extension.path}")
        // The body joins the quoted appliedDiscounts into "D1,D2", sends 45 minutes, vehicle 3 and
        // billing method 7, and passes the session's cpsWalletUuid as the wallet UUID.
        assertEquals(
            listOf("D1,D2", "45", "3", "7", "u-1"),
            listOf("selectedDiscounts", "durationInMinutes", "vehicleId", "selectedBillingMethodId").map { body[it].asString } +
                body["digitalPayPaymentInfo"].asJsonObject["cpsWalletData"].asJsonObject["WalletUuid"].asString
        )
        // The last call fetches the new session 501.
        assertEquals("/parking/active/501", next().path)
    }

    private fun confirmationViewModel() = ConfirmationViewModel(
        paymentRepo,
        VehicleRepo(retrofit.create(VehicleInterface::class.java), db.vehicleDao(), online, gson, Dispatchers.Unconfined),
        onDemandRepo, sessionsRepo, notifications, context
    )

    @Test
    fun aGooglePaySessionSendsTheChosenZoneVehicleDurationAndTimeBlock() {
        val viewModel = confirmationViewModel()
        val request = NewParkingActiveRequest().apply {
            // Two time blocks are offered; the body below must carry 11, the first.
            zone = zone("Z1", """[{"timeblockId":11,"name":"a"},{"timeblockId":12,"name":"b"}]""")
            internalZoneCode = "Z1"
            vehicleId = 3
            vehicleVrn = "ABC1"
            vehicleVrnState = "WI"
            selectedBillingMethodId = 7
            parkingStartTimeLocal = "2024-05-01T14:00:00"
            durationInMinutes = 90
        }
        server.enqueue(json("""{"parkingActionId":77}"""))

        viewModel.createGooglePayParkingSession(request)
        idleUntil { viewModel.uiState.value is ConfirmationUiState.ParkingSuccess }

        assertEquals(77, (viewModel.uiState.value as ConfirmationUiState.ParkingSuccess).response.parkingActionId)
        val sent = next()
        val body = sent.json()
        // This call posts to /v1/parking/active, while createParkingSession below posts to
        // /parking/active.
        assertEquals("POST /v1/parking/active", "${sent.method} ${sent.path}")
        assertEquals(
            listOf("Z1", "3", "ABC1", "WI", "90", "7", "2024-05-01T14:00:00", "11"),
            listOf("internalZoneCode", "vehicleId", "vehicleVrn", "vehicleVrnState", "durationInMinutes",
                "selectedBillingMethodId", "startTimeLocal", "timeblockId").map { body[it].asString }
        )
    }

    @Test
    fun aCreatedSessionIsFollowedByItsDetail() {
        val viewModel = confirmationViewModel()
        server.enqueue(json("""{"parkingActionId":78}"""))
        server.enqueue(json("""{"actions":[{"id":78,"spaceNumber":"12"}]}"""))

        viewModel.createParkingSession(NewParkingActiveRequest().apply { internalZoneCode = "Z1"; spaceNumber = "12" })
        idleUntil { viewModel.uiState.value is ConfirmationUiState.ActiveSucceeded }

        val detail = (viewModel.uiState.value as ConfirmationUiState.ActiveSucceeded).parkingSessionResponse
        assertEquals("12", detail.actions.single().spaceNumber)
        assertEquals("POST /parking/active", next().let { "${it.method} ${it.path}" })
        // The id from the create answer, 78, is used to fetch the detail.
        assertEquals("GET /parking/active/78", next().let { "${it.method} ${it.path}" })
    }

    @Test
    fun aReservationSendsTheNumericOrderTheAppKeyAndTheGroupedPaymentAndVehicle() = runBlocking {
        server.enqueue(json("""{"parkingActionId":79}"""))
        server.enqueue(json("""{"parkingActionId":80}"""))
        val request = NewParkingActiveRequest().apply {
            orderId = "42"
            selectedBillingMethodId = 7
            vehicleId = 3
            vehicleVrn = "ABC1"
            vehicleVrnState = "WI"
        }

        // collect() drains each flow, so both requests finish before their bodies are read.
        sessionsRepo.createReservation(request).collect()
        sessionsRepo.createReservation(request.apply { orderId = "A42" }).collect()

        val body = next().json()
        // domain carries the app key given to NetworkConfigProvider; payment and vehicle fields
        // sit in nested payment and vehicles objects.
        assertEquals(
            listOf("42", "app-key", "7", "3", "ABC1", "WI"),
            listOf(
                body["orderId"], body["domain"], body["payment"].asJsonObject["selectedBillingMethodId"],
                body["vehicles"].asJsonObject["vehicleId"], body["vehicles"].asJsonObject["vrn"], body["vehicles"].asJsonObject["state"]
            ).map { it.asString }
        )
        // The second request's non-numeric order id "A42" goes out as "0".
        assertEquals("0", next().json()["orderId"].asString)
    }
}
