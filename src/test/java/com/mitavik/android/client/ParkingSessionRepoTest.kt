/*
 * Checks what ParkingSessionRepo and MitaVikRepo send to a MockWebServer when starting, extending
 * and stopping sessions and when adding reservations to a cart, and what their listeners receive.
 * Each test queues one response per call and runs the calls one at a time through call. Every
 * callback value is recorded in the shared results list, so their order can be compared at the
 * end. Requests are then taken from the server in the order they were sent.
 */
package com.mitavik.android.client

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.mitavik.android.client.api.OffstreetSessionInfo
import com.mitavik.android.client.api.ReservationCartResponse
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.android.client.api.repo.ParkingSessionRepo
import com.mitavik.android.client.interfaces.ParkingSessionStopCallback
import com.mitavik.ondemand.api.CreateSessionResponse
import com.mitavik.ondemand.api.NewParkingActiveRequest
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.PriceDetail
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkingSessionRepoTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * Collects one test's callback values in arrival order; JUnit builds a new test instance, and
     * so a new list, for each test.
     */
    private val results = mutableListOf<Any?>()
    private lateinit var latch: CountDownLatch
    private lateinit var repo: ParkingSessionRepo

    @Before
    fun setUp() {
        server.start()
        useServer(context, server)
        repo = ParkingSessionRepo(context)
    }

    @After
    fun tearDown() {
        server.shutdown()
        APIInjectorUtils.flush()
    }

    /** Runs one asynchronous call and waits for its callback. */
    private fun call(block: () -> Unit) {
        // A new latch is set before the block runs, so the callback that the block triggers counts
        // down this call's latch. If no callback arrives within five seconds, the test fails. The
        // wait does not run the main looper, so it only suits callbacks delivered on another
        // thread.
        latch = CountDownLatch(1)
        block()
        assertTrue(latch.await(5, TimeUnit.SECONDS))
    }

    private fun record(value: Any?) {
        results.add(value)
        // Counting down after the add means call returns only once the value is in results.
        latch.countDown()
    }

    /**
     * Consumes the next recorded request and parses its body as a JSON object.
     */
    private fun body() = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject

    @Test
    fun aGatedStartSendsTheScannedTicketAndAFailureCarriesTheServersMessage() {
        server.enqueue(MockResponse().setBody("""{"transactionId":"t1"}"""))
        // The second start gets a 409, and the listener is expected to receive the PmErrorMessage
        // header text. OkHttp matches header names without regard to case.
        server.enqueue(MockResponse().setResponseCode(409).addHeader("PmErrorMessage", "Ticket already used"))
        val listener = object : ParkingSessionRepo.OffstreetSessionStartListener {
            override fun onSuccess(info: OffstreetSessionInfo) = record("started")
            override fun onError(error: String) = record(error)
        }

        call { repo.startOffstreetTicketParking("T-100", listener) }
        call { repo.startOffstreetTicketParking("T-100", listener) }

        // Only the first request is inspected, because both calls send the same ticket.
        val start = server.takeRequest()

        assertEquals("POST", start.method)
        assertEquals("/parking/offstreet/ticket", start.path)
        // The call takes no vehicle, and the body carries VehicleId 0.
        assertEquals("""{"TicketCodeId":"T-100","VehicleId":0}""", start.body.readUtf8())
        assertEquals(listOf<Any?>("started", "Ticket already used"), results)
    }

    @Test
    fun anExtensionPutsTheRequestOnTheRunningSession() {
        server.enqueue(MockResponse().setBody("""{"parkingActionId":43}"""))
        // A 500 with neither a body nor an error header: the callback gets an empty message, which
        // is recorded as error: with nothing after it.
        server.enqueue(MockResponse().setResponseCode(500))
        val request = NewParkingActiveRequest().apply {
            internalZoneCode = "Z1"
            durationInMinutes = 30
            selectedBillingMethodId = 5
        }
        val callback = object : MitaVikRepo.Companion.ParkingSessionCreateCallback {
            override fun onSuccess(response: CreateSessionResponse) = record(response.parkingActionId)
            override fun onError(errorMessage: String) = record("error:$errorMessage")
        }

        call { repo.extendParkingSession(42, request, callback) }
        call { repo.extendParkingSession(42, request, callback) }

        val extend = server.takeRequest()
        assertEquals("PUT", extend.method)
        // The running session's id, 42, goes in the path, and the new request goes in the body.
        assertEquals("/parking/active/42", extend.path)
        val sent = JsonParser.parseString(extend.body.readUtf8()).asJsonObject
        assertEquals("Z1", sent["internalZoneCode"].asString)
        assertEquals(30, sent["durationInMinutes"].asInt)
        assertEquals(5, sent["selectedBillingMethodId"].asInt)
        // 43 is the parkingActionId from the first response.
        assertEquals(listOf<Any?>(43, "error:"), results)
    }

    @Test
    fun aStopSendsTheAppliedDiscountsOnlyForASessionWithValidations() {
        server.enqueue(MockResponse().setBody("""{"id":9}"""))
        server.enqueue(MockResponse().setBody("""{"id":9}"""))
        val callback = object : ParkingSessionStopCallback {
            override fun onSuccess(response: ActionInfo) = record(response.id)
            override fun onError(errorMessage: String) = record(errorMessage)
        }
        // Discounts A and B sit on the price detail. Whether they are sent depends on
        // hasValidations, which the second call sets through copy.
        val session = ActionInfo(id = 9, priceDetail = PriceDetail().apply { appliedDiscounts = arrayListOf("A", "B") })
        val mitaVikRepo = MitaVikRepo(context)

        call { mitaVikRepo.stopParkingSession(session, callback) }
        call { mitaVikRepo.stopParkingSession(session.copy(hasValidations = true), callback) }

        val plain = server.takeRequest()
        assertEquals("DELETE", plain.method)
        // encodedPath is compared because path would include the query string.
        assertEquals("/parking/active/9", plain.requestUrl!!.encodedPath)
        assertEquals("9", plain.requestUrl!!.queryParameter("id"))
        assertEquals("1", plain.requestUrl!!.queryParameter("ParkingActionType"))
        // Without validations, the discounts are replaced by the literal {NONE}.
        assertEquals("{NONE}", plain.requestUrl!!.queryParameter("SelectedDiscounts"))
        // With validations, the applied discounts are joined with commas: A and B give A,B.
        assertEquals("A,B", server.takeRequest().requestUrl!!.queryParameter("SelectedDiscounts"))
        assertEquals(listOf<Any?>(9, 9), results)
    }

    @Test
    fun aReservationGoesIntoACartOrderWithItsProductVehicleAndPayment() {
        server.enqueue(MockResponse().setBody("""{"orderId":77,"totalPrice":12.5}"""))

        call {
            // The arguments are, in order: zone code, product id 3, start and stop times, vehicle
            // id 11 and billing method id 22, each checked in the body below.
            repo.addReservationToCart("Z9", 3, "2026-12-20T10:00:00", "2026-12-20T12:00:00", 11, 22,
                object : ParkingSessionRepo.ReservationCartCallback {
                    override fun onSuccess(cartResponse: ReservationCartResponse?) = record(cartResponse?.totalPrice)
                    override fun onError(errorMessage: String) = record(errorMessage)
                })
        }

        val order = body()
        assertEquals("Z9", order["internalZoneCode"].asString)
        assertEquals(3, order["productId"].asInt)
        assertEquals("2026-12-20T10:00:00", order["startDate"].asString)
        assertEquals("2026-12-20T12:00:00", order["stopDate"].asString)
        assertEquals(11, order["vehicleId"].asInt)
        assertEquals(22, order["billingMethodId"].asInt)
        // totalPrice is read as a BigDecimal, whose equals also compares scale, so the 12.5 in the
        // JSON must match BigDecimal("12.5") with one decimal place.
        assertEquals(listOf<Any?>(BigDecimal("12.5")), results)
    }
}
