/*
 * Builds request objects for creating parking sessions, creating reservations and extending
 * sessions, and hands them to the matching ParkingSessionsInterface call. Each method maps its
 * input to a wire object first, then calls the interface. Both steps run inside safelyFlowNetwork,
 * which this class can use because it implements Repo.
 */
package com.mitavik.ondemand.legacy.sessions

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.mitavik.ondemand.legacy.api.NewParkingActiveRequest
import com.mitavik.ondemand.legacy.api.ReservationActiveRequestWT
import com.mitavik.ondemand.legacy.api.ReservationPaymentWT
import com.mitavik.ondemand.legacy.api.SessionsActiveRequestWT
import com.mitavik.ondemand.legacy.confirmation.ParkingExtensionRequest
import io.mitavik.api.config.NetworkConfig
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyFlowNetwork
import kotlin.coroutines.CoroutineContext

/**
 * The repository that creates parking sessions and reservations and extends parking sessions
 */
@StabilityInferred(parameters = 0)
class ParkingSessionsRepository(
    private val parkingSessionsInterface: ParkingSessionsInterface,
    private val networkConfig: NetworkConfig,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext
) : Repo {

    /**
     * The body sent to createSession comes from SessionsActiveRequestWT.from, so this method adds
     * no fields of its own.
     */
    suspend fun createParkingSession(newActiveRequest: NewParkingActiveRequest) = safelyFlowNetwork {
        val wt = SessionsActiveRequestWT.from(newActiveRequest)
        parkingSessionsInterface.createSession(wt)
    }

    suspend fun createReservation(newActiveRequest: NewParkingActiveRequest) = safelyFlowNetwork {
        // A null or non-numeric orderId becomes 0, so "42" gives 42 while "12a" gives 0. The
        // source app key comes from networkConfig, not from the request. The payment and vehicle
        // fields are copied straight from the request.
        val wt = ReservationActiveRequestWT(
            newActiveRequest.orderId?.toIntOrNull() ?: 0,
            networkConfig.sourceAppKey,
            ReservationPaymentWT(
                newActiveRequest.selectedBillingMethodId,
                newActiveRequest.digitalPayPaymentInfo
            ),
            Vehicle(
                newActiveRequest.vehicleId,
                newActiveRequest.vehicleVrn,
                newActiveRequest.vehicleVrnState
            )
        )

        parkingSessionsInterface.createReservation(wt)
    }

    suspend fun extendParkingSession(extensionRequest: ParkingExtensionRequest) = safelyFlowNetwork {
        val wt = SessionsActiveRequestWT.from(extensionRequest)
        // The session id goes as its own argument, separate from the body. It is read from the
        // request's nested parkingSession.
        parkingSessionsInterface.extendSession(extensionRequest.parkingSession.id, wt)
    }
}
