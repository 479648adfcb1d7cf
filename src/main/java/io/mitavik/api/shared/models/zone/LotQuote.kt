/*
 * Serializable quote for a parking lot, made from the reservation wire LotQuote. It keeps the
 * total cost and the price lines, and most other fields can be set only inside the class.
 */
package io.mitavik.api.shared.models.zone

import io.mitavik.api.shared.models.PriceLine
import java.io.Serializable

class LotQuote(lotQuote: io.mitavik.api.reservation.wire.reservation.LotQuote) : Serializable {
    private var currency: String? = null
    private var earlyBirdConditions: String? = null
    private var earlyBird = false
    var hasInventory = false
        private set
    private var hasEnoughSchedules = false
    private var productStatus: String? = null
    private var start: String? = null
    private var stop: String? = null
    var productId = 0
        private set
    var available = false
        private set
    var totalCost: String
    var pricingLines: List<PriceLine?>? = null

    /**
     * Only totalCost and pricingLines are taken from the wire object, and pricingLines keeps the
     * same list reference. This class assigns nothing else, so the other fields hold their
     * defaults of false, 0 or null.
     */
    init {
        totalCost = lotQuote.totalCost
        pricingLines = lotQuote.pricingLines
    }
}
