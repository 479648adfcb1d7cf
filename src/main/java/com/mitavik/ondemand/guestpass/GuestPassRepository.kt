/*
 * Validates guest access codes by calling GuestPassInterface with the endpoint and API key taken
 * from NetworkConfig. The outcome is returned as an APIResult. As a Repo, the class exposes the
 * connectivity status, Gson and dispatcher given to its constructor.
 */
package com.mitavik.ondemand.guestpass

import com.google.gson.Gson
import com.mitavik.ondemand.api.dataobjects.accesscode.ValidateAccessCodeRequest
import com.mitavik.ondemand.api.dataobjects.accesscode.ValidateAccessCodeResponse
import io.mitavik.api.config.NetworkConfig
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.api.utils.APIResult
import kotlin.coroutines.CoroutineContext

class GuestPassRepository(
    private val guestPassInterface: GuestPassInterface,
    private val networkConfig: NetworkConfig,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext
) : Repo {

    /**
     * Null arguments are not checked here; they go straight into the request body.
     */
    suspend fun validateAccessCode(
        accessCode: String?,
        internalZoneCode: String?
    ): APIResult<ValidateAccessCodeResponse> {
        // The network call runs inside safelyRequestNetworkResult, and the APIResult it produces
        // is returned unchanged.
        return safelyRequestNetworkResult {
            guestPassInterface.validateAccessCode(
                networkConfig.guestPassURL,
                networkConfig.guestPassApiKey,
                ValidateAccessCodeRequest(accessCode, internalZoneCode)
            )
        }
    }
}
