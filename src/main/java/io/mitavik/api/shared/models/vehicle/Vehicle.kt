/*
 * Serializable vehicle model that also builds a styled two-line label for lists. The first line is
 * the registration number in bold, the second is the state and an optional description. It also
 * gives a compact "state:vrn" key.
 */
package io.mitavik.api.shared.models.vehicle

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import io.mitavik.api.shared.models.Country
import io.mitavik.utils.extensions.isNotNullOrEmpty
import java.io.Serializable

open class Vehicle(
    var vehicleId: Int = 0,
    var vrn: String? = null, // Vehicle Registration Number
    var state: String? = null,
    var country: String? = null,
    var description: String? = null,
    var default: Boolean = false,
    var vin: String? = null
) : Serializable {
    @Transient
    var isError: Boolean = false
        set

    enum class VehicleType {
        PRIMARY,

        SPACER
    }

    /**
     * Reads only the vehicle argument, never this instance. With the format "%s (default)" and a
     * default vehicle whose vrn is "ABC123", the first line becomes "ABC123 (default)".
     */
    fun getDescription(
        defaultStringFormat: String,
        vehicle: Vehicle
    ): SpannableString {
        val stringBuilder = SpannableStringBuilder()
        val stringToAdd = if (vehicle.isDefault)
            String.format(defaultStringFormat, vehicle.vrn)
        else
            vehicle.vrn

        val boldSpan = StyleSpan(Typeface.BOLD)
        val start = stringBuilder.length

        stringBuilder.append(stringToAdd)
        stringBuilder.setSpan(boldSpan, start, stringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The state value is passed to Country.getState as is, and its result goes on a second
        // line after the newline.
        stringBuilder.append(
            "\n" + Country.getState(vehicle.state)
        )

        // isNotNullOrEmpty leaves out both null and empty descriptions, so no bare " - " separator
        // is added.
        if (vehicle.description.isNotNullOrEmpty()) {
            stringBuilder.append(" - ${vehicle.description}")
        }
        // The label is copied into a SpannableString, and a second bold span covers characters 0
        // until vrn.length of that copy.
        val spannableDescription = SpannableString(stringBuilder)
        vehicle.vrn?.let {
            spannableDescription.setSpan(StyleSpan(Typeface.BOLD), 0, it.length, 0)
        }
        return spannableDescription
    }

    val isDefault: Boolean
        get() = default

    /**
     * Gives, for example, "CA:7ABC123" when both parts are set, and null when either state or vrn
     * is null.
     */
    val licensePlateInfo: String?
        get() = if (state != null && vrn != null) (state + ":" + vrn) else null
}
