/*
 * Carries a zone price quote as plain mutable fields: whether parking is allowed and the reason if
 * not, price details, start and stop times, promo errors, the longest allowed parking time, and
 * currency and culture settings.
 */
package com.mitavik.ondemand.api

import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.zone.AddPromoErrors
import io.mitavik.api.shared.models.zone.ParkingTimeInfo

class ParkingZonePriceUnauthenticatedResponse {
    var isHasAddPromoErrors: Boolean = false

    var isHasPromoErrors: Boolean = false

    var isParkingAllowed: Boolean = false

    var price: List<PriceDetail>? = null

    var parkingNotAllowedReason: String? = null

    /**
     * The times are kept as unparsed strings, in local and UTC pairs.
     */
    var parkingStartTimeLocal: String? = null

    var parkingStopTimeLocal: String? = null

    var parkingStartTimeUtc: String? = null

    var parkingStopTimeUtc: String? = null

    var addPromoErrors: AddPromoErrors? = null

    var selectedPromoErrors: String? = null

    var maxParkingTime: ParkingTimeInfo? = null

    var currency: String? = null

    var currencySymbol: String? = null

    var cultureCode: String? = null

    var timeZoneStandardName: String? = null
}
