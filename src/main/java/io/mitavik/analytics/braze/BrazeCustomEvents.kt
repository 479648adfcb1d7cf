/*
 * Sends analytics custom events to Braze through the Appboy SDK. Each subclass of the sealed class
 * holds typed BrazeProperties values and returns them from toList, and its constructor fixes which
 * EventName key is sent. logEvent copies those values into an AppboyProperties bag through
 * getProperties. It then logs the event with or without properties, depending on whether toList is
 * empty, and writes a debug line listing each key and value. No state is kept between calls, and
 * each logEvent call makes one logCustomEvent call.
 */
package io.mitavik.analytics.braze

import android.content.Context
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import io.mitavik.analytics.braze.BrazeProperties.BrazePaymentType
import io.mitavik.analytics.braze.BrazeProperties.CityState
import io.mitavik.analytics.braze.BrazeProperties.IsNewUser
import io.mitavik.analytics.braze.BrazeProperties.Prop_State
import io.mitavik.analytics.braze.BrazeProperties.SignageCode
import io.mitavik.analytics.braze.BrazeProperties.SupplierID
import io.mitavik.analytics.braze.BrazeProperties.SupplierName
import io.mitavik.analytics.braze.BrazeProperties.VenueName
import io.mitavik.analytics.braze.BrazeProperties.ZipCode
import java.util.Date
import timber.log.Timber

/**
 * brazeEventName.key is the name Braze receives, while the printed form of brazeEventName only
 * appears in the debug log line.
 */
sealed class BrazeCustomEvents(val brazeEventName: EventName) {

