package io.mitavik.api.shared.repo

import com.google.gson.Gson
import io.mitavik.utils.loading.Error

import kotlin.coroutines.CoroutineContext

interface Repo {
    val dispatcher: CoroutineContext
    val gson: Gson
    val connectivityStatus: ConnectivityStatus

    /**
     * Shared error values, each coded "PM-" plus a status number. PM-0 is the fallback when no
     * better match exists.
     */
    companion object {
        val unAuthorizedUserError: Error =
            Error(code = "PM-401", message = "Unauthorized")
        val noNetworkFoundError: Error =
            Error(code = "PM-503", message = "Network Currently Unavailable")
        val networkTimeOutError: Error =
            Error(code = "PM-408", message = "Network Request Timed Out")
        val defaultAPIError: Error = Error(code = "PM-0", message = "Unknown Error")
    }
}
