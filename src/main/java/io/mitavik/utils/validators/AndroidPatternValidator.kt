/*
 * Checks emails and phone numbers against the platform's Patterns regexes, matching a null input
 * as an empty string.
 */
package io.mitavik.utils.validators

import android.util.Patterns

object AndroidPatternValidator : PatternValidator {

    override fun isEmail(possibleEmail: String?): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(possibleEmail.orEmpty()).matches()
    }

    override fun isPhoneNumber(possiblePhoneNumber: String?): Boolean {
        return Patterns.PHONE.matcher(possiblePhoneNumber.orEmpty()).matches()
    }
}
