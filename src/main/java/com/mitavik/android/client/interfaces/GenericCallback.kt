package com.mitavik.android.client.interfaces

/**
 * Reports a request that answers with nothing but success or an error message.
 */
interface GenericCallback {
    fun onSuccess()
    fun onError(error: String)
}
