/*
 * Inputs the forgot-password screen sends to its view model.
 */
package io.mitavik.entryflow.forgotpassword

sealed class ForgotPasswordViewActions {
    data class RequestForgotPasswordEmail(val email: String) : ForgotPasswordViewActions()
}
