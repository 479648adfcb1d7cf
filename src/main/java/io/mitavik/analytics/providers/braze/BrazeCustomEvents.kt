/*
 * Turns typed analytics events into Braze custom events and writes a matching line to ErrorLogger.
 * Each subclass of the sealed class fixes an EventName through its constructor call and exposes
 * its typed fields through attributes in a set order. logEvent reads that list, copies the values
 * into a BrazeProperties bag through applyProperties, and sends the event through the Braze
 * instance for the given Context. It then formats the same attributes into a log line. Each
 * logEvent call builds its own properties, so no state carries over between calls.
 */
package io.mitavik.analytics.providers.braze

import android.content.Context
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import io.mitavik.analytics.providers.braze.BrazeAttribute.CityState
import io.mitavik.analytics.providers.braze.BrazeAttribute.DateAttribute
import io.mitavik.analytics.providers.braze.BrazeAttribute.EventNameAttribute
import io.mitavik.analytics.providers.braze.BrazeAttribute.IsNewUser
import io.mitavik.analytics.providers.braze.BrazeAttribute.PaymentType
import io.mitavik.analytics.providers.braze.BrazeAttribute.SignageCode
import io.mitavik.analytics.providers.braze.BrazeAttribute.State
import io.mitavik.analytics.providers.braze.BrazeAttribute.SupplierId
import io.mitavik.analytics.providers.braze.BrazeAttribute.SupplierName
import io.mitavik.analytics.providers.braze.BrazeAttribute.VenueName
import io.mitavik.analytics.providers.braze.BrazeAttribute.ZipCode
import java.util.Date
import io.mitavik.analytics.logging.ErrorLogger

/**
 * The EventName passed by each subclass supplies the key sent to Braze and the name shown in the
 * log line.
 */
sealed class BrazeCustomEvents(private val eventName: EventName) {

    /**
     * Subclasses implement this as a getter, so each read builds a new list. Its order sets the
     * order in which properties are added and in which pairs appear in the log.
     */
    abstract val attributes: List<BrazeAttribute<*>>

    private fun applyProperties(properties: BrazeProperties) {
        // Only Int, String, Boolean and Date values are added. A null value or any other type,
        // such as a Double or Long, matches no branch of the when and is dropped silently, though
        // it still appears in the log line.
        attributes.forEach { attribute ->
            when (val value = attribute.value) {
                is Int -> properties.addProperty(attribute.key, value)
                is String -> properties.addProperty(attribute.key, value)
                is Boolean -> properties.addProperty(attribute.key, value)
                is Date -> properties.addProperty(attribute.key, value)
            }
        }
    }

    /**
     * The Context is used only to reach the Braze instance and is not stored.
     */
    fun logEvent(context: Context) {
        val properties = BrazeProperties()

        applyProperties(properties)
        applyProperties(properties)

        // An event with no attributes, such as NewUserEmailAdded, is sent by key alone rather than
        // with an empty properties bag.
        if (attributes.isEmpty()) {
            Braze.getInstance(context).logCustomEvent(eventName.key)
        } else {
            Braze.getInstance(context).logCustomEvent(eventName.key, properties)
        }

        // Each attribute becomes "key: value", joined by " ,". For two attributes with keys a and
        // b holding true and "card", the tail reads "a: true ,b: card", logged under the tag
        // BrazeEvent.
        ErrorLogger.log("%s $eventName: ${attributes.joinToString(" ,") { "${it.key}: ${it.value}" }}", "BrazeEvent")
    }

    /**
     * Data classes keep their attribute objects private, so callers can only build and log them.
     * Equality and hashCode still compare these constructor values.
     */
    data class PurchaseEventReservation(
        private val venueName: VenueName,
        private val eventName: EventNameAttribute,
        private val cityState: CityState,
        private val state: State
    ) : BrazeCustomEvents(EventName.PURCHASE_EVENT_RESERVATION) {
        override val attributes: List<BrazeAttribute<*>>
            get() = listOf(venueName, eventName, cityState, state)
    }

