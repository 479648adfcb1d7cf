/*
 * Tests of the on-demand zone detail screen against a dispatcher-driven mock server. The server
 * answers three zone codes: one with no garage implementation, one with AMANO and one with EVAL.
 * It records price requests and answers them with a response each test can swap. open adds the
 * fragment with an internalZoneCode argument and waits until the view model's active request has a
 * zone. The tests then choose durations, inspect the price query and the resulting views, check
 * which continue label each garage kind gets, and recreate an activity showing one of the screen's
 * bottom sheets.
 */
package com.mitavik.android.client.fragment

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.R
import com.mitavik.android.client.fragment.ondemand.ZoneDetailBottomSheet
import com.mitavik.android.client.fragment.payments.PaymentsBottomSheet
import com.mitavik.android.client.idleUntil
import com.mitavik.android.client.useServer
import com.mitavik.android.client.utils.PMUtil
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.providers.PhxxRetrofitProvider
import java.math.BigDecimal
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnDemandZoneDetailInfoFragmentTest {
    private val application: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * Price requests in arrival order; the dispatcher appends to it.
     */
    private val priceRequests = mutableListOf<RecordedRequest>()
    /**
     * Read by the dispatcher at request time, so a test can change it between durations. It starts
     * as a 500.
     */
    private var priceResponse = MockResponse().setResponseCode(500)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The path includes the query string, so zone lookups are matched by the code
                // followed by "?".
                val path = request.path ?: ""
                return when {
                    path.startsWith("/zone/Z7?") -> zone("Z7", null)
                    path.startsWith("/zone/G1?") -> zone("G1", "AMANO")
                    path.startsWith("/zone/G2?") -> zone("G2", "EVAL")
                    path.startsWith("/price/") -> { priceRequests.add(request); priceResponse }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // The server is started and the app pointed at it before the Retrofit instance is rebuilt
        // below.
        server.start()
        useServer(application, server)
        // Retrofit calls back on the main thread on Android; on the test JVM it is told so.
        PhxxRetrofitProvider.retrofit = PhxxRetrofitProvider.retrofit!!.newBuilder()
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
    }

    @After
    fun tearDown() {
        // Shuts the server down and flushes the injector after every test.
        server.shutdown()
        APIInjectorUtils.flush()
    }

    /**
     * For example, zone("G1", "AMANO") ends with
     * "supplierId":"3","garageImplementations":["AMANO"]}]}, while a null garage leaves the array
     * out.
     */
    private fun zone(code: String, garage: String?) = MockResponse().setBody(
        """{"zones":[{"internalZoneCode":"$code","signageCode":"107","locationName":"Main St","supplierId":"3"""" +
            (garage?.let { ""","garageImplementations":["$it"]""" } ?: "") + "}]}"
    )

    /**
     * Each call builds its own activity, so a test can open two zones one after another.
     */
    private fun open(code: String): OnDemandZoneDetailInfoFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = OnDemandZoneDetailInfoFragment().apply {
            arguments = Bundle().apply { putString("internalZoneCode", code) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil { fragment.parkViewModel.activeRequest.zone != null }
        return fragment
    }

    @Test
    fun aChosenDurationIsPricedForTheZoneAndShownWithContinue() {
        val fragment = open("Z7")
        // Continue stays hidden until a price has been loaded.
        assertEquals(View.GONE, fragment.continueButton.visibility)

        priceResponse = MockResponse().setBody("""{"isParkingAllowed":true,"price":[{"totalPrice":2.50}]}""")
        // 90 minutes is sent to /price/Z7 as TimeBlockUnit=MINUTES and TimeBlockQuantity=90, and
        // stored as the active request's duration.
        fragment.timeChosen(90L)
        idleUntil { fragment.continueButton.visibility == View.VISIBLE }
        val url = priceRequests.single().requestUrl!!
        assertEquals("/price/Z7", url.encodedPath)
        assertEquals("MINUTES", url.queryParameter("TimeBlockUnit"))
        assertEquals("90", url.queryParameter("TimeBlockQuantity"))
        assertEquals(90, fragment.parkViewModel.activeRequest.durationInMinutes)
        // The expected label comes from PMUtil.formatPrice, so the test follows that formatter
        // rather than a fixed string.
        assertEquals(PMUtil.formatPrice(BigDecimal("2.50")), fragment.parkingLabelPrice.text.toString())

        priceResponse = MockResponse().setResponseCode(500)
        // The "All day" preset sends its 480 minutes as the quantity.
        fragment.predefinedChosen("All day", 480L)
        idleUntil { fragment.priceLoader.visibility == View.GONE }
        assertEquals("480", priceRequests.last().requestUrl!!.queryParameter("TimeBlockQuantity"))
        // A failed price shows the price_error toast, hides the loader and keeps Continue hidden.
        assertEquals(application.getString(R.string.price_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, fragment.continueButton.visibility)
    }

    @Test
    fun aParkingCodeGarageContinuesToTheCodeAndATicketGarageToTheScan() {
        val codeGarage = open("G1")
        // The AMANO garage continues to a code and counts as a gated continue.
        assertEquals(application.getString(R.string.generate_qr_code), codeGarage.continueButton.text.toString())
        assertTrue(codeGarage.isGatedContinue)

        val ticketGarage = open("G2")
        // The EVAL garage continues to a ticket scan and is not gated.
        assertEquals(application.getString(R.string.scan_your_ticket), ticketGarage.continueButton.text.toString())
        assertEquals(false, ticketGarage.isGatedContinue)
        // Opening a zone alone never requests a price.
        assertTrue(priceRequests.isEmpty())
    }

    /** A sheet shown when the activity is recreated comes back closed, with no toast on the way. */
    private fun recreateWith(sheet: DialogFragment) {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        sheet.show(controller.get().supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()
        // Snapshot of the toast count before recreation, compared afterwards.
        val toasts = ShadowToast.shownToastCount()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation no fragment remains in the new activity's manager.
        assertTrue(controller.get().supportFragmentManager.fragments.isEmpty())
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun aDurationSheetShownWhenTheActivityIsRecreatedCloses() =
        recreateWith(ZoneDetailBottomSheet(OnDemandZoneDetailInfoFragment(), emptyList(), null))

    @Test
    fun aPaymentSheetShownWhenTheActivityIsRecreatedCloses() =
        recreateWith(PaymentsBottomSheet(OnDemandZoneDetailInfoFragment(), SaveAndContinueClickHandler()))
}
