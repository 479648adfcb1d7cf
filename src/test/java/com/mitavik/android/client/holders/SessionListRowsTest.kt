/*
 * Binds an upcoming row and a past row from hand-built ActionInfo values and reads back the texts,
 * text colour and click callback the holders set. Rows are inflated against a detached FrameLayout
 * parent and never attached to it. The past-row test binds one holder twice, so the second bind
 * must overwrite what the first one left, as a recycled row would. Dates and prices are compared
 * as formatted strings, which is why the default locale is pinned before each test.
 */
package com.mitavik.android.client.holders

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.HistoryListItemBinding
import com.mitavik.android.client.databinding.UpcomingListItemBinding
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.zone.Zone
import java.math.BigDecimal
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The upcoming and past session rows: zone title, local start time with zone abbreviation, price, cancelled label. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionListRowsTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val parent by lazy { FrameLayout(context) }

    @Before
    fun usLocale() = Locale.setDefault(Locale.US)

    @Test
    fun upcomingZoneRowShowsZoneTitleLocalTimeAndPrice() {
        // 2026-03-05 is a Thursday, hence Mar, 5, Thu below; the title is expected as "Zone" plus
        // the signage code, with the location name as details.
        val session = ActionInfo(
            zone = Zone().apply { signageCode = "1234"; locationName = "Main St" },
            startLocal = "2026-03-05T14:30:00", timeZoneStandardName = "Central Standard Time",
            priceDetail = PriceDetail().apply { totalPrice = BigDecimal("3.5") }
        )
        val binding = UpcomingListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val tapped = mutableListOf<ActionInfo>()
        ListUpcomingSessionHolder(binding).bind(session, object : ListUpcomingSessionHolder.OnUpcomingSessionListener {
            override fun onViewSessionDetails(parkingSession: ActionInfo) { tapped += parkingSession }
        })

        assertEquals("Zone 1234", binding.listEventUpcomingName.text.toString())
        assertEquals("Main St", binding.listEventUpcomingDetails.text.toString())
        // 14:30 local becomes 2:30 PM, and the standard name Central Standard Time is expected as
        // the short CT.
        assertEquals("2:30 PM CT", binding.listEventUpcomingTime.text.toString())
        assertEquals(listOf("Mar", "5", "Thu"), listOf(binding.listEventUpcomingMonth, binding.listEventUpcomingDate, binding.listEventUpcomingDay).map { it.text.toString() })
        assertEquals("$3.50", binding.listEventUpcomingPrice.text.toString())
        binding.listItemUpcomingContainer.performClick()
        assertEquals(listOf(session), tapped)
    }

    @Test
    fun cancelledPastReservationShowsRedCancelledAndARecycledRowGetsItsPriceBack() {
        val binding = HistoryListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ListPastSessionHolder(binding)
        val listener = object : ListPastSessionHolder.OnPastSessionListener {
            override fun onViewSessionDetails(parkingSession: ActionInfo) {}
        }
        // No price is set here: because the session is cancelled, the price view must read
        // Cancelled in red, and the eventName rather than the zone becomes the title.
        val reservation = ActionInfo(
            zone = Zone().apply { typeId = 2; locationName = "Lot A" }, eventName = "Concert", isCancelled = true,
            startLocal = "2026-03-05T09:05:00", timeZoneStandardName = "Pacific Standard Time"
        )
        holder.bind(reservation, listener)
        assertEquals("Concert", binding.listEventNameHistory.text.toString())
        assertEquals("Lot A", binding.listEventDetailsHistory.text.toString())
        assertEquals("Cancelled", binding.listEventPriceHistory.text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.red), binding.listEventPriceHistory.currentTextColor)
        assertEquals("9:05 AM PT", binding.listEventTimeHistory.text.toString())

        // Rebinding the same holder without the cancelled flag and with a price of 12 must show
        // "$12.00" and reset the colour to black instead of keeping the red from the first bind.
        holder.bind(reservation.copy(isCancelled = false, priceDetail = PriceDetail().apply { totalPrice = BigDecimal("12") }), listener)
        assertEquals("$12.00", binding.listEventPriceHistory.text.toString())
        assertEquals(Color.BLACK, binding.listEventPriceHistory.currentTextColor)
    }
}
