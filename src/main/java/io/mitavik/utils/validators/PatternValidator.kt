/*
 * Declares email and phone checks; isUserName by default accepts any input that passes neither.
 */
package io.mitavik.utils.validators

interface PatternValidator {
    fun isEmail(possibleEmail: String?): Boolean
    fun isPhoneNumber(possiblePhoneNumber: String?): Boolean
    fun isUserName(possibleUserName: String?): Boolean
            = !isEmail(possibleUserName) && !isPhoneNumber(possibleUserName)
}
