/*
 * Robolectric tests that drive OnDemandCreationViewModel against canned HTTP replies from
 * OnDemandServer. They check two things: the query strings the model sends, and the state it
 * leaves in the shared OnDemandViewModel graph. The creation helper registers replies for the
 * zone, entitlements, signage-code zones and price paths, then builds the model and blocks until
 * it has loaded or failed. Each test then submits CreationAction values and polls with waitUntil
 * before asserting, because results arrive through HTTP calls.
 */
package io.mitavik.ondemand.creation

import android.app.Application
import android.content.Context
import android.os.Bundle
import io.mitavik.analytics.events.AnalyticsDataEvent
import io.mitavik.analytics.events.AnalyticsEvent
import io.mitavik.analytics.events.AnalyticsEventLogger
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.ondemand.OnDemandServer
import io.mitavik.ondemand.confirmation.CreationAnalytics
import io.mitavik.ondemand.confirmation.PaymentChangeAnalyticsUseCase
import io.mitavik.ondemand.graph.OnDemandState
import io.mitavik.ondemand.graph.OnDemandViewModel
import io.mitavik.ondemand.graph.SessionParams
import io.mitavik.repo.ondemand.domain.models.ParkingNotAllowedError
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.billing.CardInfo
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnDemandCreationTest {
    private val server = OnDemandServer()
    /**
     * Discards every event, so the two analytics use cases can be built without a real logger.
     */
    private val logger = object : AnalyticsEventLogger {
        override fun log(event: AnalyticsDataEvent) = Unit
        override fun log(event: AnalyticsEvent, bundle: Bundle?) = Unit
    }
    /**
     * Billing method id 5 is expected back as SelectedBillingMethodId in the price query. The
     * brand visa is what the mastercard-only zone in the second test refuses.
     */
    private val visa = BillingMethod().apply {
        billingMethodId = 5
        billingType = "Creditcard"
        creditCard = CardInfo().apply { cardBrand = "visa" }
    }
    /**
     * Built once per test instance with a preset session, so zone Z1, plate "12" and pass PASS1
     * flow into every query the creation model sends.
     */
    private val graph = OnDemandViewModel(
        server.onDemandRepo, server.vehicleRepo, server.paymentRepo,
        OnDemandState.initial().copy(
            session = SessionParams(zoneId = "Z1", duration = 7, billingMethod = visa, licensePlate = "12", guestPassCode = "PASS1"),
        ),
    )

    @After
    fun tearDown() = server.close()

    /**
     * Each call registers fresh replies and returns a new model tied to the same graph, so a test
     * can build several models with different zone or price bodies.
     */
    private fun creation(zone: String = OnDemandServer.zone(), price: String = OnDemandServer.price(4.5)): OnDemandCreationViewModel {
        server.respond("/parking/zone/Z1", zone)
        server.respond("/api/locations/v1/locations/Z13/entitlements", """{"amenities":[],"restrictions":[]}""")
        // Two zones sharing signage code 1001 are what make the first test expect a zone list of
        // size 2.
        server.respond("/parking/zones/1001", """{"zones":[{"internalZoneCode":"Z1","signageCode":"1001"},{"internalZoneCode":"Z2","signageCode":"1001"}]}""")
        server.respond("/parking/price/Z1", price)
        // Passing Dispatchers.Unconfined for both dispatchers starts coroutines on the calling
        // thread. The waitUntil ends on either a filled zone list or a dialog, so error cases
        // return too.
        return OnDemandCreationViewModel(
            server.onDemandRepo, graph,
            NetworkConfigProvider("app", server.context.getSharedPreferences("network", Context.MODE_PRIVATE)),
            CreationAnalytics(logger), PaymentChangeAnalyticsUseCase(logger),
            CreationAction.Initialize, Dispatchers.Unconfined, Dispatchers.Unconfined,
        ).apply { server.waitUntil { uiState.value.zoneList.isNotEmpty() || uiState.value.dialog != null } }
    }

    /**
     * Maps each query parameter name of the latest request to that path to its first value. last()
     * throws if the path was never requested, and the !! fails the test if no URL was recorded.
     */
    private fun lastQuery(path: String) = server.requestsTo(path).last().requestUrl!!.let { url ->
        url.queryParameterNames.associateWith { url.queryParameter(it) }
    }

    @Test
    fun aDurationAndThenAVehicleArePricedForTheVehicleMinutesBlockPaymentAndPass() {
        val model = creation()
        // The initial zone lookup is expected to send plate "12" as spaceNumber and the pass as
        // accessCode.
        assertEquals(mapOf("vehicleId" to "7", "spaceNumber" to "12", "accessCode" to "PASS1"), lastQuery("/parking/zone/Z1"))
        assertEquals(2, model.uiState.value.zoneList.size)

        // 90 is expected back as TimeBlockQuantity with unit Minutes, and 3 as timeBlockId.
        model.submitAction(CreationAction.DurationSelected(90, 3))
        server.waitUntil { graph.currentState.pricing != null }
        assertEquals(
            mapOf("vehicleId" to "7", "TimeBlockQuantity" to "90", "timeBlockId" to "3", "SelectedBillingMethodId" to "5",
                "accessCode" to "PASS1", "TimeBlockUnit" to "Minutes"),
            lastQuery("/parking/price/Z1"),
        )
        // 4.5 is the helper's default price body.
        assertEquals(4.5, graph.currentState.pricing?.totalPrice?.amount)
        assertEquals(setOf("SPRING"), graph.currentState.session.promoCodes)

        // A vehicle change is expected to re-query both the zone and the price. The wait counts
        // price requests, so it ends only after the second one.
        model.submitAction(CreationAction.VehicleIdSelected(8))
        server.waitUntil { server.requestsTo("/parking/price/Z1").size == 2 }
        assertEquals("8", lastQuery("/parking/zone/Z1")["vehicleId"])
        assertEquals("8", lastQuery("/parking/price/Z1")["vehicleId"])
        assertEquals(8, graph.currentState.session.duration)
    }

    @Test
    fun aFreeQuoteOpensTheFreeParkingDialogAndARefusedCardIsShownAsNotAccepted() {
        // A price body of 0.0 gives a free quote.
        val free = creation(price = OnDemandServer.price(0.0))
        // A null time block id is allowed here. The wait below ends on any dialog other than NONE.
        free.submitAction(CreationAction.DurationSelected(30, null))
        server.waitUntil { free.uiState.value.dialogType != CreationDialogType.NONE }
        assertEquals(CreationDialogType.FREE_PARKING, free.uiState.value.dialogType)

        // The helper's wait also ends on a dialog, so the refusal is already in the state when
        // this returns.
        val refused = creation(zone = OnDemandServer.zone(cards = "mastercard"))
        assertEquals(CreationDialog.NotAllowedError(ParkingNotAllowedError.PAYMENT_NOT_ACCEPTED), refused.uiState.value.dialog)
    }
}
