package io.mitavik.analytics.providers.braze

import java.util.Date

/**
 * A property sent with a Braze custom event: key is the property name and value its value. A null
 * value is not sent.
 */
sealed class BrazeAttribute<T : Any>(val key: String, val value: T?) {
    class CityState(value: String?) : BrazeAttribute<String>("City, State", value)
    class State(value: String?) : BrazeAttribute<String>("State", value)
    class SupplierId(value: String?) : BrazeAttribute<String>("Supplier ID", value)
    class SupplierName(value: String?) : BrazeAttribute<String>("Supplier Name", value)
    /**
     * Sent under "Zone Number", as in BrazeProperties.SignageCode.
     */
    class SignageCode(value: String?) : BrazeAttribute<String>("Zone Number", value)
    class ZipCode(value: String?) : BrazeAttribute<String>("Zip Code", value)
    class VenueName(value: String?) : BrazeAttribute<String>("Venue Name", value)
    class EventNameAttribute(value: String?) : BrazeAttribute<String>("Event Name", value)
    class IsNewUser(value: Boolean?) : BrazeAttribute<Boolean>("Is New User", value)
    class PaymentType(value: String?) : BrazeAttribute<String>("Payment Type", value)
    class DateAttribute(value: Date?) : BrazeAttribute<Date>("Date", value)
}
