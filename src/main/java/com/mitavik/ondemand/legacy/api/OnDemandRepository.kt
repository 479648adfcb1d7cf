/*
 * Wraps each OnDemandInterface call in safelyRequestNetworkResult for a one-shot result or
 * safelyFlowNetwork for a flow, covering zone lookup, pricing, space validation and creating or
 * extending a parking session. Private helpers build the request bodies as string maps, from a
 * NewParkingActiveRequest or an existing ActionInfo. Price bodies also carry a timeBlockId picked
 * by the companion hasTimeBlockId and a comma-joined discount string from selectedDiscounts. For a
 * new session the caller supplies the discounts; for an extension they are computed here.
 */
package com.mitavik.ondemand.legacy.api

import android.text.TextUtils

import com.google.gson.Gson

import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyFlowNetwork
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.api.utils.PreDefinedDurationOptionsSelection

import kotlin.coroutines.CoroutineContext

/**
 * connectivityStatus, gson and dispatcher are taken only to override the Repo members;
 * onDemandInterface is the single source of every request.
 */
class OnDemandRepository(
    private val onDemandInterface: OnDemandInterface,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext
) : Repo {

    suspend fun generateQRCode() = safelyRequestNetworkResult {
        onDemandInterface.getQRCode()
    }

    suspend fun getZoneOptions(internalZoneCode: String) = safelyRequestNetworkResult {
        onDemandInterface.getZoneOptions(internalZoneCode)
    }

    suspend fun getZoneBySignageCode(signageCode: String) = safelyRequestNetworkResult {
        onDemandInterface.getZoneBySignageCode(signageCode)
    }

    suspend fun getZoneBySignageCodeUnauthenticated(signageCode: String) = safelyRequestNetworkResult {
        onDemandInterface.getZoneBySignageCodeUnauthenticated(signageCode)
    }

    /**
     * The zone code travels both in the path and in the body built by requestZoneByVehicleBody;
     * the unauthenticated variant below sends the same body.
     */
    suspend fun getZoneByVehicle(activeRequest: NewParkingActiveRequest) = safelyRequestNetworkResult {
        val zoneByVehicleBody = requestZoneByVehicleBody(activeRequest)
        onDemandInterface.getZoneByVehicle(activeRequest.internalZoneCode.toString(), zoneByVehicleBody)
    }

    suspend fun getZoneByVehicleUnauthenticated(activeRequest: NewParkingActiveRequest) = safelyRequestNetworkResult {
        val zoneByVehicleBody = requestZoneByVehicleBody(activeRequest)
        onDemandInterface.getZoneByVehicleUnauthenticated(activeRequest.internalZoneCode.toString(), zoneByVehicleBody)
    }

    suspend fun getZonePrice(activeRequest: NewParkingActiveRequest, zone: Zone, discounts: String) = safelyFlowNetwork {
        // When the zone has no internalZoneCode, let yields null, so no request is sent and the
        // block returns null.
        zone.internalZoneCode?.let { internalZoneCode ->
            val priceBody = requestPriceBody(activeRequest, zone, discounts)
            onDemandInterface.getZonePrice(internalZoneCode, priceBody)
        }
    }

    suspend fun getZoneUnauthPrice(activeRequest: NewParkingActiveRequest, zone: Zone, discounts: String) = safelyRequestNetworkResult {
        // Unlike getZonePrice, a missing zone code here throws inside the wrapper instead of
        // skipping the request.
        val internalZoneCode = zone.internalZoneCode!!
        val priceBody = requestPriceBody(activeRequest, zone, discounts)
        onDemandInterface.getUnauthZonePrice(internalZoneCode, priceBody)
    }

    /**
     * TimeBlockUnit is always "Minutes", so a 90-minute request sends TimeBlockQuantity "90". The
     * optional keys timeBlockId, spaceNumber and accessCode are added only when non-empty.
     */
    private fun requestPriceBody(request: NewParkingActiveRequest, zone: Zone, discounts: String): HashMap<String, String> {
        val priceBody = HashMap<String, String>()
        priceBody["vehicleId"] = request.vehicleId.toString()
        priceBody["TimeBlockUnit"] = "Minutes"
        priceBody["TimeBlockQuantity"] = request.durationInMinutes.toString()
        priceBody["SelectedDiscounts"] = discounts

        // hasTimeBlockId is evaluated twice with the same arguments; an empty result means the
        // zone has no usable time blocks.
        if (!TextUtils.isEmpty(hasTimeBlockId(zone, request.durationInMinutes))) {
            priceBody["timeBlockId"] = hasTimeBlockId(zone, request.durationInMinutes)
        }

        if (!TextUtils.isEmpty(request.spaceNumber)) {
            priceBody["spaceNumber"] = request.spaceNumber.toString()
        }

        priceBody["SelectedBillingMethodId"] = request.selectedBillingMethodId.toString()

        if (!TextUtils.isEmpty(request.accessCode)) {
            priceBody[ACCESS_CODE] = request.accessCode.toString()
        }

        return priceBody
    }

    /**
     * The value type allows nulls, but only strings are stored; spaceNumber and accessCode are
     * omitted when empty rather than sent blank.
     */
    private fun requestZoneByVehicleBody(request: NewParkingActiveRequest): HashMap<String, String?> {
        val zoneByVehicleBody = HashMap<String, String?>()
        zoneByVehicleBody["vehicleId"] = request.vehicleId.toString()
        zoneByVehicleBody["internalZoneCode"] = request.internalZoneCode.toString()
        if (!TextUtils.isEmpty(request.spaceNumber)) {
            zoneByVehicleBody["spaceNumber"] = request.spaceNumber.toString()
        }
        if (!TextUtils.isEmpty(request.accessCode)) {
            zoneByVehicleBody[ACCESS_CODE] = request.accessCode.toString()
        }

        return zoneByVehicleBody
    }

    /**
     * Emits the whole session-detail response.
     */
    suspend fun getActiveSessionDetail(parkingActionId: Int) =
        safelyFlowNetwork {
            onDemandInterface.getActiveSessionDetail(parkingActionId)
        }

    suspend fun getActiveSessionDetailFlow(parkingActionId: Int) =
        safelyFlowNetwork {
            // Same endpoint as getActiveSessionDetail, but only the actions field is emitted.
            onDemandInterface.getActiveSessionDetail(parkingActionId).actions
        }

    /**
     * Joins each promotion's promoCode with commas in list order, so codes A and B give "A,B". A
     * null parkInfo, a null list or an empty list falls through to the placeholder.
     */
    fun selectedDiscounts(zone: Zone): String {
        var discounts = ""
        val parkInfo = zone.parkInfo
        val listPromotionCode = parkInfo?.promotion

        if (parkInfo != null && listPromotionCode != null) {
            for (i in 0 until listPromotionCode.size) {
                // The empty-string check stands in for "first code": if the first code is empty,
                // the next one is written without a leading comma.
                if (discounts.equals("", true)) {
                    discounts = listPromotionCode[i].promoCode.toString()
                } else {
                    var code: String = listPromotionCode[i].promoCode.toString()
                    discounts += ",$code"
                }
            }
        }

        // The API expects "{NONE}" when no promotion applies
        if (discounts.equals("", true)) {
            discounts = "{NONE}"
        }

        return discounts
    }

    suspend fun createParkingSession(request: NewParkingActiveRequest) = safelyFlowNetwork {
        onDemandInterface.createActiveSession(request)
    }

    suspend fun extendParkingSession(parkingSessionId: Int, request: NewParkingActiveRequest) = safelyFlowNetwork {
        onDemandInterface.extendActiveSession(parkingSessionId, request)
    }

    /**
     * The billing method comes from the session's priceDetail, so it is stringified as "null" when
     * priceDetail is absent. SelectedDiscounts and timeBlockId are added only when the session has
     * a zone, and no access code is sent.
     */
    private fun requestPriceExtension(info: ActionInfo, durationInMinutes: Int): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap["selectedBillingMethodId"] = (info.priceDetail?.billingMethodId).toString()
        hashMap["parkingActionId"] = info.id.toString()
        hashMap["TimeBlockUnit"] = "Minutes"
        hashMap["TimeBlockQuantity"] = durationInMinutes.toString()
        info.zone?.let { zone ->
            hashMap["SelectedDiscounts"] = selectedDiscounts(zone)
            if (!TextUtils.isEmpty(hasTimeBlockId(zone, durationInMinutes))) {
                hashMap["timeBlockId"] = hasTimeBlockId(zone, durationInMinutes)
            }
        }
        if (!TextUtils.isEmpty(info.spaceNumber)) {
            hashMap["spaceNumber"] = info.spaceNumber.toString()
        }

        return hashMap
    }

    suspend fun getPriceForExtension(parkingSession: ActionInfo, durationInMinutes: Int) = safelyFlowNetwork {
        // A session without a zone or zone code throws here, inside the flow wrapper; only the
        // response's price field is emitted.
        val zone = parkingSession.zone!!
        val internalZoneCode = zone.internalZoneCode!!
        val requestExtension = requestPriceExtension(parkingSession, durationInMinutes)
        onDemandInterface.getPriceForExtension(internalZoneCode, requestExtension).price
    }

    /**
     * Sends the zone code and space number to the validation endpoint and returns its result
     * unchanged.
     */
    suspend fun validateSpace(internalZoneCode: String, spaceNumber: String) = safelyRequestNetworkResult {
        onDemandInterface.getSpaceValidation(internalZoneCode, spaceNumber)
    }

    companion object {
        // Falls back to the first time block when none matches the requested minutes
        fun hasTimeBlockId(zone: Zone, minutes: Int): String {
            // Returns "" when parkInfo or timeBlocks is null, or the list is empty. Otherwise it
            // returns the first block whose computed minutes equal the request. For example, with
            // blocks computing 30 and 60 minutes, 60 picks the second block's id, while 45 picks
            // the first.
            val info = zone.parkInfo
            info?.timeBlocks?.let { timeBlockItems ->
                if (timeBlockItems.isEmpty()) return ""
                timeBlockItems.find { PreDefinedDurationOptionsSelection.computePreDefinedMinutes(it) == minutes }?.let {
                    return it.timeblockId.toString()
                }
                return timeBlockItems[0].timeblockId.toString()
            }?: return ""
        }

        /**
         * Key shared by the price body and the zone-by-vehicle body, so both send the access code
         * under the same name.
         */
        const val ACCESS_CODE = "accessCode"
    }
}
