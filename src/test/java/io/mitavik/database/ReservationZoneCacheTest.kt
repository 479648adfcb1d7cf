/*
 * Checks the reservation-zone cache in an in-memory ReservationZoneDB while the JVM default time
 * zone is America/Chicago. It asserts that freshly cached zones come back with their child rows
 * while an aged one is filtered out. Time-frame lookups need the exact geohash and an overlapping
 * window. DateTypeConverter writes dates as UTC text and keeps a zoned time's offset. setUp sets
 * the zone and opens the database; tearDown closes it and puts the zone back.
 */
package io.mitavik.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.mitavik.database.core.DateTypeConverter
import io.mitavik.database.reservation.ReservationZoneDB
import io.mitavik.database.reservation.models.GpsPointsEntity
import io.mitavik.database.reservation.models.IdentifierEntity
import io.mitavik.database.reservation.models.PriceLineEntity
import io.mitavik.database.reservation.models.ReservationZoneEntity
import io.mitavik.database.reservation.models.ReservationZoneFullEntity
import io.mitavik.database.reservation.models.ReservationZoneInfoEntity
import io.mitavik.database.reservation.models.ReservationZoneTimeFrameEntity
import io.mitavik.database.reservation.models.ZoneRedemptionInstructionsEntity
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Date
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReservationZoneCacheTest {
    private lateinit var db: ReservationZoneDB
    /**
     * Captured when the instance is built so tearDown can restore it and later tests run with the
     * original default zone.
     */
    private val defaultZone = TimeZone.getDefault()

    private fun zone(id: Int, geoHash: String) = ReservationZoneEntity(
        id, "Z$id", "Lot $id", "RES", null, "2026-01-01", "0.4", 43.04, -87.91, geoHash,
        IdentifierEntity(7, "LOT", "123"),
        ReservationZoneInfoEntity(9, "1 Main St", "Milwaukee", "WI", "US", "53202", "24h", "Covered", null, "$12")
    )

    @Before
    fun setUp() {
        // The app runs in Milwaukee: the device zone is behind UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"))
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ReservationZoneDB::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        TimeZone.setDefault(defaultZone)
    }

    @Test
    fun aZoneJustCachedIsFoundWithItsChildRowsAndAStaleOneIsNot() {
        val dao = db.reservationZoneDao()
        dao.insert(ReservationZoneFullEntity(zone(1, "dp9dz1")))
        // A cache date 31 minutes old, taken in UTC, makes zone 2 stale, so neither lookup below
        // returns it.
        dao.insert(ReservationZoneFullEntity(zone(2, "dp9dz2")).copy(cacheDate = LocalDateTime.now(ZoneOffset.UTC).minusMinutes(31)))
        // Child rows exist only for zone 1, so `found[0]` can be checked against them.
        db.gpsPointsDao().insert(GpsPointsEntity(zoneId = 1, longitude = -87.91, latitude = 43.04))
        db.priceLineDao().insert(PriceLineEntity(zoneId = 1, label = "Total", value = "$12", type = "total"))
        db.zoneRedemptionInstructionsDao().insert(ZoneRedemptionInstructionsEntity(zoneId = 1, instruction = "Show the pass"))

        val found = dao.findAllById(listOf(1, 2))

        assertEquals(listOf(zone(1, "dp9dz1")), found.map { it.reservationZone })
        assertEquals(listOf("Show the pass"), found[0].zoneRedemptionInstructions!!.map { it.instruction })
        assertEquals(listOf(-87.91), found[0].gpsPoints!!.map { it.longitude })
        assertEquals(listOf("$12"), found[0].pricingLines!!.map { it.value })
        // The four-character prefix matches zone 1's geohash; zone 2 shares it but is stale.
        assertEquals(listOf(1), dao.findByGeohash("dp9d").map { it.reservationZone.zoneId })
    }

    @Test
    fun aTimeFrameIsFoundByAnOverlappingWindowForItsOwnGeohashOnly() {
        // The frame runs from 09:00 to 12:00 at UTC-5.
        val start = ZonedDateTime.of(2026, 5, 1, 9, 0, 0, 0, ZoneOffset.ofHours(-5))
        val end = start.plusHours(3)
        db.reservationZoneTimeFrameDao().insert(ReservationZoneTimeFrameEntity(zoneId = 1, startTime = start, endTime = end, geoHash = "dp9dz1"))

        // The window 10:00 to 13:00 overlaps the frame, so zone 1 is found.
        assertEquals(listOf(1), db.reservationZoneTimeFrameDao().selectAll("dp9dz1", start.plusHours(1), end.plusHours(1)).map { it.zoneId })
        // Unlike the zone lookup, a geohash prefix finds no time frame.
        assertEquals(emptyList<Int>(), db.reservationZoneTimeFrameDao().selectAll("dp9d", start, end).map { it.zoneId })
        // A window from 13:00 to 14:00 begins after the frame ends, so nothing matches.
        assertEquals(emptyList<Int>(), db.reservationZoneTimeFrameDao().selectAll("dp9dz1", end.plusHours(1), end.plusHours(2)).map { it.zoneId })
    }

    @Test
    fun datesAreStoredAsUtcTextAndZonedTimesKeepTheirOffset() {
        val converter = DateTypeConverter()
        // The text is in UTC rather than the Chicago default, which would have given an earlier
        // hour.
        assertEquals("1970-01-01 00:00:00", converter.dateToTimestamp(Date(0)))
        assertEquals(Date(0), converter.fromTimestamp("1970-01-01 00:00:00"))

        val zoned = ZonedDateTime.of(2026, 5, 1, 9, 30, 0, 0, ZoneOffset.ofHours(2))
        // The offset is written out as +0200, so parsing the string back gives an equal
        // ZonedDateTime.
        assertEquals("2026-05-01 09:30:00 +0200", converter.fromZonedDateTime(zoned))
        assertEquals(zoned, converter.stringToZonedDate(converter.fromZonedDateTime(zoned)))
    }
}
