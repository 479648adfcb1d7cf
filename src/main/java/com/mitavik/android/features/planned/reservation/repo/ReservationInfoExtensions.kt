/*
 * Maps a wire ReservationZone to the database ReservationInfo and back. instance flattens the zone
 * and its zoneInfo into one ReservationZoneEntity, adds a geohash of its coordinates, and stores
 * zoneServices as JSON through the shared gson. It also stamps the zone's id on every instruction,
 * price line and GPS point row, and toWireReservationZone parses the JSON back with
 * zoneServiceToken. A null child list becomes an empty list in both directions. The !! calls
 * require latitude, longitude, zoneInfo and its lotQuote on the way in, and a stored zoneInfo on
 * the way out, or NullPointerException is thrown.
 */
@file:JvmName("ReservationInfoExtensionsKt")

package com.mitavik.android.features.planned.reservation.repo

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.mitavik.api.reservation.wire.reservation.LotQuote
import io.mitavik.api.reservation.wire.reservation.ReservationZone
import io.mitavik.api.reservation.wire.reservation.ReservationZoneInfo
import io.mitavik.api.shared.models.GpsPoints
import io.mitavik.api.shared.models.Identifier
import io.mitavik.api.shared.models.PriceLine
import io.mitavik.api.shared.models.ZoneRedemptionInstructions
import io.mitavik.api.shared.models.ZoneServices
import io.mitavik.database.reservation.models.GpsPointsEntity
import io.mitavik.database.reservation.models.IdentifierEntity
import io.mitavik.database.reservation.models.PriceLineEntity
import io.mitavik.database.reservation.models.ReservationInfo
import io.mitavik.database.reservation.models.ReservationZoneEntity
import io.mitavik.database.reservation.models.ReservationZoneInfoEntity
import io.mitavik.database.reservation.models.ZoneRedemptionInstructionsEntity
import io.mitavik.utils.location.GeoHasher
import java.lang.reflect.Type

/**
 * One Gson with default settings serves both toJson in instance and fromJson in
 * toWireReservationZone, so the stored zoneServices text round-trips.
 */
val gson = Gson()
/**
 * The anonymous TypeToken subclass keeps the generic List<ZoneServices?> type that erasure would
 * drop, so fromJson builds ZoneServices objects instead of generic maps; each read of this
 * property creates a new token.
 */
val ReservationInfo.Companion.zoneServiceToken: Type
    get() = object : TypeToken<List<ZoneServices?>?>() {}.type

fun ReservationInfo.Companion.instance(reservationZone: ReservationZone) = ReservationInfo(
    reservationZone = ReservationZoneEntity(
        zoneId = reservationZone.zoneId,
        internalZoneCode = reservationZone.internalZoneCode,
        locationName = reservationZone.locationName,
        zoneServices = gson.toJson(reservationZone.zoneServices),
        endDate = reservationZone.endDate,
        startDate = reservationZone.startDate,
        distanceMiles = reservationZone.distanceMiles,
        latitude = reservationZone.latitude!!,
        longitude = reservationZone.longitude!!,
        geoHash = GeoHasher.encode(reservationZone.latitude!!, reservationZone.longitude!!, 21),
        identifier = IdentifierEntity(
            identityType = reservationZone.identifier?.identityType,
            number = reservationZone.identifier?.number,
        ),
        zoneInfo = ReservationZoneInfoEntity(
            street = reservationZone.zoneInfo!!.street,
            city = reservationZone.zoneInfo!!.city,
            state = reservationZone.zoneInfo!!.state,
            country = reservationZone.zoneInfo!!.country,
            zipCode = reservationZone.zoneInfo!!.zipCode,
            hoursOfOperation = reservationZone.zoneInfo!!.hoursOfOperation,
            totalCost = reservationZone.zoneInfo!!.lotQuote!!.totalCost,
            description = reservationZone.zoneInfo!!.description,
            zoneEntranceImageUrl = reservationZone.zoneInfo!!.zoneEntranceImageUrl,
        ),
    ),
    zoneRedemptionInstructions = reservationZone.zoneRedemptionInstructions?.map {
        // Each row copies the parent zoneId to link it to the zone; sortOrder is copied as is and
        // the list position itself is not stored.
        ZoneRedemptionInstructionsEntity(
            zoneId = reservationZone.zoneId,
            sortOrder = it.sortOrder,
            instruction = it.instruction,
            imageUrl = it.imageUrl,
        )
    } ?: emptyList(),
    pricingLines = reservationZone.zoneInfo!!.lotQuote?.pricingLines?.map {
        // lotQuote was already forced non-null for totalCost in the zone entity above, since that
        // argument is evaluated first, so only a null pricingLines falls back to an empty list
        // here.
        PriceLineEntity(
            zoneId = reservationZone.zoneId,
            label = it.label,
            value = it.value,
            type = it.type,
        )
    } ?: emptyList(),
    gpsPoints = reservationZone.gpsPoints?.map {
        // GPS points get the same zoneId stamp; a zone with no gpsPoints stores none.
        GpsPointsEntity(
            zoneId = reservationZone.zoneId,
            latitude = it.latitude,
            longitude = it.longitude
        )
    } ?: emptyList(),
)

