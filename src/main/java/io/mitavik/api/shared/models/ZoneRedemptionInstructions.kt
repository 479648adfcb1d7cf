package io.mitavik.api.shared.models

import java.io.Serializable

/**
 * One step of redeeming a reservation at a zone; sortOrder orders the steps.
 */
class ZoneRedemptionInstructions : Serializable {
    var sortOrder: Int = 0
    var instruction: String? = null
    var imageUrl: String? = null
}
