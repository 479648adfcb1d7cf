/*
 * Serializable parking price breakdown. Parking and service fee each carry an amount, discount,
 * VAT, VAT percentage and ex-VAT amount, alongside a total, flags and start and stop time strings.
 * Every field is nullable or defaulted, so an empty instance is valid.
 */
package io.mitavik.api.shared.models

import io.mitavik.api.reservation.wire.reservation.ParkingPrice
import java.io.Serializable
import java.math.BigDecimal

class PriceDetail : Serializable {
    var appliedDiscounts: ArrayList<String>? = null
    var billingMethodId: Int? = null

    /**
     * A nullable string, unlike the boolean is-prefixed flags.
     */
    var isParkingAllowed: String? = null
    var isShowvat = false
    var parkingDiscount: BigDecimal? = null
    var parkingPrice: BigDecimal? = null
    var parkingPriceExVatAmount: BigDecimal? = null
    var serviceFee: BigDecimal? = null
    var serviceFeeDiscount: BigDecimal? = null

    var parkingStartTimeUtc: String? = null
    var parkingStopTimeUtc: String? = null
    var isHasValidations = false
    var serviceFeeVat: BigDecimal? = null
    var serviceFeeVatPercentage: BigDecimal? = null
    var parkingVat: BigDecimal? = null
    var parkingVatPercentage: BigDecimal? = null
    var totalPrice: BigDecimal? = null
    var timeZoneStandardName: String? = null
    var serviceFeeExVatAmount: BigDecimal? = null

    constructor()

    /**
     * Copies only parkingPrice; every other field keeps its null or false default.
     */
    constructor(price: ParkingPrice) {
        this.parkingPrice = price.parkingPrice
    }
}
