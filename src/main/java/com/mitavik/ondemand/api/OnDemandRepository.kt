/*
 * Wraps the on-demand parking endpoints of onDemandInterface for callers. One-shot lookups go
 * through safelyRequestNetworkResult and return an APIResult, while session creation, extension,
 * session detail and authenticated pricing go through safelyFlowNetwork and return a Flow of LRE
 * states. Zone lookups and pricing calls post string maps built by the private body builders. The
 * companion's hasTimeBlockId and selectedDiscounts fill the timeBlockId and SelectedDiscounts
 * entries. The class keeps no mutable state beyond its constructor dependencies.
 */
package com.mitavik.ondemand.api

import android.text.TextUtils
import com.google.gson.Gson
import com.mitavik.ondemand.api.dataobjects.accesscode.QRCode
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.zone.ParkingZonePriceResponse
import io.mitavik.api.shared.models.zone.PromotionCode
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyFlowNetwork
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.api.utils.APIResult
import io.mitavik.api.utils.PreDefinedDurationOptionsSelection
import io.mitavik.utils.loading.LRE
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import kotlin.coroutines.CoroutineContext

class OnDemandRepository(
    private val onDemandInterface: OnDemandInterface,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext
) : Repo {

    companion object {
        /**
         * Shared key for the access code, written by both requestZoneByVehicleBody and
         * requestPriceBody.
         */
        const val ACCESS_CODE = "accessCode"

        // Falls back to the first time block when none matches the duration.
        fun hasTimeBlockId(zone: Zone, durationInMinutes: Int): String {
            // Returns an empty string when the zone has no parkInfo or no time blocks, and callers
            // then leave timeBlockId out of the body. For example, with blocks computing to 30 and
            // 60 minutes, a duration of 60 gives the second block's id and a duration of 45 gives
            // the first.
            val timeBlocks = zone.parkInfo?.timeBlocks ?: return ""
            if (timeBlocks.isEmpty()) return ""
            timeBlocks.forEach {
                // The first block whose computed minutes equal the duration wins, so a later
                // duplicate is never chosen.
                if (PreDefinedDurationOptionsSelection.computePreDefinedMinutes(it) == durationInMinutes) return it.timeblockId.toString()
            }
            return timeBlocks.first().timeblockId.toString()
        }
    }

    /**
     * The raw ResponseBody is returned unparsed, so the caller reads the validation outcome
     * itself.
     */
    suspend fun validateSpace(internalZoneCode: String, spaceNumber: String):
        APIResult<ResponseBody> =
        safelyRequestNetworkResult {
            onDemandInterface.getSpaceValidation(internalZoneCode, spaceNumber)
        }

    suspend fun generateQRCode(): APIResult<QRCode?> =
        safelyRequestNetworkResult { onDemandInterface.getQRCode() }

    suspend fun extendParkingSession(
        parkingSessionId: Int,
        request: NewParkingActiveRequest
    ): Flow<LRE< CreateSessionResponse>> =
        safelyFlowNetwork {
            onDemandInterface.extendActiveSession(parkingSessionId, request)
        }

    /**
     * The zone code goes in the path and also in the body, and toString on a null value sends the
     * text "null".
     */
    suspend fun getZoneByVehicle(activeRequest: NewParkingActiveRequest): APIResult<ZoneResponse> =
        safelyRequestNetworkResult {
            onDemandInterface.getZoneByVehicle(activeRequest.internalZoneCode.toString(), requestZoneByVehicleBody(activeRequest))
        }

    /**
     * Builds the same body as getZoneByVehicle but calls the endpoint variant without
     * authentication.
     */
    suspend fun getZoneByVehicleUnauthenticated(activeRequest: NewParkingActiveRequest): APIResult<ZoneResponse> =
        safelyRequestNetworkResult {
            onDemandInterface.getZoneByVehicleUnauthenticated(
                activeRequest.internalZoneCode.toString(),
                requestZoneByVehicleBody(
                    activeRequest
                )
            )
        }

    suspend fun getZoneOptions(internalZoneCode: String): APIResult<ZoneOptions> {
        return safelyRequestNetworkResult { onDemandInterface.getZoneOptions(internalZoneCode) }
    }

    suspend fun getZonePrice(
        activeRequest: NewParkingActiveRequest,
        zone: Zone,
        discounts: String
    ): Flow<LRE<ParkingZonePriceResponse?>> =
        safelyFlowNetwork {
            // A zone without an internal code makes the block yield null instead of calling the
            // endpoint.
            val zoneCode = zone.internalZoneCode ?: return@safelyFlowNetwork null
            onDemandInterface.getZonePrice(
                zoneCode, requestPriceBody(activeRequest, zone, discounts)
            )
        }

    suspend fun getZoneUnauthPrice(
        activeRequest: NewParkingActiveRequest,
        zone: Zone,
        discounts: String
    ): APIResult<ParkingZonePriceUnauthenticatedResponse> {
        // Unlike getZonePrice, a null zone code is not handled here, and the !! throws inside the
        // wrapped block.
        return safelyRequestNetworkResult {
            onDemandInterface.getUnauthZonePrice(
                zone.internalZoneCode!!,
                requestPriceBody(activeRequest, zone, discounts)
            )
        }
    }

    suspend fun getPriceForExtension(
        parkingSession: ActionInfo,
        durationInMinutes: Int
    ): Flow<LRE<PriceDetail?>> =
        safelyFlowNetwork {
            // Needs both the session's zone and that zone's code to be non-null, and only the
            // price part of the response is passed on.
            onDemandInterface.getPriceForExtension(
                parkingSession.zone!!.internalZoneCode!!,
                requestPriceExtension(
                    parkingSession,
                    durationInMinutes
                )
            ).price
        }

    suspend fun getActiveSessionDetail(parkingActionId: Int): Flow<LRE<ParkingSessionResponse>> =
        safelyFlowNetwork { onDemandInterface.getActiveSessionDetail(parkingActionId) }

    /**
     * Calls the same endpoint as getActiveSessionDetail but emits only its actions list.
     */
    suspend fun getActiveSessionDetailFlow(parkingActionId: Int): Flow<LRE<List<ActionInfo>>> =
        safelyFlowNetwork { onDemandInterface.getActiveSessionDetail(parkingActionId).actions }

    suspend fun getZoneBySignageCode(signageCode: String): APIResult<ZoneResponse> =
        safelyRequestNetworkResult { onDemandInterface.getZoneBySignageCode(signageCode) }

    suspend fun getZoneBySignageCodeUnauthenticated(signageCode: String): APIResult<ZoneResponse> =
        safelyRequestNetworkResult { onDemandInterface.getZoneBySignageCodeUnauthenticated(signageCode) }

    suspend fun createParkingSession(request: NewParkingActiveRequest): Flow<LRE<CreateSessionResponse>> =
        safelyFlowNetwork { onDemandInterface.createActiveSession(request) }

    /**
     * Keys are sent exactly as written, and "selectedBillingMethodId" here differs in case from
     * "SelectedBillingMethodId" in requestPriceBody.
     */
    private fun requestPriceExtension(
        parkingSession: ActionInfo,
        durationInMinutes: Int
    ): HashMap<String, String> {
        val map: HashMap<String, String> = HashMap<String, String>()
        // A missing priceDetail leaves a null billing method id, which is sent as the text "null".
        map["selectedBillingMethodId"] =
            parkingSession.priceDetail?.billingMethodId.toString()
        map["parkingActionId"] = parkingSession.id.toString()
        map["TimeBlockUnit"] = "Minutes"
        map["TimeBlockQuantity"] = durationInMinutes.toString()
        val zone = parkingSession.zone
        if (zone != null) {
            // Discounts come from the zone's own promotions rather than from a caller-supplied
            // string, as requestPriceBody uses.
            map["SelectedDiscounts"] = selectedDiscounts(zone)
            // hasTimeBlockId is called twice with the same arguments and has no side effects, so
            // both calls give the same id.
            if (!TextUtils.isEmpty(hasTimeBlockId(zone, durationInMinutes))) {
                map["timeBlockId"] = hasTimeBlockId(zone, durationInMinutes)
            }
        }
        if (!TextUtils.isEmpty(parkingSession.spaceNumber)) {
            map["spaceNumber"] = parkingSession.spaceNumber.toString()
        }
        return map
    }

    /**
     * Space number and access code are added only when non-empty, while vehicleId and
     * internalZoneCode are always present.
     */
    private fun requestZoneByVehicleBody(request: NewParkingActiveRequest): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["vehicleId"] = request.vehicleId.toString()
        map["internalZoneCode"] = request.internalZoneCode.toString()
        if (!TextUtils.isEmpty(request.spaceNumber)) {
            map["spaceNumber"] = request.spaceNumber.toString()
        }
        if (!TextUtils.isEmpty(request.accessCode)) {
            map[ACCESS_CODE] = request.accessCode.toString()
        }
        return map
    }

    /**
     * The one duration drives both the quantity and the block choice. A duration of 90 sends
     * TimeBlockQuantity "90" and the id of the first block computing to 90 minutes, or the first
     * block's id if none does.
     */
    private fun requestPriceBody(
        request: NewParkingActiveRequest,
        zone: Zone,
        discounts: String
    ): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["vehicleId"] = request.vehicleId.toString()
        map["TimeBlockUnit"] = "Minutes"
        map["TimeBlockQuantity"] = request.durationInMinutes.toString()
        map["SelectedDiscounts"] = discounts
        if (!TextUtils.isEmpty(hasTimeBlockId(zone, request.durationInMinutes))) {
            map["timeBlockId"] = hasTimeBlockId(zone, request.durationInMinutes)
        }
        if (!TextUtils.isEmpty(request.spaceNumber)) {
            map["spaceNumber"] = request.spaceNumber.toString()
        }
        map["SelectedBillingMethodId"] =
            request.selectedBillingMethodId.toString()
        if (!TextUtils.isEmpty(request.accessCode)) {
            map[ACCESS_CODE] = request.accessCode.toString()
        }
        return map
    }

    /**
     * Joins every promotion code with commas, so codes A and B give "A,B". No parkInfo or no
     * promotions gives "{NONE}".
     */
    fun selectedDiscounts(zone: Zone): String {
        var discounts = ""
        val promotionList: ArrayList<PromotionCode>? = zone.parkInfo?.promotion
        if (zone.parkInfo != null && promotionList != null) {
            for (i in promotionList.indices) {
                // The ignoreCase comparison against "" is just an emptiness test that decides
                // whether a comma is needed.
                discounts = if (discounts.equals("", ignoreCase = true)) {
                    promotionList[i].promoCode.toString()
                } else {
                    "$discounts,${promotionList[i].promoCode}"
                }
            }
        }
        if (discounts.equals("", ignoreCase = true)) {
            // The server receives this marker rather than an empty string when no discount
            // applies.
            discounts = "{NONE}"
        }
        return discounts
    }
}
