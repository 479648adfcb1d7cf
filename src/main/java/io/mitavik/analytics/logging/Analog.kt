/*
 * Fans every logging call out to registered CassetteTape sinks, and is itself a CassetteTape so it
 * can be passed wherever one is expected. Writers change a list under its lock, then publish a
 * fresh array copy through a volatile field. Dispatch only iterates that copy, without locking, so
 * inserting or ejecting during a dispatch does not affect the loop in progress. Tapes are called
 * in insertion order, and a tape inserted twice receives each call twice.
 */
package io.mitavik.analytics.logging

import io.mitavik.analytics.UserInformationUpdater
import io.mitavik.analytics.events.AnalyticsDataEvent
import io.mitavik.analytics.events.AnalyticsEvent
import java.util.Collections
import kotlin.jvm.JvmStatic

object Analog : CassetteTape(), UserInformationUpdater {

    /**
     * Authoritative list, changed only while holding its own monitor.
     */
    private val cassettes = mutableListOf<CassetteTape>()

    /**
     * Copy-on-write snapshot; volatile so dispatching threads see the newest array without
     * synchronizing.
     */
    @Volatile
    private var cassetteArray = emptyArray<CassetteTape>()

    @JvmStatic
    fun asCassetteTape(): CassetteTape {
        return this
    }

    /**
     * Each m, p and record override relays its arguments unchanged to every tape in the current
     * snapshot.
     */
    override fun m(event: AnalyticsDataEvent) {
        cassetteArray.forEach {
            it.m(event)
        }
    }

    override fun m(event: AnalyticsEvent, args: Map<String, Any>) {
        cassetteArray.forEach {
            it.m(event, args)
        }
    }

    override fun m(event: AnalyticsEvent) {
        cassetteArray.forEach {
            it.m(event)
        }
    }

    override fun p(event: AnalyticsDataEvent) {
        cassetteArray.forEach {
            it.p(event)
        }
    }

    override fun p(event: AnalyticsEvent, args: Map<String, Any>) {
        cassetteArray.forEach {
            it.p(event, args)
        }
    }

    override fun p(event: AnalyticsEvent) {
        cassetteArray.forEach {
            it.p(event)
        }
    }

    @JvmStatic
    fun insert(cassetteTape: CassetteTape) {
        // Self-insertion is refused because dispatch would then call back into Analog without end.
        if (cassetteTape === this) throw IllegalArgumentException("Cannot insert Analog into itself.")
        synchronized(cassettes) {
            cassettes.add(cassetteTape)
            cassetteArray = cassettes.toTypedArray()
        }
    }

    @JvmStatic
    fun insert(vararg cassetteTapes: CassetteTape?) {
        // Every element is checked before the lock is taken, so one bad entry leaves the list
        // unchanged rather than partly added.
        for (cassette in cassetteTapes) {
            if (cassette == null) throw IllegalArgumentException("cassettess contained null")
            if (cassette === this) throw IllegalArgumentException("Cannot insert Analog into itself.")
        }

        synchronized(cassettes) {
            cassettes.addAll(cassetteTapes.filterNotNull())
            cassetteArray = cassettes.toTypedArray()
        }
    }

    @JvmStatic
    fun eject(cassetteTape: CassetteTape) {
        synchronized(cassettes) {
            // remove drops only the first matching occurrence; an unknown tape throws, and the
            // snapshot stays as it was.
            if (!cassettes.remove(cassetteTape)) {
                throw IllegalArgumentException("Cannot eject cassettes which is not inserted: $cassetteTape")
            }
            cassetteArray = cassettes.toTypedArray()
        }
    }

    @JvmStatic
    fun ejectAll() {
        synchronized(cassettes) {
            cassettes.clear()
            cassetteArray = emptyArray()
        }
    }

    @JvmStatic
    fun multiDeck(): List<CassetteTape> {
        // Copies under the lock, so the returned list does not change when tapes are later
        // inserted or ejected.
        synchronized(cassettes) { return Collections.unmodifiableList(cassettes.toList()) }
    }

    @get:JvmStatic
    @get:JvmName("cassettesCount")
    val cassettesCount: Int
        get() = cassetteArray.size

    override fun record(type: AnalyticsLogType, event: AnalyticsEvent, args: Map<String, Any>?) {
        cassetteArray.forEach {
            it.record(type, event, args)
        }
    }

    override fun updateUser(userId: String?, email: String) {
        cassetteArray.forEach {
            it.updateUser(userId, email)
        }
    }

    override fun updateScreen(screenKey: String, screenValue: String) {
        cassetteArray.forEach {
            it.updateScreen(screenKey, screenValue)
        }
    }
}