/**
 * Reverse of instance, but lossy: the geohash and the rows' zoneIds are dropped, and the zone's
 * latitude and longitude are written only into zoneInfo, not onto the zone itself.
 */
fun ReservationInfo.toWireReservationZone() = ReservationZone(
    zoneId = this.reservationZone.zoneId,
    internalZoneCode = this.reservationZone.internalZoneCode,
    locationName = reservationZone.locationName,
    identifier = if (reservationZone.identifier?.identityType != null) Identifier().apply {
        // Reached only when identityType is non-null, so a stored number with no type yields a
        // null identifier.
        identityType = reservationZone.identifier!!.identityType
        number = reservationZone.identifier!!.number
    } else null,
    zoneRedemptionInstructions = zoneRedemptionInstructions?.map {
        // Wire instructions are built with setters and keep the stored list order.
        ZoneRedemptionInstructions().apply {
            this.imageUrl = it.imageUrl
            this.instruction = it.instruction
            this.sortOrder = it.sortOrder
        }
    } ?: emptyList(),
    zoneServices = gson.fromJson(reservationZone.zoneServices, ReservationInfo.zoneServiceToken),
    zoneInfo = ReservationZoneInfo(
        description = reservationZone.zoneInfo!!.description,
        zoneEntranceImageUrl = reservationZone.zoneInfo!!.zoneEntranceImageUrl,
        country = reservationZone.zoneInfo!!.country,
        street = reservationZone.zoneInfo!!.street,
        zipCode = reservationZone.zoneInfo!!.zipCode,
        city = reservationZone.zoneInfo!!.city,
        state = reservationZone.zoneInfo!!.state,
        hoursOfOperation = reservationZone.zoneInfo!!.hoursOfOperation,
        latitude = reservationZone.latitude,
        longitude = reservationZone.longitude,
        lotQuote = LotQuote(totalCost = reservationZone.zoneInfo!!.totalCost, pricingLines = pricingLines?.map {
            // The separately stored totalCost and price lines are joined back into one LotQuote.
            PriceLine().apply {
                this.label = it.label
                this.type = it.type
                this.value = it.value
            }
        } ?: emptyList()),
    ),
    startDate = reservationZone.startDate,
    endDate = reservationZone.endDate,
    distanceMiles = reservationZone.distanceMiles,
    gpsPoints = gpsPoints?.map {
        // Each GPS row becomes a bare coordinate pair.
        GpsPoints(
            latitude = it.latitude,
            longitude = it.longitude,
        )
    } ?: emptyList()
)
