/*
 * Holds PasswordValidator's per-check results; every flag defaults to false, so a default instance
 * reports a failed password.
 */
package io.mitavik.utils.validators

data class VerifiedPasswordState(
    val isHasSpecialCharacters: Boolean = false,
    val isHasCorrectLength: Boolean = false,
    val isHasLowerCase: Boolean = false,
    val isHasUpperCase: Boolean = false,
    val isHasDigits: Boolean = false,
    val matchesAll: Boolean = false
)
