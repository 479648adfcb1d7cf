/*
 * Converts address data to and from the separator-joined form that FetchAddressIntentService
 * sends: one helper splits that string into a CityState, and the other extracts a state code from
 * an Address's lines.
 */
package com.mitavik.android.client.service

import android.location.Address
import com.mitavik.android.client.service.FetchAddressIntentService.AddressServiceConstants
import io.mitavik.utils.location.CityState
import java.util.regex.Pattern

fun getCityState(cityStateString: String): CityState {
    // The separator is the literal two characters backslash and n, and split matches it literally,
    // so "City\\nST\\n12345" gives three pieces.
    val list = cityStateString.split(AddressServiceConstants.ADDRESS_SEPARATOR)
    // Two or three pieces go positionally to the CityState constructor. Any other count, such as a
    // string with no separator, yields the no-argument CityState.
    return when (list.size) {
        2 -> {
            CityState(list[0], list[1])
        }
        3 -> {
            CityState(list[0], list[1], list[2])
        }
        else -> {
            CityState()
        }
    }
}

fun Address?.parseStateCodeFromFullAddress(): String? {
    // A null receiver, or an Address with no lines (maxAddressLineIndex is then -1), returns null.
    // Otherwise every line is appended after a space.
    return this?.maxAddressLineIndex?.takeIf { it >= 0 }?.let {
        val fullAddress = buildString {
            for (i in 0..it) {
                this@parseStateCodeFromFullAddress.getAddressLine(i)?.also {
                    append(" ", it)
                }
            }
        }

        // The last standalone two-letter uppercase token is taken as the state code
        var retVal: String? = null
        // The lookarounds reject letters or digits on either side, so in " 1 Main St City, ST
        // 12345" only "ST" matches. If nothing matches, the result stays null.
        val pattern = Pattern.compile("(?<![A-Za-z0-9])([A-Z]{2})(?![A-Za-z0-9])")
        val matcher = pattern.matcher(fullAddress)

        while (matcher.find()) {
            retVal = matcher.group()
                .trim { it <= ' ' }
        }

        retVal
    }
}
