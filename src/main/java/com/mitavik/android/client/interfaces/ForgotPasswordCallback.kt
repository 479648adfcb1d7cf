package com.mitavik.android.client.interfaces

/**
 * Reports whether the password reset message was sent.
 */
interface ForgotPasswordCallback {
    fun onSuccess()
    fun onError(error: String)
}
