/*
 * Runs TicketTakeoverRepo against a MockWebServer whose replies are queued in order, using a
 * snake_case Gson converter. Each test therefore enqueues exactly the replies its calls use, in
 * the order the calls happen. The first test covers creating a session, including a 409 duplicate
 * that still yields a session uuid. The second covers polling the status until a failed payment.
 * results() cuts the collected LRE emissions down to their results, so loading entries do not
 * affect the assertions.
 */
package io.mitavik.networking

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.providers.SnakeCaseGsonProvider
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.networking.api.TicketTakeoverInterface
import io.mitavik.networking.repo.TicketTakeoverRepo
import io.mitavik.networking.shared.BarcodeType
import io.mitavik.networking.shared.TicketTakeoverStatus
import io.mitavik.utils.loading.LRE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
class TicketTakeoverRepoTest {
    /**
     * Started at construction so its url exists when Retrofit is built below.
     */
    private val server = MockWebServer().apply { start() }
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Holds the pm auth token, which appears in the request body as user_token.
     */
    private val config = NetworkConfigProvider("app", context.getSharedPreferences("tt_test", Context.MODE_PRIVATE))
    private val repo = TicketTakeoverRepo(
        ticketApi = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create(SnakeCaseGsonProvider.gson))
            .client(OkHttpClient())
            .build()
            .create(TicketTakeoverInterface::class.java),
        networkConfig = config,
        connectivityStatus = object : ConnectivityStatus {
            override fun isOnline() = true
        },
        dispatcher = Dispatchers.Unconfined
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * Keeps only emissions that carry a result, dropping loading and error entries.
     */
    private fun <T> List<LRE<T>>.results() = filter { it.hasResult }.map { it.result }

    @Test
    fun aScannedTicketStartsASessionAndADuplicateScanContinuesTheExistingOne() = runBlocking {
        config.pmAuthToken = "pm-token"
        server.enqueue(MockResponse().setBody("""{"uuid":"session-1","message":"ok"}"""))
        // The second reply is a 409 that still names an existing session.
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"uuid":"session-0","error_code":"GPK-1008","error":"duplicate"}"""))

        // Uses the first queued reply.
        assertEquals(listOf("session-1"), repo.createTicketTakeoverSession("Z1", "T-42", BarcodeType.QRCODE).toList().results())
        val sent = server.takeRequest().body.readUtf8()
        // Field names are snake_case from the converter, and the barcode type is sent by its enum
        // name.
        assertEquals("""{"internal_zone_code":"Z1","ticket":"T-42","user_token":"pm-token","card_type":"QRCODE"}""", sent)
        // The 409 gives the existing session's uuid as a result, not an error.
        assertEquals(listOf("session-0"), repo.createTicketTakeoverSession("Z1", "T-42", BarcodeType.QRCODE).toList().results())
    }

    @Test
    fun theStatusIsPolledWhilePendingAndAFailedPaymentIsAPaymentError() = runBlocking {
        // The first state is not final, so the repo asks again and receives PaymentFailed.
        server.enqueue(MockResponse().setBody("""{"state":"Pushed"}"""))
        server.enqueue(MockResponse().setBody("""{"state":"PaymentFailed"}"""))

        val emitted = repo.getTicketTakeoverSessionStatus("session-1").toList()

        // The only error emitted is the PaymentError object.
        assertEquals(listOf(TicketTakeoverRepo.PaymentError), emitted.filter { it.hasError }.map { it.error })
        assertEquals("/ticket-takeover/sessions/session-1", server.takeRequest().path)
        // Exactly two requests, one per queued state, so polling ends at PaymentFailed.
        assertEquals(2, server.requestCount)
    }
}
