/*
 * Serializable price result for parking in a zone. It holds start and stop times in local and UTC
 * form plus the price detail, all readable from outside but settable only inside the class.
 */
package io.mitavik.api.shared.models.zone

import io.mitavik.api.shared.models.PriceDetail
import java.io.Serializable

class ParkingZonePriceResponse : Serializable {
    private var timeZoneStandardName: String? = null
    private var isParkingAllowed = false
    var parkingStartTimeLocal: String? = null
        private set
    var parkingStopTimeLocal: String? = null
        private set
    var parkingStartTimeUtc: String? = null
        private set
    var parkingStopTimeUtc: String? = null
        private set
    var price: PriceDetail? = null
        private set
    /**
     * The fields from here down, like timeZoneStandardName and isParkingAllowed above, have no
     * accessor in this class, so outside code cannot read them directly.
     */
    private var maxParkingTime: ParkingTimeInfo? = null
    private var currency: String? = null
    private var currencySymbol: String? = null
    private var cultureCode: String? = null
    private var hasPromoErrors = false
    private var hasAddPromoErrors = false
    private var addPromoErrors: AddPromoErrors? = null
    private var selectedPromoErrors: String? = null
    private var parkingNotAllowedReason: String? = null
}
