package io.mitavik.authflow.common

/**
 * Actions the create-account screen sends to its view model.
 */
sealed class AccountAction {
    /** Creates an account from the form's email and password. */
    data class CreateAccount(val email: String, val password: String) : AccountAction()

    /** Logs in with the email and password picked from the credential store. */
    data class LoginWithCredentials(val email: String, val password: String) : AccountAction()

    /** Exchanges a Google ID token (JWT) for a login. */
    data class LoginWithToken(val token: String) : AccountAction()
}
