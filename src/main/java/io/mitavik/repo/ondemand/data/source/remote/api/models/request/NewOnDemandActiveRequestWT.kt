/*
 * Describes an active on-demand parking session, with its start and stop times held both as local
 * and as UTC strings.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models.request

import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo

/**
 * Every field except id has a default and is mutable, so an instance can be built from id alone
 * and filled in later.
 */
data class NewOnDemandActiveRequestWT(
    val id: Int?,
    var internalZoneCode: String? = null,
    var spaceNumber: String = "",
    var vehicleId: Int = 0,
    var vehicleVrn: String? = null,
    var vehicleVrnState: String? = null,
    var isSpaceValidation: Boolean = false,
    var selectedBillingMethodId: Int = 0,
    var selectedDiscounts: String? = null,
    var digitalPayPaymentInfo:DigitalPayPaymentInfo?=null,
    var parkingStartTimeLocal: String? = null,
    var parkingStopTimeLocal: String? = null,
    var parkingStartTimeUtc: String? = null,
    var parkingStopTimeUtc: String? = null,
    var accessCode: String = ""
)
