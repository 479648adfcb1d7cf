package io.mitavik.authflow.errors

import io.mitavik.api.utils.ErrorMap
import io.mitavik.authflow.R

/**
 * The create-account screen's error texts: a refused password format and a failed login after
 * sign-up have their own; every other code takes the generic title and message.
 */
class AuthErrorMap : ErrorMap() {
    override val errorBody: Map<String, Int> = mapOf(
        "AA-401" to R.string.auth_error_could_not_authenticate,
        "AA-402" to R.string.auth_error_invalid_password_format
    )
    override val errorHeader: Map<String, Int> = emptyMap()
    override val errorButtonPositive: Map<String, Int> = emptyMap()
    override val errorButtonNegative: Map<String, Int> = emptyMap()
}
