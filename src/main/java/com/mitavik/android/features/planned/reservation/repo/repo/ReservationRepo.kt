/*
 * Repository over ReservationApi that fixes the parking action type to
 * RESERVATION_PARKING_ACTION_TYPE on every request, so callers pass only coordinates, zone codes
 * and dates. Zone search maps a null zone list to an empty list. Zone info, booking and venue
 * calls let network and HTTP exceptions reach the caller. Only getActiveReservationSessions
 * catches failures: it returns an empty list but rethrows cancellation so coroutine cancellation
 * still propagates.
 */
package com.mitavik.android.features.planned.reservation.repo.repo

import android.content.Context
import com.mitavik.android.features.planned.reservation.repo.api.ReservationApi
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.reservation.wire.reservation.ActiveReservationSession
import io.mitavik.api.reservation.wire.reservation.ReservationResponse
import io.mitavik.api.reservation.wire.reservation.ReservationZone
import io.mitavik.api.reservation.wire.reservation.ReservedParkingSessionResponse
import io.mitavik.api.reservation.wire.venue.ReservationVenue
import kotlin.coroutines.cancellation.CancellationException

class ReservationRepo(context: Context) {
    /**
     * Built once per repo instance from the Retrofit instance that APIInjectorUtils gives for this
     * context.
     */
    private val api =
        APIInjectorUtils.getPhxxRetroFit(context).create(ReservationApi::class.java)

    companion object {
        // Sent as the parkingActionType query or path value by every call in this class.
        const val RESERVATION_PARKING_ACTION_TYPE = 2
    }

    /**
     * It will do the retrieving of reservation Zones based on give coordinate parameters
     */
    suspend fun getReservationZones(
        upperPointCoords: String,
        lowerPointCoords: String,
        centerPointCoords: String,
        includeZoneServices: Boolean,
    ): List<ReservationZone> {
        // When the response has no zones (null), an empty list is returned instead.
        return api.suspendGetReservationZonesRefactor(
            RESERVATION_PARKING_ACTION_TYPE,
            upperPointCoords,
            lowerPointCoords,
            centerPointCoords,
            includeZoneServices
        ).zones ?: arrayListOf()
    }

    /**
     * params: internalZoneCode,startDate,endDate
     */
    suspend fun getReservationZoneInfo(
        internalZoneCode: String,
        startDate: String,
        endDate: String,
    ): ReservationResponse {
        return api.suspendGetReservationZoneInfo(
            internalZoneCode = internalZoneCode,
            parkingActionType = RESERVATION_PARKING_ACTION_TYPE,
            startDate = startDate,
            endDate = endDate
        )
    }

    suspend fun getBookReservationZone(
        internalZoneCode: String,
        startDate: String,
        endDate: String,
    ): ReservationResponse {
        return api.suspendGetBookReservationZone(
            internalZoneCode = internalZoneCode,
            parkingActionType = RESERVATION_PARKING_ACTION_TYPE,
            startDate = startDate,
            endDate = endDate
        )
    }

    suspend fun getReservationVenues(
        coords: String
    ): List<ReservationVenue> {
        // The returned ArrayList is exposed only through the read-only List type.
        return api.suspendGetReservationVenues(coords)
    }

    /**
     * Private helper whose only caller is getActiveReservationSessions, which adds the error
     * handling.
     */
    private suspend fun getReservationSessions(): ReservedParkingSessionResponse {
        return api.suspendGetActiveSessions(RESERVATION_PARKING_ACTION_TYPE)
    }

    /**
     * Any exception while fetching other than cancellation, including HTTP errors, yields an
     * empty list. Callers cannot
     * tell a failed request from having no active sessions.
     */
    suspend fun getActiveReservationSessions(): List<ActiveReservationSession> {
        return try {
            getReservationSessions().actions
        } catch (c: CancellationException) {
            throw c
        } catch (t: Exception) {
            emptyList()
        }
    }
}
