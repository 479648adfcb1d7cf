package io.mitavik.analytics

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.braze.logReservationEvent
import io.mitavik.analytics.braze.logStartParkingSession
import io.mitavik.analytics.logging.toBundle
import io.mitavik.utils.location.CityState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventMappingTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val lines = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            lines += message
        }
    }

    @Before
    fun setUp() = Timber.plant(tree)

    @After
    fun tearDown() = Timber.uproot(tree)

    @Test
    fun toBundleKeepsEveryArgUnderItsKeyWithItsType() {
        val bundle = mapOf("Page" to 2, "Time" to 90L, "ADA" to true, "Permission" to "Granted").toBundle()

        assertEquals(4, bundle.size())
        assertEquals(2, bundle.getInt("Page"))
        assertEquals(90L, bundle.getLong("Time"))
        assertEquals(true, bundle.getBoolean("ADA"))
        assertEquals("Granted", bundle.getString("Permission"))
    }

    @Test
    fun brazeSessionAndReservationEventsCarryTheirPropertiesUnderBrazeKeys() {
        BrazeCustomEvents.logStartParkingSession(
            context, "12", "Acme", "4321", CityState("Milwaukee", "WI", "53202"), "3.50", "0.35"
        )
        BrazeCustomEvents.logReservationEvent(context, "", "Lot A", "Concert", CityState("Milwaukee", null))

        val session = lines.single { it.startsWith("BrazeEvent START_PARKING_SESSION: ") }
        assertTrue(session, session.endsWith(
            " ,State: WI ,Supplier ID: 12 ,Supplier Name: Acme ,Zone Number: 4321 ,Zip Code: 53202"
        ))
        val reservation = lines.single { it.startsWith("BrazeEvent PURCHASE_EVENT_RESERVATION: ") }
        assertTrue(reservation, reservation.contains("Venue Name: Lot A ,Event Name: Concert ,City, State: "))
        assertTrue(reservation, reservation.endsWith(" ,State: Empty String Entered"))
    }
}
