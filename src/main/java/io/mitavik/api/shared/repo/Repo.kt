package io.mitavik.api.shared.repo

import com.google.gson.Gson
import io.mitavik.api.extensions.getError
import io.mitavik.api.extensions.getPhxxError
import io.mitavik.api.extensions.getStatusCodeError
import io.mitavik.api.utils.APIResult
import io.mitavik.utils.loading.Error
import io.mitavik.utils.loading.LRE
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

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

/*
 *
 * LIST OF EXTENSION METHODS
 *
 * */

/**
 * given a server API function, executes an APIResult Call.
 * If a Throwable was captured, it returns an [APIResult] holding the matching [Error]
 * (or [defaultError] for unexpected failures).
 *
 *
 * @param resultProvider [suspend] function that will be invoked to get the data.
 *
 * @return [APIResult]<T>
 */
suspend fun <T> Repo.safelyRequestNetworkResult(
    defaultError: Error? = null,
    resultProvider: suspend () -> T
): APIResult<T> {
    // Offline is checked first, so resultProvider is never invoked without a connection and the
    // caller gets noNetworkFoundError.
    if (!connectivityStatus.isOnline()) return APIResult(error = Repo.noNetworkFoundError)

    return try {
        val data = resultProvider()
        APIResult(success = data)
    } catch (e: HttpException) {
        generateError(defaultError, e)
    } catch (e: TimeoutException) {
        APIResult(error = Repo.networkTimeOutError)
    } catch (e: SocketTimeoutException) {
        // SocketTimeoutException and ConnectException are IOException subclasses, so these catches
        // must stay above the IOException one or they would map to the default error.
        APIResult(error = Repo.networkTimeOutError)
    } catch (e: ConnectException) {
        APIResult(error = Repo.networkTimeOutError)
    } catch (e: IOException) {
        APIResult(error = if (defaultError == null) Repo.defaultAPIError else defaultError)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        APIResult(error = if (defaultError == null) Repo.defaultAPIError else defaultError)
    } catch (e: Throwable) {
        APIResult(error = if (defaultError == null) Repo.defaultAPIError else defaultError)
    }
}

fun <T> Repo.generateError(defaultError: Error? = null, e: HttpException): APIResult<T> {
    return when(e.code()) {
        // A 401 always maps to unAuthorizedUserError, ignoring defaultError and the response body.
        401 ->{
            APIResult(error = Repo.unAuthorizedUserError)
        }
        else -> {
            // Try the regular error body first, then the Phxx format, then fall back
            try {
                APIResult(error = e.getError(gson))
            } catch (e1: Exception) {
                try {
                    APIResult(error = e.getPhxxError())
                } catch (e2: Exception) {
                    // Only reached when neither body format parses; a caller's defaultError then
                    // wins over the status-code error.
                    APIResult(error = defaultError ?: e.getStatusCodeError())
                }
            }
        }
    }
}

/**
 * Calls the specified suspending [networkRequest] block and provides a Flow of [LRE]:
 * loading(true), the request's result, then loading(false).
 *
 * @param defaultError [Error] an error to be dispatched to the flow collector, in case unknown errors occurs inside Function Body.
 * @param networkRequest Suspend function that will be invoked to get the data.
 *
 * @return [kotlinx.coroutines.flow.Flow] of [LRE]
 */
fun <T> Repo.safelyFlowNetwork(
    defaultError: Error? = null,
    networkRequest: suspend () -> T
): Flow<LRE<T>> =
    flow<LRE<T>> {
        emit(LRE.loading(true))
        // Failures come back inside the APIResult rather than being thrown, so loading(false)
        // still follows an error result. flowOn moves this block onto dispatcher.
        val response = safelyRequestNetworkResult(defaultError, networkRequest)
        emit(response.toLRE())
        emit(LRE.loading(false))
    }.flowOn(dispatcher)
