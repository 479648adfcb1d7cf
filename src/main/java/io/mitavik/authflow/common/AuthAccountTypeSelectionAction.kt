package io.mitavik.authflow.common

/**
 * Exposed Actions to perform in the auth account type selection flow
 */
sealed class AuthAccountTypeSelectionAction {
    /**
     * Calls the grant password login flow using
     * both email and password from a credentials created
     * for the account.
     */
    data class RequestCredentialExchange(val email: String, val password: String) :
        AuthAccountTypeSelectionAction()

    /**
     * Requests the exchange of a Google ID token (JWT)
     * for a login.
     */
    data class RequestGoogleTokenExchange(val jwt: String) :
        AuthAccountTypeSelectionAction()
}
