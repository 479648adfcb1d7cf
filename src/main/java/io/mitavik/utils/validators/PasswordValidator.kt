/*
 * Scores a password against six regex and length checks and reports each result, plus their
 * conjunction, in a VerifiedPasswordState; it keeps no state, so calls may come in any order.
 */
package io.mitavik.utils.validators

/**
 *
     [a-z] - Min 1 lowercase case letter
     [A-Z] - Min 1 upper case letter
     [0-9] - Min 1 digit
     [!@#$%^&] - Min 1 special character
     Length - Min 8 and Max 25 of allowed mix of characters above
 */
object PasswordValidator {

    @JvmStatic
    fun verifyPassword(password: String): VerifiedPasswordState {

        // Regex.matches needs the whole string to match, hence the leading and trailing .* around
        // each required character.
        val willContainNoLessThanOneSpecialChar = Regex(".*([!@#\$%^&]).*+").matches(password)
        val willContainNoLessThanSpecificLength = password.length in 8..25
        val willContainNoLessThanOneLowerCase = Regex(".*([a-z]).*+").matches(password)
        val willContainNoLessThanOneUpperCase = Regex(".*([A-Z]).*+").matches(password)
        val willContainNoLessThanOneNumber = Regex(".*([0-9]).*").matches(password)
        // Rejects any character outside letters, digits and the seven listed symbols, such as a
        // space or underscore, and also rejects the empty string.
        val willHaveOnlyAllowedCharacters = Regex("^[a-zA-Z0-9!@#\$%^&]+\$").matches(password)

        val matchesAllCriteria =
            willContainNoLessThanOneSpecialChar
                    && willContainNoLessThanSpecificLength
                    && willContainNoLessThanOneLowerCase
                    && willContainNoLessThanOneUpperCase
                    && willContainNoLessThanOneNumber
                    && willHaveOnlyAllowedCharacters

        // The reported special-character flag also requires no disallowed characters, so "Abc1!_"
        // gives false.
        val isValidCharacterSet =
            willContainNoLessThanOneSpecialChar
                    && willHaveOnlyAllowedCharacters

        return VerifiedPasswordState(
            isHasSpecialCharacters = isValidCharacterSet,
            isHasCorrectLength = willContainNoLessThanSpecificLength,
            isHasLowerCase = willContainNoLessThanOneLowerCase,
            isHasUpperCase = willContainNoLessThanOneUpperCase,
            isHasDigits = willContainNoLessThanOneNumber,
            matchesAll = matchesAllCriteria
        )

    }

}
