/*
 * Defines the login screen effects; the only one carries a loading flag.
 */
package io.mitavik.entryflow.login

sealed class LoginViewEffects {
    data class Loading(val isLoading: Boolean): LoginViewEffects()
}
