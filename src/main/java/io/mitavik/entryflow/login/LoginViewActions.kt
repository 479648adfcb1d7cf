/*
 * Defines the user actions the login screen sends to its view model.
 */
package io.mitavik.entryflow.login

sealed class LoginViewActions {
    data class LoginUser(val email: String, val password: String): LoginViewActions()
}
