package io.mitavik.repo.ondemand.domain.models

import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.api.shared.models.zone.PromotionCode

/**
 * The parking rules of a zone: duration options, limits, promotions, accepted payments, and the
 * reason parking is refused (null when it is allowed).
 */
data class ZoneLocation(
    val isStartDuration: Boolean,
    val isGroupParkingZone: Boolean,
    val durationOptions: DurationOptions,
    val maxParkingTime: ParkingTimeInfo?,
    val maxStopTimeLocal: String?,
    val promotion: List<PromotionCode>?,
    val paymentOptions: PaymentOptionsResponse?,
    val error: ParkingNotAllowedError?,
)
