/*
 * Holds the inputs for a request that starts on-demand parking for one vehicle in a zone.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models.request

import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo

/**
 * Only digitalPayPaymentInfo has a default, so every other field must be passed when building an
 * instance.
 */
data class CreateOnDemandParkingRequestWT(
    val internalZoneCode: String,
    val spaceNumber: String?,
    val accessCode: String?,
    val vehicleId: Int,
    val selectedBillingMethodId: Int,
    val digitalPayPaymentInfo: DigitalPayPaymentInfo? = null,
    val durationInMinutes: Long,
    val timeBlockId: Int?,
    val selectedDiscounts: String,
    val reminder: Int
)
