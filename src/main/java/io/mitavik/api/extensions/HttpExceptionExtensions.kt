package io.mitavik.api.extensions

import com.google.gson.Gson
import io.mitavik.api.shared.models.ApiError
import io.mitavik.api.shared.repo.Repo
import io.mitavik.utils.extensions.isNotNullOrBlank
import io.mitavik.utils.loading.Error
import java.io.IOException
import java.security.spec.InvalidParameterSpecException

const val PHXXCode = "PHXX"
private const val PM_ERROR_MESSAGE = "pmerrormessage"
private const val LEGACY_PM_ERROR_MESSAGE = "PmErrorMessage"

/**
 * If the retrofit exception contains the legacy error header, get the error from there,
 * otherwise use the current error header.
 */
fun retrofit2.HttpException.getPhxxError(): Error {
    //Get the code error from the header.
    val errorHeaders = response()?.headers() ?: throw InvalidParameterSpecException()
    val phxxError = errorHeaders[PM_ERROR_MESSAGE]
    val legacyError = errorHeaders[LEGACY_PM_ERROR_MESSAGE]
    // The legacy header is checked first, so it wins when both headers carry a value. With neither
    // header set, or both blank, this throws instead of returning a fallback.
    return when {
        // The code comes from statusCode, e.g. HTTP 404 gives "PHXX-404". The message is the
        // header text.
        legacyError.isNotNullOrBlank() -> Error(statusCode, legacyError!!)
        phxxError.isNotNullOrBlank() -> Error(statusCode, phxxError!!)
        else -> throw InvalidParameterSpecException()
    }
}

/**
 * Try to obtain the error from the exception.
 */
@Throws(IOException::class)
fun retrofit2.HttpException.getError(gson: Gson): Error {
    //Get the error body from the exception.
    val errorBody = response()?.errorBody()?.string() ?: throw InvalidParameterSpecException()
    //Parse the error body into an ApiError
    return gson.fromJson(errorBody, ApiError::class.java).toError()
}

/**
 * Return a generic error with the status code and message.
 */
fun retrofit2.HttpException.getStatusCodeError(): Error {
    // Uses the "PM-" prefix, e.g. 500 gives "PM-500", unlike statusCode's "PHXX-500".
    return Error(
        code = "PM-${this.code()}",
        message = message() ?: Repo.defaultAPIError.message,
    )
}

/**
 * Get the status code prefixed as a custom error.
 */
val retrofit2.HttpException.statusCode: String
    get() = "$PHXXCode-${this.code()}"