    /**
     * Adds supplier, signage and zip attributes to the reservation fields, sent in the listed
     * order.
     */
    data class CancelEventReservation(
        private val venueName: VenueName,
        private val eventName: EventNameAttribute,
        private val cityState: CityState,
        private val state: State,
        private val supplierID: SupplierId,
        private val supplierName: SupplierName,
        private val signageCode: SignageCode,
        private val zipCode: ZipCode
    ) : BrazeCustomEvents(EventName.CANCEL_EVENT_RESERVATION) {
        override val attributes: List<BrazeAttribute<*>>
            get() = listOf(venueName, eventName, cityState, state, supplierID, supplierName, signageCode, zipCode)
    }

    /**
     * CancelTransientEvent, PurchaseTransientReservation, StartParkingSessionSummary and
     * EnterZoneDetailsPage share this same six-attribute list and differ only in the EventName
     * they pass.
     */
    data class CancelTransientEvent(
        private val cityState: CityState,
        private val state: State,
        private val supplierID: SupplierId,
        private val supplierName: SupplierName,
        private val signageCode: SignageCode,
        private val zipCode: ZipCode
    ) : BrazeCustomEvents(EventName.CANCEL_TRANSIENT_RESERVATION) {
        override val attributes: List<BrazeAttribute<*>>
            get() = listOf(cityState, state, supplierID, supplierName, signageCode, zipCode)
    }

    data class PurchaseTransientReservation(
        private val cityState: CityState,
        private val state: State,
        private val supplierID: SupplierId,
        private val supplierName: SupplierName,
        private val signageCode: SignageCode,
        private val zipCode: ZipCode
    ) : BrazeCustomEvents(EventName.PURCHASE_TRANSIENT_RESERVATION) {
        override val attributes: List<BrazeAttribute<*>>
            get() = listOf(cityState, state, supplierID, supplierName, signageCode, zipCode)
    }

    data class AddPaymentMethod(
        private val isNewUser: IsNewUser,
        private val paymentType: PaymentType
    ) : BrazeCustomEvents(EventName.ADD_PAYMENT_METHOD) {
        override val attributes: List<BrazeAttribute<*>>
            get() = listOf(isNewUser, paymentType)
    }

    /**
     * Sends a single property, the new-user flag.
     */
    data class AddVehicle(
        private val isNewUser: IsNewUser
    ) : BrazeCustomEvents(EventName.ADD_VEHICLE) {
        override val attributes: List<BrazeAttribute<*>>
            get() = listOf(isNewUser)
    }

    data class StartParkingSessionSummary(
        private val cityState: CityState,
        private val state: State,
        private val supplierID: SupplierId,
        private val supplierName: SupplierName,
        private val signageCode: SignageCode,
        private val zipCode: ZipCode
    ) : BrazeCustomEvents(EventName.START_PARKING_SESSION) {
        override val attributes: List<BrazeAttribute<*>>
            get() = listOf(cityState, state, supplierID, supplierName, signageCode, zipCode)
    }

    data class EnterZoneDetailsPage(
        private val cityState: CityState,
        private val state: State,
        private val supplierID: SupplierId,
        private val supplierName: SupplierName,
        private val signageCode: SignageCode,
        private val zipCode: ZipCode
    ) : BrazeCustomEvents(EventName.ENTER_ZONE_DETAILS_PAGE) {
        override val attributes: List<BrazeAttribute<*>>
            get() = listOf(cityState, state, supplierID, supplierName, signageCode, zipCode)
    }

    /**
     * The date attribute reaches Braze through the Date branch of applyProperties only if its
     * value is a java.util.Date.
     */
    data class MitaVikPro(
        private val cityState: CityState,
        private val state: State,
        private val date: DateAttribute
    ) : BrazeCustomEvents(EventName.PARK_MOBILE_PRO) {
        override val attributes: List<BrazeAttribute<*>>
            get() = listOf(cityState, state, date)
    }

    /**
     * Same three attributes as MitaVikPro under a different EventName; the first parameter is
     * named city but holds a CityState.
     */
    data class MitaVikProTap(
        private val city: CityState,
        private val state: State,
        private val date: DateAttribute
    ) : BrazeCustomEvents(EventName.PARK_MOBILE_PRO_TAP) {
        override val attributes: List<BrazeAttribute<*>>
            get() = listOf(city, state, date)
    }

    /**
     * Singleton with an empty list, so logEvent takes the key-only branch and the log line ends
     * right after the colon.
     */
    object NewUserEmailAdded : BrazeCustomEvents(EventName.NEW_USER_EMAIL_ADDED) {
        override val attributes: List<BrazeAttribute<*>>
            get() = emptyList()
    }

    companion object
}
