/*
 * Wraps the ticket takeover API in cold flows of LRE values that callers collect for loading,
 * result, error and exception events. Creating a session sends the zone, ticket, barcode type and
 * the auth token from NetworkConfig, then emits the returned uuid. Creating a session also treats
 * a duplicate-scan API error as success by reading the uuid from the error body. Status checks
 * wait first, then poll with exponential backoff while the session is pending, ending in a result
 * or an error. All emissions of one status check go into the same collector, which is passed down
 * through the recursive retries.
 */
package io.mitavik.networking.repo

import android.util.Log
import com.google.gson.Gson
import io.mitavik.api.config.NetworkConfig
import io.mitavik.api.providers.SnakeCaseGsonProvider
import io.mitavik.api.shared.models.ApiError
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyFlowNetwork
import io.mitavik.networking.api.TicketTakeoverInterface
import io.mitavik.networking.shared.BarcodeType
import io.mitavik.networking.shared.TicketTakeoverStatus
import io.mitavik.networking.wire.request.CancelTicketTakeoverRequest
import io.mitavik.networking.wire.request.CreateTicketTakeoverRequest
import io.mitavik.networking.wire.response.CreateTicketTakeoverDuplicatedResponse
import io.mitavik.networking.wire.response.TicketTakeoverStatusResponse
import io.mitavik.utils.loading.Error
import io.mitavik.utils.loading.LRE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import java.security.spec.InvalidParameterSpecException
import kotlin.coroutines.CoroutineContext
import kotlin.math.pow

