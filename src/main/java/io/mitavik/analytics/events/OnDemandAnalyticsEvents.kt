/*
 * On-demand parking and purchase analytics events, each an AnalyticsDataEvent with a fixed eventId
 * and an args() map. Because a data event carries its own args, a tape's p(event) or m(event)
 * records it without a separate map. AnalyticsEvents.log sends every event through p(), so each of
 * these is recorded as a PRODUCT event unless a tape's m() is called with it directly. Most values
 * are strings. BrazeMarketingInfo.duration and TrackingEvent.type are Long.
 */
package io.mitavik.analytics.events

/**
 * Events of the on-demand parking flow; each sends its fields as args under their own names.
 */
data class ZoneSelectedEvent(
    val signageCode: String,
    val parkingType: String,
    val zoneCode: String,
    val zoneId: String,
    val billingMethod: String,
    val supplierId: String,
    val supplierName: String,
    val shouldResetAutoExtendTarget: String,
) : AnalyticsDataEvent {
    /**
     * eventId is the name the event is recorded under. args() builds a new map from the current
     * property values on each call.
     */
    override val eventId = "Zone_Selected"

    override fun args(): Map<String, Any> = mapOf(
        "signageCode" to signageCode,
        "parkingType" to parkingType,
        "zoneCode" to zoneCode,
        "zoneId" to zoneId,
        "billingMethod" to billingMethod,
        "supplierId" to supplierId,
        "supplierName" to supplierName,
        "shouldResetAutoExtendTarget" to shouldResetAutoExtendTarget,
    )
}

data class ZoneDurationEvent(
    val duration: String,
    val zoneName: String,
    val parkingType: String,
    val locationId: String,
    val zoneNumber: String,
    val zoneAddress: String,
    val zoneDescription: String,
    val showSignageVendor: String,
) : AnalyticsDataEvent {
    override val eventId = "Zone_Duration"

    override fun args(): Map<String, Any> = mapOf(
        "duration" to duration,
        "zoneName" to zoneName,
        "parkingType" to parkingType,
        "locationId" to locationId,
        "zoneNumber" to zoneNumber,
        "zoneAddress" to zoneAddress,
        "zoneDescription" to zoneDescription,
        "showSignageVendor" to showSignageVendor,
    )
}

/**
 * There are no properties, so args() is empty, and p(event) still passes record a non-null empty
 * map rather than null.
 */
class CheckoutConfirmedEvent : AnalyticsDataEvent {
    override val eventId = "Checkout_Confirmed"

    override fun args(): Map<String, Any> = emptyMap()
}

data class OnDemandCheckoutEvent(
    val amount: String,
    val fee: String,
    val tax: String,
    val duration: String,
    val paymentMethod: String,
    val zoneNumber: String,
    val lat: String,
    val long: String,
    val walletBalance: String,
    val vehicleType: String,
    val withServer: String,
) : AnalyticsDataEvent {
    override val eventId = "OnDemand_Checkout"

    /**
     * The coordinates arrive as strings, so they go into the map as text, not numbers. "long" is
     * only a map key here.
     */
    override fun args(): Map<String, Any> = mapOf(
        "amount" to amount,
        "fee" to fee,
        "tax" to tax,
        "duration" to duration,
        "paymentMethod" to paymentMethod,
        "zoneNumber" to zoneNumber,
        "lat" to lat,
        "long" to long,
        "walletBalance" to walletBalance,
        "vehicleType" to vehicleType,
        "withServer" to withServer,
    )
}

data class OnDemandConfirmBuy(
    val paymentId: String,
    val paymentCurrency: String,
    val paymentTip: String,
    val startType: String,
    val parkingType: String,
    val locationName: String,
    val locationUID: String,
    val duration: String,
    val zoneName: String,
    val zoneId: String,
    val confirmationOnboardingExist: String,
) : AnalyticsDataEvent {
    override val eventId = "OnDemand_Confirm_Buy"

    override fun args(): Map<String, Any> = mapOf(
        "paymentId" to paymentId,
        "paymentCurrency" to paymentCurrency,
        "paymentTip" to paymentTip,
        "startType" to startType,
        "parkingType" to parkingType,
        "locationName" to locationName,
        "locationUID" to locationUID,
        "duration" to duration,
        "zoneName" to zoneName,
        "zoneId" to zoneId,
        "confirmationOnboardingExist" to confirmationOnboardingExist,
    )
}

/**
 * The parking start time comes in two forms, local and UTC, both as preformatted strings.
 */
data class PurchaseAnalyticsEvent(
    val parkingStartTimeLocal: String,
    val parkingStartTimeUTC: String,
    val licencePlateNumber: String,
) : AnalyticsDataEvent {
    override val eventId = "Purchase"

    override fun args(): Map<String, Any> = mapOf(
        "parkingStartTimeLocal" to parkingStartTimeLocal,
        "parkingStartTimeUTC" to parkingStartTimeUTC,
        "licencePlateNumber" to licencePlateNumber,
    )
}

/**
 * The purchase as the marketing service (Braze) records it.
 */
data class BrazeMarketingInfo(
    val purchaseType: String,
    val idZoneRequested: String,
    val startTime: String,
    val duration: Long,
    val internalZoneCode: String,
    val currencyCode: String?,
    val zoneLatitude: String,
    val hour: String,
    val totalPrice: String,
) : AnalyticsDataEvent {
    override val eventId = "Braze_Purchase"

    /**
     * currencyCode may be null, and toString() turns null into the text "null", so every map value
     * stays a non-null Any. The Long duration reaches toBundle as a number, but toAppBoys adds
     * only Int, String, Boolean and Date values, so duration is not among the Braze properties.
     */
    override fun args(): Map<String, Any> = mapOf(
        "purchaseType" to purchaseType,
        "idZoneRequested" to idZoneRequested,
        "startTime" to startTime,
        "duration" to duration,
        "internalZoneCode" to internalZoneCode,
        "currencyCode" to currencyCode.toString(),
        "zoneLatitude" to zoneLatitude,
        "hour" to hour,
        "totalPrice" to totalPrice,
    )
}

/**
 * A purchase as the tracking (attribution) service counts it.
 */
data class TrackingEvent(
    val type: Long,
    val identifier: String,
    val value: String,
    val trigger: String,
) : AnalyticsDataEvent {
    override val eventId = "Tracking_Purchase"

    /**
     * type is a Long, so the same split applies: toBundle passes it, and toAppBoys leaves it out.
     */
    override fun args(): Map<String, Any> = mapOf(
        "type" to type,
        "identifier" to identifier,
        "value" to value,
        "trigger" to trigger,
    )
}
