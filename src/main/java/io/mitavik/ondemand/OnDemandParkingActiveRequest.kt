/*
 * Holds the fields of a parking request and converts them to and from the legacy
 * NewParkingActiveRequest type, one field at a time in each direction. The companion's two
 * functions are the only bridge shown here. fromLegacyRequest reads every legacy value into the
 * constructor, while toLegacyRequest creates an empty legacy object and assigns values onto it. A
 * round trip through toLegacyRequest then fromLegacyRequest resets isStartStop to false and
 * sourceAppKey to null, and takes id from whatever the new legacy object holds.
 */
package io.mitavik.ondemand

import com.mitavik.ondemand.legacy.api.NewParkingActiveRequest

import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.api.utils.DurationOptionsSelection
import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo

import java.io.Serializable

/**
 * Only id has no default, so callers must pass it, even as null. All other properties fall back to
 * the defaults shown, such as "Minutes" for timeBlockUnit and empty strings for spaceNumber and
 * accessCode. As a data class, equals, hashCode and copy cover every constructor property, so two
 * requests that differ only in isStartStop are not equal. Implementing Serializable means Java
 * serialization of an instance succeeds only if each non-null referenced object, such as the Zone
 * or CardInfo, is serializable too.
 */
data class OnDemandParkingActiveRequest(
    val id: Int?,
    val internalZoneCode: String? = null,
    val parkingActionType: Int = 0,
    val spaceNumber: String = "",
    val zone: Zone? = null,
    val vehicleId: Int = 0,
    val vehicleVrn: String? = null,
    val parkingSessionId: Int? = null,
    val vehicleVrnState: String? = null,
    val internalVehicleRecord: Vehicle? = null,
    val priceDetail: PriceDetail? = null,
    val isHasParkingSession: Boolean = false,
    val isSpaceValidation: Boolean = false,
    val durationOptionsSelection: DurationOptionsSelection? = null,
    val durationInMinutes: Int = 0,
    val device: String? = null,
    val pushToken: String? = null,
    val selectedBillingMethodId: Int = 0,
    val internalPaymentRecord: CardInfo? = null,
    val selectedDiscounts: String? = null,
    val digitalPayPaymentInfo: DigitalPayPaymentInfo? = null,
    val lon: String? = null,
    val lat: String? = null,
    val supplierVehicleTypeId: Int = 0,
    val orderId: String? = null,
    val parkingActionId: Int = 0,
    val meterIntegrationLevel: String? = null,
    val isEdited: Boolean = false,
    val timeBlockUnit: String = "Minutes",
    val timeBlockQuantity: String? = null,
    val parkingStartTimeLocal: String? = null,
    val parkingStopTimeLocal: String? = null,
    val parkingStartTimeUtc: String? = null,
    val parkingStopTimeUtc: String? = null,
    val timeBlockId:  String? = null,
    val accessCode: String = "",
    val isStartStop: Boolean = false,
    val sourceAppKey: String? = null
) : Serializable {

    // The conversions live in the companion, so callers invoke them on the type without an
    // instance, for example OnDemandParkingActiveRequest.toLegacyRequest(request). Because
    // fromLegacyRequest passes each argument by name, the constructor defaults take effect only
    // for the properties it leaves out. A legacy "Seconds" unit therefore replaces "Minutes", and
    // it is not merged with it.
    companion object {
        // isStartStop and sourceAppKey keep their defaults
        fun fromLegacyRequest(newParkingActiveRequest: NewParkingActiveRequest) =
            OnDemandParkingActiveRequest(
                id = newParkingActiveRequest.id,
                internalZoneCode = newParkingActiveRequest.internalZoneCode,
                parkingActionType = newParkingActiveRequest.parkingActionType,
                spaceNumber = newParkingActiveRequest.spaceNumber,
                zone = newParkingActiveRequest.zone,
                vehicleId = newParkingActiveRequest.vehicleId,
                vehicleVrn = newParkingActiveRequest.vehicleVrn,
                parkingSessionId = newParkingActiveRequest.parkingSessionId,
                vehicleVrnState = newParkingActiveRequest.vehicleVrnState,
                internalVehicleRecord = newParkingActiveRequest.internalVehicleRecord,
                priceDetail = newParkingActiveRequest.priceDetail,
                isHasParkingSession = newParkingActiveRequest.isHasParkingSession,
                isSpaceValidation = newParkingActiveRequest.isSpaceValidation,
                durationOptionsSelection = newParkingActiveRequest.durationOptionsSelection,
                durationInMinutes = newParkingActiveRequest.durationInMinutes,
                device = newParkingActiveRequest.device,
                pushToken = newParkingActiveRequest.pushToken,
                selectedBillingMethodId = newParkingActiveRequest.selectedBillingMethodId,
                internalPaymentRecord = newParkingActiveRequest.internalPaymentRecord,
                selectedDiscounts = newParkingActiveRequest.selectedDiscounts,
                digitalPayPaymentInfo = newParkingActiveRequest.digitalPayPaymentInfo,
                lon = newParkingActiveRequest.lon,
                lat = newParkingActiveRequest.lat,
                supplierVehicleTypeId = newParkingActiveRequest.supplierVehicleTypeId,
                orderId = newParkingActiveRequest.orderId,
                parkingActionId = newParkingActiveRequest.parkingActionId,
                meterIntegrationLevel = newParkingActiveRequest.meterIntegrationLevel,
                isEdited = newParkingActiveRequest.isEdited,
                timeBlockUnit = newParkingActiveRequest.timeBlockUnit,
                timeBlockQuantity = newParkingActiveRequest.timeBlockQuantity,
                parkingStartTimeLocal = newParkingActiveRequest.parkingStartTimeLocal,
                parkingStopTimeLocal = newParkingActiveRequest.parkingStopTimeLocal,
                parkingStartTimeUtc = newParkingActiveRequest.parkingStartTimeUtc,
                parkingStopTimeUtc = newParkingActiveRequest.parkingStopTimeUtc,
                timeBlockId = newParkingActiveRequest.timeBlockId,
                accessCode = newParkingActiveRequest.accessCode,
            )

        // id, isStartStop and sourceAppKey are not copied to the legacy request
        fun toLegacyRequest(onDemandParkingActiveRequest: OnDemandParkingActiveRequest) =
            NewParkingActiveRequest().apply {
                // Values are assigned after NewParkingActiveRequest() is constructed, so any
                // legacy property not set in this block keeps whatever the legacy no-arg
                // constructor gave it.
                internalZoneCode = onDemandParkingActiveRequest.internalZoneCode
                parkingActionType = onDemandParkingActiveRequest.parkingActionType
                spaceNumber = onDemandParkingActiveRequest.spaceNumber
                // Zone, vehicle record, duration selection, device, payment record and the two
                // time-block values go through setX calls rather than property assignment. A field
                // added later must use whichever accessor the legacy type exposes.
                setZone(onDemandParkingActiveRequest.zone)
                vehicleId = onDemandParkingActiveRequest.vehicleId
                vehicleVrn = onDemandParkingActiveRequest.vehicleVrn
                parkingSessionId = onDemandParkingActiveRequest.parkingSessionId
                vehicleVrnState = onDemandParkingActiveRequest.vehicleVrnState
                setInternalVehicleRecord(onDemandParkingActiveRequest.internalVehicleRecord)
                priceDetail = onDemandParkingActiveRequest.priceDetail
                isHasParkingSession = onDemandParkingActiveRequest.isHasParkingSession
                isSpaceValidation = onDemandParkingActiveRequest.isSpaceValidation
                // The duration selection and durationInMinutes are copied independently. Nothing
                // here checks that they agree, so the legacy object receives exactly the pair the
                // caller built.
                setDurationOptionsSelection(onDemandParkingActiveRequest.durationOptionsSelection)
                durationInMinutes = onDemandParkingActiveRequest.durationInMinutes
                setDevice(onDemandParkingActiveRequest.device)
                pushToken = onDemandParkingActiveRequest.pushToken
                selectedBillingMethodId = onDemandParkingActiveRequest.selectedBillingMethodId
                setInternalPaymentRecord(onDemandParkingActiveRequest.internalPaymentRecord)
                selectedDiscounts = onDemandParkingActiveRequest.selectedDiscounts
                digitalPayPaymentInfo = onDemandParkingActiveRequest.digitalPayPaymentInfo
                lon = onDemandParkingActiveRequest.lon
                lat = onDemandParkingActiveRequest.lat
                supplierVehicleTypeId = onDemandParkingActiveRequest.supplierVehicleTypeId
                orderId = onDemandParkingActiveRequest.orderId
                parkingActionId = onDemandParkingActiveRequest.parkingActionId
                meterIntegrationLevel = onDemandParkingActiveRequest.meterIntegrationLevel
                isEdited = onDemandParkingActiveRequest.isEdited
                // timeBlockUnit is non-null on this side, so the legacy object receives "Minutes"
                // whenever the caller kept the default, never null.
                setTimeBlockUnit(onDemandParkingActiveRequest.timeBlockUnit)
                setTimeBlockQuantity(onDemandParkingActiveRequest.timeBlockQuantity)
                parkingStartTimeLocal = onDemandParkingActiveRequest.parkingStartTimeLocal
                parkingStopTimeLocal = onDemandParkingActiveRequest.parkingStopTimeLocal
                parkingStartTimeUtc = onDemandParkingActiveRequest.parkingStartTimeUtc
                parkingStopTimeUtc = onDemandParkingActiveRequest.parkingStopTimeUtc
                timeBlockId = onDemandParkingActiveRequest.timeBlockId
                // Adding a property to the data class needs a matching line here and an argument
                // in fromLegacyRequest, or its value is lost in that direction of the conversion.
                accessCode = onDemandParkingActiveRequest.accessCode
            }
    }
}
