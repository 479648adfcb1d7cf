package io.mitavik.ondemand.graph

import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.repo.ondemand.data.source.remote.api.models.AccessCodeOption
import io.mitavik.repo.ondemand.domain.models.ZoneDetails
import io.mitavik.repo.ondemand.domain.models.pricing.PricingInfo
import io.mitavik.repo.payments.models.billing.BillingMethod

/**
 * The state the on-demand screens share through [OnDemandViewModel]: the session being built, the
 * zone and its price, what the zone asks for, and the user's vehicles and payment methods.
 */
data class OnDemandState(
    val session: SessionParams,
    val zone: ZoneDetails?,
    val pricing: PricingInfo?,
    val accessCodeOption: AccessCodeOption,
    val vehicles: List<Vehicle>,
    val paymentMethods: List<BillingMethod>,
) {
    /**
     * A session exists once the router has set up a zone.
     */
    fun hasSession() = session.zoneId != null

    companion object {
        fun initial() = OnDemandState(
            session = SessionParams(),
            zone = null,
            pricing = null,
            accessCodeOption = AccessCodeOption.NOT_ACCEPTED,
            vehicles = emptyList(),
            paymentMethods = emptyList(),
        )
    }
}

/**
 * The choices of the session being built, under the names [OnDemandViewModel] writes them: duration
 * holds the selected vehicle's id, parkingTime the minutes chosen, timeAdjustment the chosen time
 * block, and licensePlate the plate, or the space number once one is entered.
 */
data class SessionParams(
    val zoneId: String? = null,
    val duration: Int = 0,
    val parkingTime: Long = 0L,
    val timeAdjustment: Int? = null,
    val billingMethod: BillingMethod? = null,
    val promoCodes: Set<String>? = null,
    val guestPassCode: String? = null,
    val licensePlate: String? = null,
)
