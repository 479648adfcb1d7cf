/*
 * Checks that Analog forwards each call to every inserted tape. Analog.m records as MARKETING and
 * Analog.p as PRODUCT. A data event supplies its own args, and a plain event without args records
 * null. Analog is called on the type itself, so inserted tapes stay registered until ejected,
 * which is why tearDown ejects them all.
 */
package io.mitavik.analytics.logging

import io.mitavik.analytics.events.AnalyticsDataEvent
import io.mitavik.analytics.events.AnalyticsEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalogTest {
    /**
     * Records each call as one string so the full call sequence can be compared.
     */
    private class Tape : CassetteTape() {
        val calls = mutableListOf<String>()
        override fun record(type: AnalyticsLogType, event: AnalyticsEvent, args: Map<String, Any>?) {
            calls += "$type ${event.eventId} $args"
        }
        override fun updateUser(userId: String?, email: String) {
            calls += "user $userId $email"
        }
        override fun updateScreen(screenKey: String, screenValue: String) {
            calls += "screen $screenKey $screenValue"
        }
    }

    private val event = object : AnalyticsEvent { override val eventId = "tapped" }
    private val dataEvent = object : AnalyticsDataEvent {
        override val eventId = "paid"
        override fun args(): Map<String, Any> = mapOf("amount" to 3)
    }

    @After
    fun tearDown() = Analog.ejectAll()

    @Test
    fun everyInsertedTapeGetsEachCallAsMarketingOrProductAndAnEjectedTapeNoMore() {
        val first = Tape()
        val second = Tape()
        Analog.insert(first, second)

        // The data event's args come from its args(), without the caller passing any.
        Analog.m(dataEvent)
        Analog.p(event, mapOf("zone" to "12"))
        Analog.updateUser("7", "a@b.c")
        Analog.updateScreen("Park", "ParkFragment")
        val expected = listOf("MARKETING paid {amount=3}", "PRODUCT tapped {zone=12}", "user 7 a@b.c", "screen Park ParkFragment")
        assertEquals(expected, first.calls)
        assertEquals(expected, second.calls)

        Analog.eject(second)
        Analog.p(event)
        assertEquals("PRODUCT tapped null", first.calls.last())
        // Still four, so the ejected tape got none of the calls made after eject.
        assertEquals(4, second.calls.size)
    }
}
