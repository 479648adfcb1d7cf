package io.mitavik.ui.utils

import android.telephony.PhoneNumberUtils

/*
 * Holds a phone number with its separators stripped and formats it for display.
 */

class PhoneNumber(rawPhoneNumber: String, private val countryCode: String) {
    /**
     * The number is stored already stripped, so toString only ever formats digits and kept
     * symbols.
     */
    val phoneNumber = stripSeparators(rawPhoneNumber)

    override fun toString(): String {
        // Falls back to US formatting if the number cannot be formatted with the given country code.
        try {
            return PhoneNumberUtils.formatNumber(this.phoneNumber, countryCode)
        } catch (e: Exception) {
            return PhoneNumberUtils.formatNumber(this.phoneNumber, "US")
        }
    }

    companion object {
        /**
         * Strips separators from a phone number string.
         * @param phoneNumber number to strip.
         * @return phone number with no separators.
         */
        fun stripSeparators(phoneNumber: String?): String {
            // A null input always throws instead of returning an empty string.
            if (phoneNumber == null) {
                throw NullPointerException()
            }
            val length = phoneNumber.length
            val sb = StringBuilder(length)
            for (i in 0 until length) {
                val c = phoneNumber[i]
                val digit = Character.digit(c, 10)
                if (digit != -1) {
                    sb.append(digit)
                } else if (PhoneNumberUtils.isNonSeparator(c)) {
                    sb.append(c)
                }
            }
            return sb.toString()
        }
    }
}
