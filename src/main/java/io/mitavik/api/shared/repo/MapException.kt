package io.mitavik.api.shared.repo

import com.google.gson.Gson
import io.mitavik.api.extensions.getError
import io.mitavik.api.extensions.getPhxxError
import io.mitavik.api.extensions.getStatusCodeError
import io.mitavik.utils.loading.Error
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

/**
 * A failure as a screen shows it: the error code, a title and the message.
 */
class DetailedException(
    val code: String,
    val title: String,
    override val message: String,
) : Exception(message)

/**
 * Maps a failure to the same errors [safelyRequestNetworkResult] gives: no network, time-out,
 * unauthorized, the server's own error (body, then phxx header, then status code) or the default.
 */
fun Throwable.mapException(): DetailedException {
    if (this is DetailedException) return this
    val error: Error = when (this) {
        is NoNetworkException -> Repo.noNetworkFoundError
        is HttpException -> if (code() == 401) Repo.unAuthorizedUserError else serverError()
        is TimeoutException, is SocketTimeoutException, is ConnectException -> Repo.networkTimeOutError
        else -> Repo.defaultAPIError
    }
    return DetailedException(error.code, ERROR_TITLE, error.message)
}

// Same JVM signature as the extension above, so it gets its own JVM name.
@JvmName("mapExceptionOf")
fun mapException(throwable: Throwable): DetailedException = throwable.mapException()

private fun HttpException.serverError(): Error =
    try {
        getError(Gson())
    } catch (e: Exception) {
        try {
            getPhxxError()
        } catch (e2: Exception) {
            getStatusCodeError()
        }
    }

private const val ERROR_TITLE = "Something went wrong"
