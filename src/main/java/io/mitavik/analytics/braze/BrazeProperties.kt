/*
 * Pairs a fixed Braze attribute key with a value that is never null. Each subclass hard-codes its
 * key and puts in a fallback when given null. String properties fall back to "Empty String
 * Entered", IsNewUser falls back to false, and Date falls back to the current time.
 */
package io.mitavik.analytics.braze

import java.util.Calendar

sealed class BrazeProperties<T: Any>(
    val key: String,
    val data: T
) {
    class Date(value: java.util.Date?): BrazeProperties<java.util.Date>(
        key = "Date",
        data = value ?: Calendar.getInstance().time
    )

    class EventName(value: String?): BrazeProperties<String>(
        key = "Event Name",
        data = value ?: "Empty String Entered"
    )

    class IsNewUser(value: Boolean?): BrazeProperties<Boolean>(
        key = "Is New User",
        data = value ?: false
    )
    class Prop_State(value: String?): BrazeProperties<String>(
        key = "State",
        data = value ?: "Empty String Entered"
    )
    class SupplierID(value: String?): BrazeProperties<String>(
        key = "Supplier ID",
        data = value ?: "Empty String Entered"
    )
    class SupplierName(value: String?): BrazeProperties<String>(
        key = "Supplier Name",
        data = value ?: "Empty String Entered"
    )
    class VenueName(value: String?): BrazeProperties<String>(
        key = "Venue Name",
        data = value ?: "Empty String Entered"
    )

    class ZipCode(value: String?): BrazeProperties<String>(
        key = "Zip Code",
        data = value ?: "Empty String Entered"
    )
    /**
     * This key is "Zone Number", not a signage label.
     */
    class SignageCode(value: String?): BrazeProperties<String>(
        key = "Zone Number",
        data = value ?: "Empty String Entered"
    )
    class BrazePaymentType(value: String?): BrazeProperties<String>(
        key = "Payment Type",
        data = value ?: "Empty String Entered"
    )
    /**
     * Wraps an already formatted label string; it is separate from the location CityState type.
     */
    class CityState(value: String?): BrazeProperties<String>(
        key = "City, State",
        data = value ?: "Empty String Entered"
    )
}
