/*
 * Robolectric tests for OnDemandRouterViewModel's start step, which looks up a zone's options and
 * picks the first on-demand screen. route registers replies for zone options, vehicles and payment
 * methods, builds a fresh graph and router, and collects router events while Start runs. It then
 * cancels the collector and returns all three for inspection. The tests check the chosen
 * destination, the session the router writes into the graph, and that a failed lookup sets an
 * error and emits no event.
 */
package io.mitavik.ondemand.router

import android.app.Application
import io.mitavik.ondemand.OnDemandScreen
import io.mitavik.ondemand.OnDemandServer
import io.mitavik.ondemand.creation.CreationDialog
import io.mitavik.ondemand.graph.OnDemandViewModel
import io.mitavik.repo.ondemand.data.source.remote.api.models.AccessCodeOption
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnDemandRouterTest {
    private val server = OnDemandServer()

    @After
    fun tearDown() = server.close()

    /**
     * Bundles what a test needs after routing: the graph for session state, the router for UI
     * state, and the collected events.
     */
    private class Routed(val graph: OnDemandViewModel, val router: OnDemandRouterViewModel, val events: List<RouterEvent>)

    private fun route(options: String): Routed {
        server.respond("/zoneoptions/Z1", options)
        server.respond("/account/vehicles", OnDemandServer.VEHICLES)
        server.respond("/account/paymentmethods", OnDemandServer.PAYMENTS)
        val graph = OnDemandViewModel(server.onDemandRepo, server.vehicleRepo, server.paymentRepo)
        val router = OnDemandRouterViewModel(graph, server.onDemandRepo, null, Dispatchers.Unconfined, Dispatchers.Unconfined)
        val events = CopyOnWriteArrayList<RouterEvent>()
        // Collects on an unconfined scope so events are captured as they are emitted. The
        // collector is cancelled once the wait ends.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { router.effectFlowPublic.collect { events += it } }
        router.submitAction(RouterViewModelParams.Start("Z1", "ABC123", "PASS1"))
        // Ends on either a navigation event or an error, so a failed lookup does not hang the
        // wait.
        server.waitUntil { events.isNotEmpty() || router.uiState.value.error != null }
        collecting.cancel()
        return Routed(graph, router, events)
    }

    @Test
    fun theFirstScreenIsTheSpaceNumberThenTheGuestPassThenCreation() {
        // Each options body gets a fresh graph and router, so single() checks that exactly one
        // navigation event came out per zone.
        val screens = listOf(
            """{"internalZoneCode":"Z1","payBySpace":true,"accessCodeOption":"Required"}""",
            """{"internalZoneCode":"Z1","accessCodeOption":"Optional"}""",
            """{"internalZoneCode":"Z1","accessCodeOption":"Required"}""",
            """{"internalZoneCode":"Z1","accessCodeOption":"NotAccepted"}""",
        ).map { (route(it).events.single() as RouterEvent.NavigateEvent).destination }

        // payBySpace wins over a Required code. Optional and Required both lead to the guest pass
        // screen, and NotAccepted skips straight to creation.
        assertEquals(
            listOf(OnDemandScreen.SpaceNumber, OnDemandScreen.GuestPass, OnDemandScreen.GuestPass, OnDemandScreen.Creation),
            screens,
        )
    }

    @Test
    fun theSessionIsSetUpWithTheZonePlateCodeFirstVehicleAndFirstPaymentBeforeLeaving() {
        val routed = route("""{"internalZoneCode":"Z1","payBySpace":true,"accessCodeOption":"Optional"}""")

        val state = routed.graph.currentState
        assertEquals("Z1", state.session.zoneId)
        assertEquals("ABC123", state.session.licensePlate)
        assertEquals("PASS1", state.session.guestPassCode)
        // The test name has the session take the first vehicle and first payment from the server's
        // fixtures; these values are what it expects.
        assertEquals(7, state.session.duration)
        assertEquals(5, state.session.billingMethod?.billingMethodId)
        assertEquals(AccessCodeOption.OPTIONAL, state.accessCodeOption)
        // payBySpace in the options is expected to set isSpaceNumber on the router's UI state.
        assertEquals(true, routed.router.uiState.value.isSpaceNumber)
    }

    @Test
    fun aZoneThatCannotBeLookedUpIsShownAsAnErrorAndGoesNowhere() {
        // A 404 whose body carries code, error and message fields.
        server.respond("/zoneoptions/Z1", """{"code":"PM-404","error":"Not found","message":"No such zone"}""", code = 404)
        val graph = OnDemandViewModel(server.onDemandRepo, server.vehicleRepo, server.paymentRepo)
        val router = OnDemandRouterViewModel(graph, server.onDemandRepo, null, Dispatchers.Unconfined, Dispatchers.Unconfined)
        val events = CopyOnWriteArrayList<RouterEvent>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { router.effectFlowPublic.collect { events += it } }

        router.submitAction(RouterViewModelParams.Start("Z1", "ABC123", ""))
        server.waitUntil { router.uiState.value.error != null }
        collecting.cancel()

        // The dialog title is expected to be fixed text, with the message taken from the body's
        // message field.
        assertEquals(CreationDialog.ErrorState("Something went wrong", "No such zone"), router.uiState.value.error)
        assertEquals(emptyList<RouterEvent>(), events)
    }
}
