/*
 * Holds a reservation session with its zone, price, and start and stop times kept as UTC strings.
 * Each read parses those strings again, so reassigning them changes every derived time. The active
 * and upcoming checks compare the current UTC time against the parsed bounds, so their results
 * change as time passes.
 */
package io.mitavik.api.reservation.wire.reservation

import io.mitavik.utils.utils.DateFormatHelper

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

import java.util.Locale

data class ActiveReservationSession(
  val id: Int,
  val zone: ReservationZone,
  var startUtc: String,
  var stopUtc: String,
  var parkingPrice: ParkingPrice
) {
  companion object {
    val dateFormater: DateTimeFormatter = DateFormatHelper.getSimpleFormat(
      "yyyy-MM-dd'T'HH:mm:ss",
      Locale.US,
      TimeZone.getTimeZone("UTC")
    )

    val dateFormatterNew: DateTimeFormatter = DateFormatHelper.getSimpleFormat(
      "yyyy-MM-dd'T'HH:mm:ss",
      Locale.US,
      TimeZone.getTimeZone("UTC")
    )

    val calendarFormater: DateTimeFormatter = DateFormatHelper.getSimpleFormat(
      "EEE MMM dd HH:mm:ss zzz yyyy",
      Locale.US
    )
  }

  /**
   * Parsing runs on every read and fails if the string does not fit the formatter.
   */
  val startDateUTC: ZonedDateTime
    get() = ZonedDateTime.parse(startUtc, dateFormatterNew)
  val endDateUTC: ZonedDateTime
    get() = ZonedDateTime.parse(stopUtc, dateFormatterNew)

  val startDateUtc: ZonedDateTime
    get() = ZonedDateTime.parse(startUtc, dateFormatterNew)
  val stopDateUtc: ZonedDateTime
    get() = ZonedDateTime.parse(stopUtc, dateFormatterNew)

  val nowDateUtc: ZonedDateTime
    get() {
      return ZonedDateTime.now().withZoneSameInstant(ZoneId.of("UTC"))
    }

  /**
   * Both bounds are exclusive. At exactly the start instant, the session is neither active nor
   * upcoming.
   */
  val isActiveSession: Boolean
    get() = nowDateUtc.isAfter(startDateUtc) && nowDateUtc.isBefore(stopDateUtc)
  val isUpcoming: Boolean
    get() = startDateUtc.isAfter(nowDateUtc)

  /**
   * Only zoneId is compared, so zones that differ in other fields still match.
   */
  fun isSameZone(otherZone: ReservationZone): Boolean {
    return otherZone.zoneId == zone.zoneId
  }
}
