package io.mitavik.repo.ondemand.domain.models.pricing

import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.repo.payments.models.billing.BillingMethod

/**
 * What the price detail screen shows for a session about to start.
 */
data class PriceDetailInfo(
    val zone: Zone,
    val durationInMinutes: Int,
    val parkingStopTimeLocal: String,
    val billingMethod: BillingMethod,
    val price: PriceDetail,
    val vehicle: Vehicle,
)
