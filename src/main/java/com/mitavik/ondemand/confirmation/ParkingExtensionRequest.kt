/*
 * Serializable request for extending a parking session, holding the session, applied discount
 * identifiers and an optional duration selection.
 */
package com.mitavik.ondemand.confirmation

import com.mitavik.ondemand.api.NewParkingActiveRequest
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.utils.DurationOptionsSelection
import java.io.Serializable

/**
 * The data-class equals, hashCode and copy cover only these three properties, not fields inherited
 * from NewParkingActiveRequest.
 */
data class ParkingExtensionRequest(
    var parkingSession: ActionInfo = ActionInfo(),
    var appliedDiscounts: ArrayList<String> = arrayListOf(),
    var durationOptionSelection: DurationOptionsSelection? = null
) : NewParkingActiveRequest(), Serializable
