package com.mitavik.android.client.interfaces

import okhttp3.ResponseBody

/**
 * Reports the server's answer to expiring the login token, or an error message.
 */
interface LogoutCallback {
    fun onSuccess(body: ResponseBody?)
    fun onError(error: String)
}
