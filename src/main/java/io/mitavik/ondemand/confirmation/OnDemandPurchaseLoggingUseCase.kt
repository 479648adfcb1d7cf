package io.mitavik.ondemand.confirmation

import purchases.OnDemandPurchase
import events.PurchaseAnalyticsEvent
import analytics.AnalyticsLogger
import analytics.UseCase
import com.mitavik.location.LocationProvider
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import marketing.BrazeMarketingInfo
import tracking.TrackingEvent
import logging.ErrorLogger

class OnDemandPurchaseLoggingUseCase(
    val analyticsLogger: AnalyticsLogger,
    private val locationProvider: LocationProvider
) : UseCase<OnDemandPurchase> {
    /**
     * The three events are sent in this order. A failure in one skips the ones after it; the error
     * is reported and not rethrown, so a purchase never fails because logging did.
     */
    override suspend fun log(data: OnDemandPurchase) {
        try {
            logPurchaseAnalyticsEvent(data)
            logMarketingInfoToBraze(data)
            logPurchaseTrackingEvent(data)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ErrorLogger.logError(ex)
        }
    }

    private suspend fun logMarketingInfoToBraze(data: OnDemandPurchase) {
        val marketingInfo = locationProvider.fetchLocation()
        // Parking start is read as UTC and shown on a 12-hour clock, e.g. 14:05 becomes "02:05
        // PM". The AM/PM text follows the default locale.
        val time = LocalDateTime.ofInstant(data.parkingStart(), ZoneOffset.UTC)
        val timeFormatter = DateTimeFormatter.ofPattern("hh:mm a")
        val timeString = timeFormatter.format(time)
        analyticsLogger.logBraze(
            BrazeMarketingInfo(
                purchaseType = marketingInfo.toString(),
                idZoneRequested = marketingInfo?.zoneId(),
                startTime = data.startTime(),
                duration = data.parkingDurationInSeconds(),
                internalZoneCode = data.externalZoneCode(),
                currencyCode = marketingInfo?.currencyCode(),
                zoneLatitude = data.latitude(),
                hour = timeString,
                totalPrice = data.totalPrice().toString()
            )
        )
    }

    private fun logPurchaseAnalyticsEvent(data: OnDemandPurchase) {
        analyticsLogger.logAnalytics(
            PurchaseAnalyticsEvent(
                parkingStartTimeLocal = data.purchaseId().toString(),
                parkingStartTimeUTC = data.parkingStartUtc().toString(),
                licencePlateNumber = data.licensePlateNumber()
            )
        )
    }

    private fun logPurchaseTrackingEvent(data: OnDemandPurchase) {
        analyticsLogger.logTracking(
            TrackingEvent(
                type = data.purchaseId(),
                identifier = data.purchaseId().toString(),
                value = data.amount().toString(),
                trigger = "OnDemand"
            )
        )
    }
}
