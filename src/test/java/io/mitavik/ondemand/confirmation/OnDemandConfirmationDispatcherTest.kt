/*
 * Drives OnDemandConfirmationDispatcher end to end over OnDemandServer. It combines a view model
 * seeded with zone Z1, session parameters, a card and a vehicle; real repositories against the
 * local server; and analytics, wallet sheet and router objects that do nothing. Each test
 * registers its purchase replies, builds the dispatcher through dispatcher(), which also registers
 * the price and waits for loading to end, then submits CompleteCheckoutEvent and waits on the
 * local store. One test checks the fields sent to start a session and the purchase log; the other
 * checks how a refused purchase is shown.
 */
package io.mitavik.ondemand.confirmation

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.mitavik.analytics.events.AnalyticsDataEvent
import io.mitavik.analytics.events.AnalyticsEvent
import io.mitavik.analytics.events.AnalyticsEventLogger
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.utils.APIResult
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.notifications.ParkingNotificationProvider
import io.mitavik.ondemand.OnDemandServer
import io.mitavik.ondemand.creation.CreationDialog
import io.mitavik.ondemand.graph.OnDemandState
import io.mitavik.ondemand.graph.OnDemandViewModel
import io.mitavik.ondemand.graph.SessionParams
import io.mitavik.ondemand.logging.PurchaseLoggingUseCase
import io.mitavik.payments.models.PaymentEnumSet
import io.mitavik.repo.ondemand.data.source.remote.api.models.response.ZonesResponseWT
import io.mitavik.repo.ondemand.domain.models.StartedSession
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo
import io.mitavik.repo.payments.util.GpaySheetProvider
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnDemandConfirmationDispatcherTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server and database, closed
     * in tearDown.
     */
    private val server = OnDemandServer()
    private val logger = object : AnalyticsEventLogger {
        override fun log(event: AnalyticsDataEvent) = Unit
        override fun log(event: AnalyticsEvent, bundle: Bundle?) = Unit
    }
    /**
     * Collects what the purchase logging use case receives, so the tests can show which outcomes
     * are logged.
     */
    private val purchases = mutableListOf<StartedSession>()
    /**
     * Shared with the dispatcher; the tests read its state to wait and to assert.
     */
    private val localStore = OnDemandConfirmationLocalStore()

    @After
    fun tearDown() = server.close()

    private fun dispatcher(): OnDemandConfirmationDispatcher {
        // Id 5 matches the billing method in the PAYMENTS fixture.
        val card = BillingMethod().apply { billingMethodId = 5; billingType = "Creditcard" }
        // The zone comes from the same fixture JSON the server could serve, parsed with plain
        // Gson.
        val zone = Gson().fromJson(OnDemandServer.zone(), ZonesResponseWT::class.java).generateFirstOnDemandZone()
        val graph = OnDemandViewModel(
            server.onDemandRepo, server.vehicleRepo, server.paymentRepo,
            OnDemandState.initial().copy(
                zone = zone,
                session = SessionParams(
                    zoneId = "Z1", duration = 7, parkingTime = 90, timeAdjustment = 3, billingMethod = card,
                    licensePlate = "12", guestPassCode = "PASS1",
                ),
                vehicles = listOf(Vehicle(vehicleId = 7, vrn = "ABC123", state = "WI")),
            ),
        )
        // Registered before the dispatcher is built, so a price request made while it loads finds
        // the reply; the SPRING discount sent at checkout comes from here.
        server.respond("/parking/price/Z1", OnDemandServer.price(4.5))
        return OnDemandConfirmationDispatcher(
            localStore, graph, server.paymentRepo, server.vehicleRepo, server.onDemandRepo,
            object : PurchaseLoggingUseCase<StartedSession> {
                override suspend fun log(data: StartedSession) {
                    purchases += data
                }
            },
            CreationAnalytics(logger), PaymentChangeAnalyticsUseCase(logger),
            ParkingNotificationProvider(server.context, ConfigBehavior, server.context.getSharedPreferences("user", Context.MODE_PRIVATE)),
            object : GpaySheetProvider {
                override fun update(gpayAmount: String?, countryCode: String?, creditCards: List<String>) = Unit
                override fun parseResult(resultCode: Int, data: Intent?) = APIResult<DigitalPayPaymentInfo>()
            },
            object : ConfirmationRouter {
                override fun navigateToAddPromoCode(internalZoneCode: String) = Unit
                override fun navigateToPaymentSelection(acceptedPaymentMethods: EnumSet<PaymentEnumSet>) = Unit
            },
            brazeNotificationsEnabled = false,
            dispatcher = Dispatchers.Unconfined,
        ).also { server.waitUntil { !localStore.state.value.isLoading } }
    }

    @Test
    fun checkoutStartsTheSessionWithTheChosenZoneSpacePassVehiclePaymentAndDuration() {
        // The returned 123 is both the id in the follow-up path registered below and the
        // parkingActionId expected in the logged purchase.
        server.respond("/parking/active", """{"parkingActionId":123}""")
        server.respond(
            "/parking/active/123",
            """{"actions":[{"priceDetail":{"totalPrice":4.5},"zone":{"internalZoneCode":"Z1"},"masterId":9,
            "startUtc":"2026-12-15T20:00:00","stopUtc":"2026-12-15T21:30:00"}]}""",
        )
        val model = dispatcher()

        model.submitAction(ConfirmationAction.CompleteCheckoutEvent)
        server.waitUntil { localStore.state.value.paymentSucceeded }

        // single also asserts that checkout sent exactly one start request.
        val request = JsonParser.parseString(server.requestsTo("/parking/active").single().body.readUtf8()).asJsonObject
        assertEquals("Z1", request["internalZoneCode"].asString)
        assertEquals("12", request["spaceNumber"].asString)
        assertEquals("PASS1", request["accessCode"].asString)
        assertEquals(7, request["vehicleId"].asInt)
        assertEquals(5, request["selectedBillingMethodId"].asInt)
        assertEquals(90, request["durationInMinutes"].asInt)
        assertEquals(3, request["timeBlockId"].asInt)
        // The price fixture's one-element discount list goes out as the single string "SPRING".
        assertEquals("SPRING", request["selectedDiscounts"].asString)
        // A successful purchase is logged exactly once, carrying the server's id.
        assertEquals(123L, purchases.single().createdSession.parkingActionId)
        assertEquals(null, localStore.state.value.error)
    }

    @Test
    fun aRefusedPurchaseShowsTheServersMessageAndIsNotLogged() {
        // A 400 whose message field differs from its error field.
        server.respond("/parking/active", """{"code":"PM-1001","error":"Declined","message":"Card declined"}""", code = 400)
        val model = dispatcher()

        model.submitAction(ConfirmationAction.CompleteCheckoutEvent)
        server.waitUntil { localStore.state.value.error != null }

        // The title is fixed, and the body is the server's message field, not its error field.
        assertEquals(CreationDialog.ErrorState("Something went wrong", "Card declined"), localStore.state.value.error)
        // The loading flag is cleared after the failure.
        assertEquals(false, localStore.state.value.isLoading)
        assertEquals(false, localStore.state.value.paymentSucceeded)
        // A failed purchase is never logged.
        assertEquals(emptyList<StartedSession>(), purchases)
    }
}
