package io.mitavik.authflow.common

import io.mitavik.utils.loading.Error

/**
 * What a login or account creation leads to, as the create-account screen shows it.
 */
sealed class LoginState {
    data class Loading(val isLoading: Boolean) : LoginState()

    data class ShowError(val error: Error) : LoginState()

    /** The email already belongs to an account. */
    object AccountExists : LoginState()

    /** The SSO login was refused for this email. */
    object SsoError : LoginState()

    /**
     * Logged in, or a new account. emailVerification is what the fragment's checkEmailVerification
     * and navigate decide on; after a login it is whether the user has vehicles, payment methods
     * and favourite zones.
     */
    data class Success(
        val accountId: Int,
        val tokenType: OAuthTokenType,
        val emailVerification: Triple<Boolean, Boolean, Boolean>
    ) : LoginState()

    data class OAuthLoginResultError(val message: String?, val tokenType: OAuthTokenType) : LoginState()
}
