/*
 * Drives the ticket takeover view model with barcodes pushed through a CameraFrames analyzer,
 * which does no image analysis and only forwards the barcodes it is given as results. The view
 * model's TicketTakeoverRepo reaches a MockWebServer through Retrofit with the snake-case Gson, on
 * Dispatchers.IO. Each test reads the first ScanResult effect within 10 seconds and then checks
 * what the server received. The cases are one ticket starting a session, two tickets in one frame,
 * and a missing zone code.
 */
package io.mitavik.gatedbarcodescanner

import android.app.Application
import android.content.Context
import android.util.Size
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.vision.common.InputImage
import io.mitavik.analytics.firebase.FirebaseAnalyticsEventLogger
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.providers.SnakeCaseGsonProvider
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.cameraanalyzer.analyzers.Analyzer
import io.mitavik.cameraanalyzer.analyzers.Barcode
import io.mitavik.networking.repo.TicketTakeoverRepo
import io.mitavik.utils.loading.LRE
import com.google.mlkit.vision.barcode.Barcode as MLBarcode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketTakeoverViewModelTest {
    /**
     * runAnalysis does nothing, so results come only from scan. scan sends all the given barcodes
     * as one LRE result and blocks until sendUpdate returns.
     */
    private class CameraFrames : Analyzer<List<Barcode>>() {
        override suspend fun runAnalysis(image: InputImage, size: Size, orientation: Int) = Unit
        fun scan(vararg barcodes: Barcode) = runBlocking { sendUpdate(LRE.result(barcodes.toList())) }
    }

    private val server = MockWebServer().apply { start() }
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val camera = CameraFrames()

    private fun viewModel(zoneCode: String?) = TicketTakeoverViewModel(
        SavedStateHandle(mapOf("TTIZC" to zoneCode)),
        Dispatchers.IO,
        ticketTakeoverRepo = TicketTakeoverRepo(
            Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create(SnakeCaseGsonProvider.gson)).build().create(),
            NetworkConfigProvider("app", context.getSharedPreferences("tt", Context.MODE_PRIVATE)),
            object : ConnectivityStatus { override fun isOnline() = true },
            dispatcher = Dispatchers.IO
        ),
        barcodeAnalyzer = camera,
        analyticsEventLogger = FirebaseAnalyticsEventLogger(context)
    )

    private fun TicketTakeoverViewModel.scanResult() = runBlocking {
        // Waits up to 10 seconds for the first ScanResult effect and skips any other effects.
        withTimeout(10_000) { viewEffectStream.first { it is TicketTakeoverViewEffect.ScanResult } }
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun oneScannedTicketStartsASessionForTheZoneAndWaitsForItToStart() {
        // Two answers are queued in request order: session creation returning its uuid, then the
        // session's state.
        server.enqueue(MockResponse().setBody("""{"uuid":"session-1"}"""))
        server.enqueue(MockResponse().setBody("""{"state":"SessionStarted"}"""))
        val viewModel = viewModel("Z1")

        camera.scan(Barcode("T-42", MLBarcode.FORMAT_QR_CODE))

        assertEquals(TicketTakeoverViewEffect.ScanResult.SessionStarted, viewModel.scanResult())
        val created = server.takeRequest().body.readUtf8()
        // The creation body carries the zone, the ticket text, and the QR format as card_type
        // QRCODE, all in snake case.
        assertTrue(created, created.contains(""""internal_zone_code":"Z1","ticket":"T-42"""") && created.contains(""""card_type":"QRCODE""""))
        // The session is then fetched by the uuid taken from the first answer.
        assertEquals("/ticket-takeover/sessions/session-1", server.takeRequest().path)
    }

    @Test
    fun twoTicketsInViewAreRejectedWithoutStartingASession() {
        val viewModel = viewModel("Z1")

        camera.scan(Barcode("T-1", MLBarcode.FORMAT_CODE_128), Barcode("T-2", MLBarcode.FORMAT_CODE_128))

        // Two barcodes in one frame yield TooManyBarcodes, and no request is sent.
        assertEquals(TicketTakeoverViewEffect.ScanResult.TooManyBarcodes, viewModel.scanResult())
        assertEquals(0, server.requestCount)
    }

    @Test
    fun withoutAZoneCodeTheScanFailsAtOnce() {
        // A null zone code fails straight away with the repo's GenericError.
        assertEquals(
            TicketTakeoverViewEffect.ScanResult.SessionFailed(TicketTakeoverRepo.GenericError),
            viewModel(null).scanResult()
        )
    }
}
