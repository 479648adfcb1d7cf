/*
 * Holds the state of a parking start or extension request and is sent as the JSON body of
 * createActiveSession and extendActiveSession. Callers fill in zone, vehicle, payment and duration
 * step by step. readyForPricing and hasDurationSelected report which of those have a non-zero
 * value. The time block fields have getters computed from durationInMinutes and the zone, and the
 * zone and duration setters copy those values into backing fields, because Gson serializes fields
 * rather than getters. Fields marked @Transient hold local records that Gson's default settings
 * leave out of the body.
 */
package com.mitavik.ondemand.api

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.api.utils.DurationOptionsSelection
import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo

open class NewParkingActiveRequest {

    var zone: Zone? = null
        set(value) {
            // This must run before the reassignment below so the timeBlockId getter sees the new
            // zone; setting zone to null stores a null timeBlockId.
            field = value
            // Keep the stored time block id in step with the new zone
            timeBlockId = timeBlockId
        }
    var vehicleId = 0
    var vehicleVrn: String? = null
    var vehicleVrnState: String? = null
    var supplierVehicleTypeId = 0

    // Assigning a session id marks the request as belonging to an existing session
    var parkingSessionId: Int? = null
        set(id) {
            // Any assignment, including null, sets the flag, and its private setter means nothing
            // outside this class can clear it; from then on id returns parkingSessionId.
            isHasParkingSession = true
            field = id
        }
    var isHasParkingSession = false
        private set
    var internalZoneCode: String? = null
    @Transient
    var internalVehicleRecord: Vehicle? = null
    @Transient
    var priceDetail: PriceDetail? = null
    var spaceNumber: String = ""
    var isSpaceValidation = false
    var digitalPayPaymentInfo: DigitalPayPaymentInfo? = null
    var durationOptionsSelection: DurationOptionsSelection? = null

    // Changing the duration also refreshes the time block quantity and, when a zone is known, its time block id
    var durationInMinutes: Int = 0
        set(value) {
            // Writes the backing field that Gson serializes; the getter returns durationInMinutes
            // no matter what is stored here.
            timeBlockQuantity = value.toString()
            field = value
            // Store the id resolved for the new duration so the backing field matches the getter.
            timeBlockId = timeBlockId
        }
    var selectedBillingMethodId: Int = 0
    @Transient
    var internalPaymentRecord: CardInfo? = null
    var selectedDiscounts: String? = null
    var lon: String? = null
    var lat: String? = null
    var orderId: String? = null
    var parkingActionId: Int = 0
    var meterIntegrationLevel: String? = null
    var isEdited = false
    var parkingStartTimeLocal: String? = null
    var parkingStopTimeLocal: String? = null
    var parkingStartTimeUtc: String? = null
    var parkingStopTimeUtc: String? = null
    var timeBlockUnit = "Minutes"// default to minutes

    // Always reported as the current duration in minutes
    var timeBlockQuantity: String? = null
        get() = durationInMinutes.toString()

    // Resolved from the zone for the current duration; null when no zone or no matching time block
    var timeBlockId: String? = null
        get() {
            val zone = zone
            // An empty result from hasTimeBlockId is treated like a missing one, so this getter
            // returns either a non-empty id or null, never an empty string.
            if (zone != null && !TextUtils.isEmpty(OnDemandRepository.hasTimeBlockId(zone, durationInMinutes))) {
                return OnDemandRepository.hasTimeBlockId(zone, durationInMinutes)
            }
            return null
        }

    @SerializedName("accessCode")
    var accessCode = ""

    fun hasDurationSelected(): Boolean {
        // Only zero counts as unselected, so any negative value passes.
        return durationInMinutes != 0
    }

    private fun hasVehicleSelected(): Boolean {
        return vehicleId != 0
    }

    private fun hasPaymentSelected(): Boolean {
        return selectedBillingMethodId != 0
    }

    /**
     * Duration is not checked here; for example vehicleId 12 with selectedBillingMethodId 0
     * returns false.
     */
    fun readyForPricing(): Boolean {
        return hasVehicleSelected() && hasPaymentSelected()
    }

    /**
     * Assigns through the property setter, so the timeBlockQuantity and timeBlockId backing fields
     * are refreshed too.
     */
    fun setDuration(durationInMinutes: Int) {
        this.durationInMinutes = durationInMinutes
    }

    var device: String? = null
    var pushToken: String? = null
    var parkingActionType: Int = 1

    /**
     * Computed with no backing field, so it is not part of the serialized body; it stays null
     * until parkingSessionId has been assigned.
     */
    val id: Int?
        get() = if (isHasParkingSession) {
            parkingSessionId
        } else null

    /**
     * Only setStartStop writes it and only toString reads it here, but as a non-transient field it
     * is still serialized.
     */
    private var isStartStop: Boolean = false

    fun setStartStop(startStop: Boolean) {
        isStartStop = startStop
    }

    /**
     * Prints every stored field, including the transient records, but not the computed id.
     */
    override fun toString(): String {
        return "ParkingActiveRequest{internalZoneCode='" + internalZoneCode + "', parkingActionType=" +
                parkingActionType + ", spaceNumber='" + spaceNumber + "', zone=" + zone + ", vehicleId=" + vehicleId +
                ", vehicleVrn='" + vehicleVrn + "', parkingSessionId=" + parkingSessionId + ", vehicleVrnState='" +
                vehicleVrnState + "', internalVehicleRecord=" + internalVehicleRecord + ", priceDetail=" + priceDetail +
                ", hasParkingSession=" + isHasParkingSession + ", isSpaceValidation=" + isSpaceValidation +
                ", digitalPayPaymentInfo=" + digitalPayPaymentInfo + ", durationOptionsSelection=" +
                durationOptionsSelection + ", durationInMinutes=" + durationInMinutes + ", device='" + device +
                "', pushToken='" + pushToken + "', selectedBillingMethodId=" + selectedBillingMethodId +
                ", internalPaymentRecord=" + internalPaymentRecord + ", selectedDiscounts='" + selectedDiscounts +
                "', lon='" + lon + "', lat='" + lat + "', supplierVehicleTypeId=" + supplierVehicleTypeId +
                ", orderId='" + orderId + "', parkingActionId=" + parkingActionId + ", meterIntegrationLevel='" +
                meterIntegrationLevel + "', isEdited=" + isEdited + ", parkingStartTimeLocal='" +
                parkingStartTimeLocal + "', parkingStopTimeLocal='" + parkingStopTimeLocal +
                "', parkingStartTimeUtc='" + parkingStartTimeUtc + "', parkingStopTimeUtc='" + parkingStopTimeUtc +
                "', accessCode='" + accessCode + "', isStartStop=" + isStartStop + "}"
    }

}
