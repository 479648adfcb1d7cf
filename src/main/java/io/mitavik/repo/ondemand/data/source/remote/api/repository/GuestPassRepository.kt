package io.mitavik.repo.ondemand.data.source.remote.api.repository

import com.google.gson.Gson
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.repo.ondemand.data.source.remote.api.GuestPassApi
import io.mitavik.repo.ondemand.data.source.remote.api.models.request.ValidateGuestPassRequestWT
import io.mitavik.repo.ondemand.domain.models.GuestPassCodeResponse
import kotlin.coroutines.CoroutineContext

/**
 * Repository responsible for guest pass related operations
 */
class GuestPassRepository(
    val guestPassApi: GuestPassApi,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext,
) : Repo {

    /**
     * Checks the validity and details of the pass code
     *
     * @param code                   the guest pass code
     * @param locationId             location id
     * @param areaId                 area id
     * @return                 A {@link GuestPassCodeResponse}
     */
    suspend fun validateGuestPassCode(
        code: String,
        locationId: String,
        areaId: String
    ): GuestPassCodeResponse {
        // Only the location and area go into the request object; the pass code is passed to the
        // API as its own argument.
        val request = ValidateGuestPassRequestWT(locationId, areaId)

        // The raw API result is turned into a GuestPassCodeResponse by
        // generateGuestPassCodeResponse, so callers never see the API's own return type.
        return guestPassApi.validateGuestPassCode(code, request)
            .generateGuestPassCodeResponse()
    }
}
