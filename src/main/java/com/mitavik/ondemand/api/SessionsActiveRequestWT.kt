/*
 * Holds the body of an active parking session request. Every field except id has a default. The
 * companion's from builds one from a NewParkingActiveRequest by copying its fields across.
 */
package com.mitavik.ondemand.api

import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo

/**
 * Only sourceAppKey and digitalPayPaymentInfo are var, so they can be set after construction, and
 * they still count in the data class's equals and hashCode.
 */
data class SessionsActiveRequestWT(
    val id: Int?,
    val internalZoneCode: String? = null,
    val spaceNumber: String = "",
    val pushToken: String? = null,
    val device: String? = null,
    var sourceAppKey: String? = null,
    val vehicleId: Int = 0,
    val vehicleVrn: String? = null,
    val vehicleVrnState: String? = null,
    val durationInMinutes: Int = 0,
    val selectedBillingMethodId: Int = 0,
    val selectedDiscounts: String? = null,
    val startTimeLocal: String? = null,
    val stopTimeLocal: String? = null,
    val vehicleVin: String? = null,
    val lon: String? = null, // longitude
    val lat: String? = null, // latitude
    val supplierVehicleTypeId: Int = 0,
    val orderId: String? = null,
    val parkingActionType: Int = 0,
    var digitalPayPaymentInfo: DigitalPayPaymentInfo? = null,
    val timeblockId: Int? = null,
    val accessCode: String = ""
) {
    companion object {

        /**
         * Most arguments are passed by position, so their order must match the constructor.
         * sourceAppKey and vehicleVin are always null here, and parkingStartTimeLocal and
         * parkingStopTimeLocal fill startTimeLocal and stopTimeLocal.
         */
        fun from(newParkingActiveRequest: NewParkingActiveRequest): SessionsActiveRequestWT {
            return with(newParkingActiveRequest) {
                // timeBlockId is parsed as a number, so "12" gives 12, while null or "abc" gives
                // null.
                SessionsActiveRequestWT(
                    id,
                    internalZoneCode,
                    spaceNumber,
                    pushToken,
                    device,
                    sourceAppKey = null,
                    vehicleId,
                    vehicleVrn,
                    vehicleVrnState,
                    durationInMinutes,
                    selectedBillingMethodId,
                    selectedDiscounts,
                    parkingStartTimeLocal,
                    parkingStopTimeLocal,
                    vehicleVin = null,
                    lon,
                    lat,
                    supplierVehicleTypeId,
                    orderId,
                    parkingActionType,
                    digitalPayPaymentInfo,
                    timeBlockId?.toIntOrNull(),
                    accessCode
                )
            }
        }
    }
}
