/*
 * Records a started on-demand session in analytics as three events sent through one logger: a
 * purchase event, marketing info with zone, price and start hour, and a tracking event keyed by
 * the parking action id. Any exception from them is caught in log, printed and handed to
 * ErrorLogger, so the caller never sees it.
 */
package io.mitavik.ondemand.confirmation

import io.mitavik.analytics.events.AnalyticsEventLogger
import io.mitavik.analytics.events.BrazeMarketingInfo
import io.mitavik.analytics.events.PurchaseAnalyticsEvent
import io.mitavik.analytics.events.TrackingEvent
import io.mitavik.analytics.logging.ErrorLogger
import io.mitavik.ondemand.logging.PurchaseLoggingUseCase
import io.mitavik.repo.ondemand.domain.models.StartedSession
import com.mitavik.location.LocationProvider
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class OnDemandPurchaseLoggingUseCase(
    val analyticsLogger: AnalyticsEventLogger,
    private val locationProvider: LocationProvider
) : PurchaseLoggingUseCase<StartedSession> {
    override suspend fun log(data: StartedSession) {
        try {
            logPurchaseAnalyticsEvent(data)
            logMarketingInfoToBraze(data)
            logPurchaseTrackingEvent(data)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ErrorLogger.logError(ex)
        }
    }

    private suspend fun logMarketingInfoToBraze(data: StartedSession) {
        val marketingInfo = locationProvider.getCityState()
        // The instant is read at UTC, so the hour string is UTC clock time, not the zone's local
        // time.
        val time = LocalDateTime.ofInstant(data.action.startDateUtc, ZoneOffset.UTC)
        // Twelve-hour pattern: a 14:05 start becomes 02:05 PM, with the marker text following the
        // default locale.
        val timeFormatter = DateTimeFormatter.ofPattern("hh:mm a")
        val timeString = timeFormatter.format(time)
        // Duration is whole seconds from start to stop, so 90 minutes gives 5400; with no GPS
        // points, zoneLatitude becomes the text null.
        analyticsLogger.log(
            BrazeMarketingInfo(
                purchaseType = marketingInfo.toString(),
                idZoneRequested = data.action.zone.locationCode.toString(),
                startTime = data.action.startUtc,
                duration = Duration.between(data.action.startDateUtc, data.action.stopDateUtc).seconds,
                internalZoneCode = data.action.zone.internalZoneCode.toString(),
                currencyCode = null,
                zoneLatitude = data.action.zone.gpsPoints.firstOrNull()?.latitude.toString(),
                hour = timeString,
                totalPrice = data.action.priceDetail.totalPrice.toString()
            )
        )
    }

    private fun logPurchaseAnalyticsEvent(data: StartedSession) {
        analyticsLogger.log(
            PurchaseAnalyticsEvent(
                parkingStartTimeLocal = data.createdSession.parkingActionId.toString(),
                parkingStartTimeUTC = data.action.startUtc,
                licencePlateNumber = ""
            )
        )
    }

    private fun logPurchaseTrackingEvent(data: StartedSession) {
        analyticsLogger.log(
            TrackingEvent(
                type = data.createdSession.parkingActionId,
                identifier = data.createdSession.parkingActionId.toString(),
                value = data.action.priceDetail.totalPrice.toString(),
                trigger = "OnDemand"
            )
        )
    }
}