class TicketTakeoverRepo(
    private val ticketApi: TicketTakeoverInterface,
    private val networkConfig: NetworkConfig,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson = SnakeCaseGsonProvider.gson,
    override val dispatcher: CoroutineContext,
) : Repo {
    /**
     * Emits loading(true), then either result(uuid) or an error or exception, and always finishes
     * with loading(false) on the handled paths. Exceptions other than HttpException and
     * IOException are not caught here and reach the collector.
     */
    suspend fun createTicketTakeoverSession(
        internalZoneCode: String,
        ticket: String,
        barcodeType: BarcodeType,
    ): Flow<LRE<String?>> =
        flow {
            emit(LRE.loading(true))

            try {
                val createTicketSessionRequest =
                    CreateTicketTakeoverRequest(
                        internalZoneCode = internalZoneCode,
                        ticket = ticket,
                        userToken = networkConfig.pmAuthToken,
                        cardType = barcodeType,
                    )

                val createTicketSessionResponse = ticketApi.startTakeoverSession(createTicketSessionRequest)

                emit(LRE.result(createTicketSessionResponse.uuid))

                emit(LRE.loading(false))
            } catch (error: HttpException) {
                // errorBody().string() reads the response body, so it runs on the IO dispatcher; a
                // missing response or body becomes an empty string and falls through to the plain
                // exception emission below.
                val errorBody =
                    withContext(Dispatchers.IO) {
                        error.response()?.errorBody()?.string().orEmpty()
                    }

                if (errorBody.isNotEmpty()) {
                    val apiError: ApiError

                    try {
                        apiError =
                            SnakeCaseGsonProvider.gson.fromJson(errorBody, ApiError::class.java).apply {
                                // A body that parses but has no errorCode is rejected here, so the
                                // catch below reports the original HttpException instead of an
                                // empty ApiError.
                                if (this.errorCode == null) throw InvalidParameterSpecException()
                            }
                    } catch (e: Exception) {
                        emit(LRE.exception(error))
                        emit(LRE.loading(false))
                        return@flow
                    }

                    // For the duplicate-scan code, the same error body is parsed again as the
                    // duplicate response to recover the existing session uuid.
                    if (apiError.errorCode == DuplicateBarcodeScanError) {
                        // the same barcode was scanned again, continue with its existing session
                        val createTicketDuplicateSessionResponse = SnakeCaseGsonProvider.gson.fromJson(errorBody, CreateTicketTakeoverDuplicatedResponse::class.java)
                        emit(LRE.result(createTicketDuplicateSessionResponse.uuid))
                        emit(LRE.loading(false))
                        return@flow
                    }

                    emit(LRE.error(apiError.toError()))
                    emit(LRE.loading(false))
                    return@flow
                }

                emit(LRE.exception(error))
                emit(LRE.loading(false))
            } catch (error: IOException) {
                emit(LRE.exception(error))
                emit(LRE.loading(false))
            }
        }

    suspend fun getTicketTakeoverSessionStatus(ticketId: String): Flow<LRE<TicketTakeoverStatus>> =
        flow<LRE<TicketTakeoverStatus>> {
            // Waits 2^0 = 1 second before the first status request.
            expDelayAndLog(0)
            // Passes this flow's collector, so the retries emit into the flow that the caller is
            // collecting.
            getTicketStatusWithRetries(this, ticketId, 0)
        }

    /**
     * Returns true once the cancel request completes without throwing. Everything else is handled
     * by safelyFlowNetwork, which receives GenericError.
     */
    fun cancelTicketTakeoverSession(ticketId: String): Flow<LRE<Boolean?>> =
        safelyFlowNetwork(GenericError) {
            ticketApi.cancelTicketTakeoverSession(CancelTicketTakeoverRequest(externalCustomerId = ticketId))
            true
        }

    /**
     * Recurses with retryCount + 1 while the state is PUSHED or RECEIVED. Starting from 0, the
     * requests run at retryCount 0, 1 and 2, with delays of 2, 4 and 8 seconds between them. Call
     * 3 then makes no request and emits SESSION_FAILED as a result. Counting the first 1-second
     * wait, that is about 15 seconds.
     */
    internal suspend fun getTicketStatusWithRetries(
        currentFlow: FlowCollector<LRE<TicketTakeoverStatus>>,
        ticketId: String,
        retryCount: Int,
    ) {
        if (retryCount > 2) {
            currentFlow.emit(LRE.result(TicketTakeoverStatus.SESSION_FAILED))
            currentFlow.emit(LRE.loading(false))
        } else {
            // loading(true) is emitted again on every attempt, not only the first.
            currentFlow.emit(LRE.loading(true))

            try {
                val ttSessionStatusResponse = ticketApi.checkTicketTakeoverSessionStatus(ticketId)
                // the response returned a valid state, move on and either make a retry or notify the state of the ticket
                if (!emitBasedOnTicketState(ttSessionStatusResponse, currentFlow)) {
                    // The backoff runs before the next attempt, so attempt n + 1 waits 2^(n + 1)
                    // seconds.
                    expDelayAndLog(retryCount + 1)
                    getTicketStatusWithRetries(currentFlow, ticketId, retryCount + 1)
                }
            } catch (error: HttpException) {
                // backend error, try to read the body and notify the error or the ticket state
                val errorBody = error.response()?.errorBody()?.string()

                if (errorBody == null) {
                    // no error body so we'll just notify the HttpException and stop loading
                    currentFlow.emit(LRE.exception(error))
                    currentFlow.emit(LRE.loading(false))
                    return
                }

                try {
                    // first we try to read the error body as an API error body since status != 200
                    val apiError =
                        SnakeCaseGsonProvider.gson.fromJson(errorBody, ApiError::class.java).apply {
                            // The same null-errorCode check makes a state body fail as an
                            // ApiError, so the code falls through to the state parsing below.
                            if (this.errorCode == null) throw InvalidParameterSpecException()
                        }
                    // if it was an API error body, just notify the error and quit
                    currentFlow.emit(LRE.error(apiError.toError()))
                    currentFlow.emit(LRE.loading(false))
                    return
                } catch (e: Exception) {
                    // do nothing we'll try to read it as a valid state now
                }

                try {
                    // maybe it's not an error body but rather an error state body, read it and notify the appropriate event
                    val ttSessionStatusResponse = SnakeCaseGsonProvider.gson.fromJson(errorBody, TicketTakeoverStatusResponse::class.java)
                    // The Boolean result is not used here, so a state read from an error body is
                    // never retried.
                    emitBasedOnTicketState(ttSessionStatusResponse, currentFlow)
                } catch (e: Exception) {
                    currentFlow.emit(LRE.exception(e))
                    currentFlow.emit(LRE.loading(false))
                }
            }
        }
    }

    /**
     * Simple exponential backoff: waits 2^retryCount seconds and logs the elapsed time.
     */
    internal suspend fun expDelayAndLog(retryCount: Int) {
        val start = System.currentTimeMillis()
        // retryCount 2 gives 2.0^2 = 4.0, which becomes 4 and then 4000 ms.
        val currentDelay = (2.toDouble().pow(retryCount)).toLong() * 1000
        delay(currentDelay)

        // Logs the measured wait in seconds, which can exceed the requested delay.
        Log.d("TT", "Current Time: ${(System.currentTimeMillis() - start) / 1000.toDouble()}")
    }

    // Returns true when the state is final, false when the session is still pending
    private suspend inline fun emitBasedOnTicketState(
        stateAgain: TicketTakeoverStatusResponse,
        currentFlow: FlowCollector<LRE<TicketTakeoverStatus>>,
    ): Boolean =
        when (stateAgain.state) {
            TicketTakeoverStatus.SESSION_STARTED -> {
                currentFlow.emit(LRE.result(stateAgain.state))
                currentFlow.emit(LRE.loading(false))
                true
            }
            TicketTakeoverStatus.PAYMENT_FAILED -> {
                currentFlow.emit(LRE.error(PaymentError))
                currentFlow.emit(LRE.loading(false))
                true
            }
            TicketTakeoverStatus.SESSION_FAILED -> {
                currentFlow.emit(LRE.error(GenericError))
                currentFlow.emit(LRE.loading(false))
                true
            }
            // These pending states emit nothing and return false, so the caller decides whether to
            // retry.
            TicketTakeoverStatus.PUSHED, TicketTakeoverStatus.RECEIVED -> false
            TicketTakeoverStatus.PUSH_FAILED -> {
                currentFlow.emit(LRE.error(GenericError))
                currentFlow.emit(LRE.loading(false))
                true
            }
            // PAID is reported to the collector as GenericError, not as a result.
            TicketTakeoverStatus.PAID -> {
                currentFlow.emit(LRE.error(GenericError))
                currentFlow.emit(LRE.loading(false))
                true
            }
            // Both payment states, failed and cancelled, map to the same PaymentError.
            TicketTakeoverStatus.PAYMENT_CANCELLED -> {
                currentFlow.emit(LRE.error(PaymentError))
                currentFlow.emit(LRE.loading(false))
                true
            }
        }

    /**
     * Shared Error values and the codes used to build them; DuplicateBarcodeScanError is compared
     * against errorCode from a failed create request.
     */
    companion object {
        val GenericError = Error(GenericErrorCode, GenericErrorMessage)
        val PaymentError = Error(PaymentErrorCode, PaymentErrorMessage)

        const val MultipleBarcode = "GPK-9001"
        const val DuplicateBarcodeScanError = "GPK-1008"

        const val GenericErrorCode = "GPK-1010"
        const val PaymentErrorCode = "MD-1001"
        const val StatusTimeout = "GPK-408"

        const val GenericErrorMessage = "Unknown error"
        const val PaymentErrorMessage = "Unable to process payment"
    }
}
