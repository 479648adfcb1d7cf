/*
 * Holds the details of one parking action, such as its zone, vehicle, price, start and stop times,
 * event data and wallet data, and can be sent as a Serializable object. It can be built from an
 * ActiveReservationSession, which fills only some fields. The time fields are stored as text. The
 * getters below turn that text into date objects on demand. isUpcoming compares the parsed UTC
 * start with the current UTC time.
 */
package io.mitavik.api.shared.models

import io.mitavik.api.reservation.wire.reservation.ActiveReservationSession
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.utils.utils.DateFormatHelper
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.io.Serializable
import java.util.Locale
import java.util.TimeZone

data class ActionInfo(
    var id: Int = 0,
    var zone: Zone? = null,
    var priceDetail: PriceDetail? = null,
    var car: Vehicle? = null,
    var spaceNumber: String? = null,
    var startUtc: String? = null,
    var stopUtc: String? = null,
    var startLocal: String? = null,
    var stopLocal: String? = null,
    var nowUtc: String? = null,
    var canStop: Boolean = false,
    var canExtend: Boolean = false,
    var timeZoneStandardName: String? = null,
    var identifier: Identifier? = null,
    var eventId: Int = 0,
    var masterId: Int = 0,
    var cultureCode: String? = null,
    var chargingCode: String? = null,
    var currency: String? = null,
    var currencySymbol: String? = null,
    var eventName: String? = null,
    var venueName: String? = null,
    var eventStartDateLocal: EventDate? = null,
    var eventStartDateUtc: EventDate? = null,
    var eventEndDateLocal: EventDate? = null,
    var eventEndDateUtc: EventDate? = null,
    var hasValidations: Boolean = false,
    var paidMinutes: Int = 0,
    var isCancelled: Boolean = false,
    var historicalPageNumber: Int = 1,
    var type: String? = null,
    var typeId: Int = 0,
    var gatedExternalUuid: String? = null,
    var internalZoneCode: String? = null,
    var cpsWalletUuid: String? = null,
    var cpsWalletType: String? = null,
    var billingMethodId: Int = 0,
    var rectifiedEndTime: String? = null
) : Serializable {

    /**
     * Copies only the id, zone, UTC start and stop, and price. Every other field keeps its
     * default, so canStop is false, startLocal is null and historicalPageNumber is 1.
     */
    constructor(it: ActiveReservationSession) : this() {
        this.id = it.id
        this.zone = Zone(it.zone)
        this.startUtc = it.startUtc
        this.stopUtc = it.stopUtc
        this.priceDetail = PriceDetail(it.parkingPrice)
    }

    /**
     * An eventId of 0 means the action is not tied to an event.
     */
    fun isEvent(): Boolean {
        return eventId != 0
    }

    /**
     * Parsed again on every access, using DATE_FORMAT_PATTERN in UTC. A null startUtc, or text
     * that doesn't match the pattern, makes the parse throw.
     */
    val startDateUtc: ZonedDateTime
        get() = ZonedDateTime.parse(startUtc, DateFormatHelper.getSimpleFormat(
            DATE_FORMAT_PATTERN, Locale.US, TimeZone.getTimeZone("UTC")))

    val stopDateUtc: ZonedDateTime
        get() = ZonedDateTime.parse(stopUtc, DateFormatHelper.getSimpleFormat(
            DATE_FORMAT_PATTERN, Locale.US, TimeZone.getTimeZone("UTC")))

    /**
     * The local times are parsed with no zone, so their wall-clock values are kept as given and
     * nothing is converted. A null startLocal throws here as well.
     */
    fun getStartDateLocal(): LocalDateTime {
        return LocalDateTime.parse(
            startLocal,
            DateFormatHelper.getSimpleFormat(DATE_FORMAT_PATTERN, Locale.US)
        )
    }

    fun getStopDateLocal(): LocalDateTime {
        return LocalDateTime.parse(
            stopLocal,
            DateFormatHelper.getSimpleFormat(DATE_FORMAT_PATTERN, Locale.US)
        )
    }

    /**
     * The comparison is strict, so a start at exactly the current instant counts as not upcoming.
     */
    fun isUpcoming(): Boolean {
        return startDateUtc.isAfter(nowDateUtc)
    }

    val nowDateUtc: ZonedDateTime
        get() {
            DateFormatHelper.getSimpleFormat(
                CALENDAR_DATE_FORMAT_PATTERN, Locale.US, TimeZone.getTimeZone("UTC"))
            // Gives the current instant as a fresh value on each call, shown in the UTC zone.
            return ZonedDateTime.now().withZoneSameInstant(ZoneId.of("UTC"))
        }

    companion object {
        const val CALENDAR_DATE_FORMAT_PATTERN = "EEE MMM dd HH:mm:ss zzz yyyy"
        const val DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
        const val TYPE_ONDEMAND = 1
        const val TYPE_RESERVATION = 2
    }
}
