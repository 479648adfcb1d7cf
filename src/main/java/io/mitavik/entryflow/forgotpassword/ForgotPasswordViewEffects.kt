/*
 * One-off effects from the forgot-password view model, carrying a loading flag.
 */
package io.mitavik.entryflow.forgotpassword

sealed class ForgotPasswordViewEffects {
    data class Loading(val isLoading: Boolean) : ForgotPasswordViewEffects()
}
