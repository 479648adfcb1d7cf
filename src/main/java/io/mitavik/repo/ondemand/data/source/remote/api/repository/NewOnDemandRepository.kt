/*
 * Wraps the on-demand parking and amenities APIs and turns their responses into domain models for
 * zones, options, pricing, promotions, signage lookups and session start. Most methods first check
 * connectivityStatus and throw NoNetworkException when offline, then call the API and convert the
 * response with a generate extension. Space validation returns failures as data instead of
 * throwing. Starting a session makes two calls in a fixed order: create the session, then fetch
 * the detail of the created action.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.repository

import com.google.gson.Gson
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.NoNetworkException
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.mapException
import io.mitavik.repo.ondemand.data.source.remote.api.AmenitiesApi
import io.mitavik.repo.ondemand.data.source.remote.api.OnDemandApi
import io.mitavik.repo.ondemand.data.source.remote.api.models.request.CreateOnDemandParkingRequestWT
import io.mitavik.repo.ondemand.domain.models.Restrictions
import io.mitavik.repo.ondemand.domain.models.SignageZone
import io.mitavik.repo.ondemand.domain.models.SpaceValidation
import io.mitavik.repo.ondemand.domain.models.StartedSession
import io.mitavik.repo.ondemand.domain.models.ZoneDetails
import io.mitavik.repo.ondemand.domain.models.ZoneOptions
import io.mitavik.repo.ondemand.domain.models.pricing.PricingInfo
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo
import io.mitavik.utils.extensions.toCommaSeparated
import io.mitavik.utils.extensions.toRequestParam
import java.util.Currency
import kotlin.coroutines.CoroutineContext

class NewOnDemandRepository(
    private val onDemandApi: OnDemandApi,
    private val amenitiesApi: AmenitiesApi,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext
) : Repo {


    /**
     * vehicleId defaults to 0, and coordinates are sent only when non-null, after toRequestParam
     * conversion.
     */
    suspend fun getDetailedZone(
        zoneId: String,
        vehicleId: Int = 0,
        latitude: String? = null,
        longitude: String? = null,
    ): ZoneDetails {
        if (!connectivityStatus.isOnline()) throw NoNetworkException()
        // If generateFirstOnDemandZone yields null, a bare Exception with no message is thrown
        // instead of returning.
        return onDemandApi.getZoneByVehicle(
            zoneId,
            vehicleId,
            latitude?.toRequestParam(),
            longitude?.toRequestParam(),
        )
            .run { this.generateFirstOnDemandZone() }
            ?: throw Exception()
    }

    suspend fun getSpaceValidation(
        zoneId: String,
        licensePlate: String
    ): SpaceValidation {
        // There is no connectivity check here, so an offline failure comes back as isValidated =
        // false rather than as NoNetworkException.
        return try {
            onDemandApi.getSpaceValidation(zoneId, licensePlate)
            SpaceValidation(
                isValidated = true
            )
        } catch (exception: Exception) {
            // Any exception is routed through mapException, which supplies the message and code
            // copied into the failed SpaceValidation.
            val detailedException = exception.mapException()
            SpaceValidation(
                isValidated = false,
                errorDescription = detailedException.message,
                errorCode = detailedException.code
            )
        }
    }

    suspend fun getZoneAdditions(
        zoneId: String,
        locationId: String
    ): Restrictions {
        if (!connectivityStatus.isOnline()) throw NoNetworkException()
        // The amenities id is a plain concatenation with no separator; for example, zone "12" and
        // location "7" give "127".
        val id = "$zoneId$locationId"
        return amenitiesApi
            .getAmenitiesAndRestrictions(id)
            .generateZoneAdditions()
    }

    suspend fun getZoneOptions(zoneId: String): ZoneOptions {
        if (!connectivityStatus.isOnline()) throw NoNetworkException()
        return onDemandApi
            .getZoneOptions(zoneId)
            .generateZoneOptions()
    }

    suspend fun getZonePrice(
        zoneId: String,
        vehicleId: Int,
        startTime: Long,
        duration: Int? = null,
        rateId: Int,
        promoCodes: Set<String>?,
        latitude: String? = null,
        longitude: String? = null,
    ): PricingInfo {
        if (!connectivityStatus.isOnline()) throw NoNetworkException()
        // Unlike getDetailedZone, latitude and longitude are passed through as given, without
        // toRequestParam. Promo codes are joined only when the set is non-null.
        val onDemandPrice = onDemandApi.getZonePrice(
            zoneId,
            vehicleId,
            startTime,
            duration,
            rateId,
            promoCodes?.toCommaSeparated(),
            latitude,
            longitude,
        )
        // When the response has no currency, USD is used. Currency.getInstance throws
        // IllegalArgumentException for a code it does not recognise.
        val currency = Currency.getInstance(onDemandPrice.currency ?: "USD")
        return onDemandPrice.price.generatePricingInfo(currency)
    }

    suspend fun getZonePromotions(zoneId: String): Set<String> {
        if (!connectivityStatus.isOnline()) throw NoNetworkException()
        // Every discount must carry a promoCode, because the !! throws NullPointerException on a
        // null one. toSet collapses codes that appear more than once.
        return onDemandApi
            .getZonePromotions(zoneId)
            .discounts
            .map { it.promoCode!! }
            .toSet()
    }

    suspend fun getZonesBySignageCode(code: String): List<SignageZone> {
        if (!connectivityStatus.isOnline()) throw NoNetworkException()
        return onDemandApi
            .getZonesBySignageCode(code)
            .generateSignageZones()
    }

    suspend fun startParkingSession(
        zoneId: String,
        licensePlate: String? = null,
        vehicleMake: String? = null,
        parkingTypeId: Int,
        vehicleId: Int,
        sessionStartTime: Long,
        duration: Int? = null,
        promoCodes: Set<String> = setOf(),
        digitalPayPaymentInfo: DigitalPayPaymentInfo? = null,
        ratePlanId: Int,
    ): StartedSession {
        // The default is an empty set, so the joined value is always computed, even when no codes
        // are given.
        val promoCodeCommaSeparated = promoCodes.toCommaSeparated()

        // Blank license plate or vehicle make values are sent as null rather than as empty
        // strings.
        val request = CreateOnDemandParkingRequestWT(
            zoneId,
            licensePlate?.let { if (it.isBlank()) null else it },
            vehicleMake?.let { if (it.isBlank()) null else it },
            parkingTypeId,
            vehicleId,
            digitalPayPaymentInfo,
            sessionStartTime,
            duration,
            promoCodeCommaSeparated,
            ratePlanId,
        )

        // This method has no connectivity check. A failure in either call propagates to the
        // caller.
        val createOnDemandParkingResponseWT = onDemandApi.createActiveSession(request)
        // parkingActionId from the create response is converted to Int to look up the session
        // detail, so the second call depends on the first.
        val activeSessionDetailResponseWT = onDemandApi.getActiveSessionDetail(createOnDemandParkingResponseWT.parkingActionId.toInt())
        // Only the first action is used, and an empty actions list throws
        // IndexOutOfBoundsException.
        val actionResponseWT = activeSessionDetailResponseWT.actions[0]

        return StartedSession(
            createOnDemandParkingResponseWT,
            actionResponseWT,
            sessionStartTime,
        )
    }
}