    /**
     * The Context is used only to reach the Appboy instance. toList is called several times here;
     * every subclass builds its list from constructor vals, so each call yields the same contents.
     */
    fun logEvent(context: Context) {
        val appBoyProperties = AppboyProperties()
        getProperties(appBoyProperties)
        getProperties(appBoyProperties)
        // The test is on toList, not on what was copied. A list holding only values of unhandled
        // types, such as a Long, still takes the first branch with an empty bag. Only
        // NewUserEmailAdded returns an empty list and takes the else branch.
        if (toList().count() != 0) {
            Appboy.getInstance(context).logCustomEvent(brazeEventName.key, appBoyProperties)
        } else {
            Appboy.getInstance(context).logCustomEvent(brazeEventName.key)
        }
        // The leading %s is filled by the trailing "BrazeEvent" argument, so a line reads like
        // "BrazeEvent <event name>: <key>: <data> ,<key>: <data>", with pairs joined by " ," in
        // toList order.
        Timber.d(
            "%s $brazeEventName: ${
                toList().joinToString(" ,") {
                    "${it.key}: ${it.data}"
                }
            }",
            "BrazeEvent"
        )
    }

    // Copies every property whose value type Appboy supports into the event properties
    private fun getProperties(appBoyProperties: AppboyProperties) {
        for (property in toList()) {
            // The when has no else, so values of any other type are left out of the event without
            // error, yet they still show in the debug log.
            when (val value = property.data) {
                is Int -> appBoyProperties.addProperty(property.key, value)
                is String -> appBoyProperties.addProperty(property.key, value)
                is Boolean -> appBoyProperties.addProperty(property.key, value)
                is Date -> appBoyProperties.addProperty(property.key, value)
            }
        }
    }

    /**
     * The order of this list sets the order of pairs in the debug line, and its emptiness decides
     * which logCustomEvent overload runs.
     */
    abstract fun toList(): List<BrazeProperties<*>>

    /**
     * Carries the six location and supplier fields plus venue and event name. eventName here is a
     * BrazeProperties value sent as a property, separate from the EventName passed to the
     * superclass as the event key.
     */
    data class CancelEventReservation(
        val venueName: VenueName,
        val eventName: BrazeProperties.EventName,
        val cityState: CityState,
        val state: Prop_State,
        val supplierID: SupplierID,
        val supplierName: SupplierName,
        val signageCode: SignageCode,
        val zipCode: ZipCode,
    ) : BrazeCustomEvents(EventName.CANCEL_EVENT_RESERVATION) {
        override fun toList(): List<BrazeProperties<*>> {
            return listOf(
                venueName,
                eventName,
                cityState,
                state,
                supplierID,
                supplierName,
                signageCode,
                zipCode
            )
        }
    }

    /**
     * Same six fields as the purchase, start, zone-details and extend events; only the event key
     * differs.
     */
    data class CancelTransientEvent(
        val cityState: CityState,
        val state: Prop_State,
        val supplierID: SupplierID,
        val supplierName: SupplierName,
        val signageCode: SignageCode,
        val zipCode: ZipCode
    ) : BrazeCustomEvents(EventName.CANCEL_TRANSIENT_RESERVATION) {
        override fun toList(): List<BrazeProperties<*>> {
            return listOf(
                cityState,
                state,
                supplierID,
                supplierName,
                signageCode,
                zipCode
            )
        }
    }

    /**
     * An object because it carries no data; its empty list routes logEvent to the call without
     * properties.
     */
    object NewUserEmailAdded : BrazeCustomEvents(EventName.NEW_USER_EMAIL_ADDED) {
        override fun toList(): List<BrazeProperties<*>> {
            return emptyList()
        }
    }

    /**
     * Sent under PARK_MOBILE_PRO. The date property reaches Braze only if its data is one of the
     * four types getProperties handles.
     */
    data class MitaVikPro(
        val cityState: CityState,
        val state: Prop_State,
        val date: BrazeProperties.Date
    ) : BrazeCustomEvents(EventName.PARK_MOBILE_PRO) {
        override fun toList(): List<BrazeProperties<*>> {
            return listOf(
                cityState,
                state,
                date
            )
        }
    }

    /**
     * Sends only venue, event name and location, without the supplier, signage or zip fields of
     * the cancel variant.
     */
    data class PurchaseEventReservation(
        val venueName: VenueName,
        val eventName: BrazeProperties.EventName,
        val cityState: CityState,
        val state: Prop_State
    ) : BrazeCustomEvents(EventName.PURCHASE_EVENT_RESERVATION) {
        override fun toList(): List<BrazeProperties<*>> {
            return listOf(
                venueName,
                eventName,
                cityState,
                state
            )
        }
    }

    /**
     * A field added to the constructor is sent only if it is also listed in toList, since logEvent
     * reads nothing else.
     */
    data class PurchaseTransientReservation(
        val cityState: CityState,
        val state: Prop_State,
        val supplierID: SupplierID,
        val supplierName: SupplierName,
        val signageCode: SignageCode,
        val zipCode: ZipCode
    ) : BrazeCustomEvents(EventName.PURCHASE_TRANSIENT_RESERVATION) {
        override fun toList(): List<BrazeProperties<*>> {
            return listOf(
                cityState,
                state,
                supplierID,
                supplierName,
                signageCode,
                zipCode
            )
        }
    }

    data class StartParkingSessionSummary(
        val cityState: CityState,
        val state: Prop_State,
        val supplierID: SupplierID,
        val supplierName: SupplierName,
        val signageCode: SignageCode,
        val zipCode: ZipCode
    ) : BrazeCustomEvents(EventName.START_PARKING_SESSION) {
        override fun toList(): List<BrazeProperties<*>> {
            return listOf(
                cityState,
                state,
                supplierID,
                supplierName,
                signageCode,
                zipCode
            )
        }
    }

    data class EnterZoneDetailsPage(
        val cityState: CityState,
        val state: Prop_State,
        val supplierID: SupplierID,
        val supplierName: SupplierName,
        val signageCode: SignageCode,
        val zipCode: ZipCode
    ) : BrazeCustomEvents(EventName.ENTER_ZONE_DETAILS_PAGE) {
        override fun toList(): List<BrazeProperties<*>> {
            return listOf(
                cityState,
                state,
                supplierID,
                supplierName,
                signageCode,
                zipCode
            )
        }
    }

    data class ExtendParkingSession(
        val cityState: CityState,
        val state: Prop_State,
        val supplierID: SupplierID,
        val supplierName: SupplierName,
        val signageCode: SignageCode,
        val zipCode: ZipCode
    ) : BrazeCustomEvents(EventName.EXTEND_PARKING_SESSION) {
        override fun toList(): List<BrazeProperties<*>> {
            return listOf(
                cityState,
                state,
                supplierID,
                supplierName,
                signageCode,
                zipCode
            )
        }
    }

    /**
     * The field is named city but holds a CityState, as in MitaVikPro; this event is sent under
     * PARK_MOBILE_PRO_TAP.
     */
    data class MitaVikProTap(
        val city: CityState,
        val state: Prop_State,
        val date: BrazeProperties.Date
    ) : BrazeCustomEvents(EventName.PARK_MOBILE_PRO_TAP) {
        override fun toList(): List<BrazeProperties<*>> {
            return listOf(
                city,
                state,
                date
            )
        }
    }

    data class AddVehicle(
        val isNewUser: IsNewUser
    ) : BrazeCustomEvents(EventName.ADD_VEHICLE) {
        override fun toList(): List<BrazeProperties<*>> {
            return listOf(
                isNewUser
            )
        }
    }

    /**
     * Both values go through getProperties, so paymentType is sent only if its data is an Int,
     * String, Boolean or Date.
     */
    data class AddPaymentMethod(
        val isNewUser: IsNewUser,
        val paymentType: BrazePaymentType
    ) : BrazeCustomEvents(EventName.ADD_PAYMENT_METHOD) {
        override fun toList(): List<BrazeProperties<*>> {
            return listOf(
                isNewUser,
                paymentType
            )
        }
    }

    companion object
}
