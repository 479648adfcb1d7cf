/*
 * Holds a zone's address, coordinates, lot quote, hours, description and entrance image. Gson
 * fills it, or the secondary constructor copies it from a ReservationZoneInfo. Outside code can
 * read only the address fields, hours, description and image URL.
 */
package io.mitavik.api.shared.models.zone

import io.mitavik.api.reservation.wire.reservation.ReservationZoneInfo

import java.io.Serializable
import java.math.BigDecimal

class ZoneInfo : Serializable {
    private var lotQuote: LotQuote? = null

    private var tariffInfo: String? = null
    private var isStickerRequired: Boolean = false
    private var longitude: BigDecimal? = null
    private var latitude: BigDecimal? = null
    var street: String? = null
        private set
    var city: String? = null
        private set
    var state: String? = null
        private set
    private var country: String? = null
    var zipCode: String? = null
        private set
    var hoursOfOperation: String? = null
        private set
    private var allowReservations: Boolean = false
    private var numberOfSpace: Int = 0
    private var numberOfActiviations: Int = 0
    private var zoneTypeId: Int = 0

    private var capeLotId: Int = 0
    var description: String? = null
        private set
    var zoneEntranceImageUrl: String? = null
        private set

    constructor()

    /**
     * Tariff, sticker flag, space and activation counts, zone type and reservation flag are not
     * copied and keep their defaults.
     */
    constructor(it: ReservationZoneInfo) {
        // lotQuote stays null when the source has no quote.
        if (it.lotQuote != null) {
            lotQuote = LotQuote(it.lotQuote!!)
        }
        // Both coordinates use !!, so a source missing either one throws a NullPointerException.
        latitude = BigDecimal(it.latitude!!)
        longitude = BigDecimal(it.longitude!!)
        street = it.street
        city = it.city
        state = it.state
        country = it.country
        zipCode = it.zipCode
        hoursOfOperation = it.hoursOfOperation
        description = it.description
        zoneEntranceImageUrl = it.zoneEntranceImageUrl
    }
}
