/*
 * Robolectric tests for OnDemandGuestPassViewModel's code check and its access-code requirement.
 * Each model gets its own OnDemandViewModel graph. Its effect flow is collected into the shared
 * effects list on an unconfined scope, so navigation effects from every model built in one test
 * pile up in that one list. validate registers a /verify reply, submits a code for zone Z1, and
 * waits for either an effect or an error dialog. Tests then inspect the recorded /verify requests,
 * the dialog state and the collected effects.
 */
package io.mitavik.ondemand.guestpasscode

import android.app.Application
import android.content.Context
import com.google.gson.JsonParser
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.ondemand.OnDemandScreen
import io.mitavik.ondemand.OnDemandServer
import io.mitavik.ondemand.creation.CreationDialog
import io.mitavik.ondemand.graph.OnDemandState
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
class OnDemandGuestPassTest {
    private val server = OnDemandServer()
    /**
     * The same provider is passed to the model and read back in the header assertion, so both
     * sides use one guestPassApiKey.
     */
    private val networkConfig = NetworkConfigProvider("app", server.context.getSharedPreferences("network", Context.MODE_PRIVATE))
    /**
     * A thread-safe list, because the collecting coroutine appends while the test thread reads.
     */
    private val effects = CopyOnWriteArrayList<GuestPassEffect>()

    @After
    fun tearDown() = server.close()

    /**
     * The collector launched here is never cancelled, so later models in the same test add to the
     * same effects list.
     */
    private fun guestPass(accessCodeOption: AccessCodeOption = AccessCodeOption.OPTIONAL): OnDemandGuestPassViewModel {
        val graph = OnDemandViewModel(
            server.onDemandRepo, server.vehicleRepo, server.paymentRepo,
            OnDemandState.initial().copy(accessCodeOption = accessCodeOption),
        )
        return OnDemandGuestPassViewModel(server.guestPassRepo, networkConfig, graph, null, Dispatchers.Unconfined, Dispatchers.Unconfined)
            .also { model -> CoroutineScope(Dispatchers.Unconfined).launch { model.effectFlowPublic.collect { effects += it } } }
    }

    /**
     * A null response registers no /verify reply and submits an empty code instead of PASS1.
     */
    private fun validate(response: String?): OnDemandGuestPassViewModel {
        response?.let { server.respond("/verify", it) }
        return guestPass().apply {
            submitAction(GuestPassAction.ValidateCode(if (response == null) "" else "PASS1", "Z1"))
            server.waitUntil { effects.isNotEmpty() || uiState.value.dialogErrorState != null }
        }
    }

    @Test
    fun aCodeIsCheckedForTheZoneAndAnActiveOneLeadsToCreation() {
        validate("""{"active":1,"zone":12}""")

        // single() also asserts that exactly one verification request was sent.
        val sent = server.requestsTo("/verify").single()
        assertEquals(networkConfig.guestPassApiKey, sent.getHeader("x-api-key"))
        // The request body is parsed as JSON to check that the code and zone are sent as
        // access_code and zone.
        val body = JsonParser.parseString(sent.body.readUtf8()).asJsonObject
        assertEquals("PASS1", body["access_code"].asString)
        assertEquals("Z1", body["zone"].asString)
        assertEquals(listOf<GuestPassEffect>(GuestPassEffect.NavigateTo(OnDemandScreen.Creation)), effects)
    }

    @Test
    fun aRefusedCodeShowsTheSuppliersMessageOrTheUnknownErrorAndAnEmptyOneIsNotSent() {
        // When active is 0, the supplier's message code and text are expected to become the
        // dialog's ErrorState.
        val refused = validate("""{"active":0,"supplier_error_message_code":"E7","supplier_error_message":"Pass expired"}""")
        assertEquals(CreationDialog.ErrorState("E7", "Pass expired"), refused.uiState.value.dialogErrorState)

        val silent = validate("""{"active":0}""")
        // With no supplier message, the dialog message is expected to be UnknownError's toString.
        assertEquals(GuestPassErrorTypes.UnknownError.toString(), silent.uiState.value.dialogErrorState?.message)

        val empty = validate(null)
        assertEquals(GuestPassErrorTypes.EmptyField.toString(), empty.uiState.value.dialogErrorState?.message)
        // Only the two non-empty codes reached /verify, so the empty one is expected to be
        // rejected before any request.
        assertEquals(2, server.requestsTo("/verify").size)
        // Covers all three models, since they share the effects list.
        assertEquals(emptyList<GuestPassEffect>(), effects)
    }

    @Test
    fun goingOnWithoutACodeIsRefusedOnlyWhereTheZoneRequiresOne() {
        // REQUIRED makes the check raise GuestPassRequired instead of navigating.
        val required = guestPass(AccessCodeOption.REQUIRED).apply { submitAction(GuestPassAction.CheckAccessCodeRequired) }
        server.waitUntil { required.uiState.value.dialogErrorState != null }
        assertEquals(GuestPassErrorTypes.GuestPassRequired.toString(), required.uiState.value.dialogErrorState?.message)
        // Checked before the optional model is built, because its navigation lands in the same
        // list.
        assertEquals(emptyList<GuestPassEffect>(), effects)

        guestPass(AccessCodeOption.OPTIONAL).submitAction(GuestPassAction.CheckAccessCodeRequired)
        server.waitUntil { effects.isNotEmpty() }
        assertEquals(listOf<GuestPassEffect>(GuestPassEffect.NavigateTo(OnDemandScreen.Creation)), effects)
    }
}
