/*
 * Wraps the BMW connected-vehicle HTTP interface in suspend calls, each returning an APIResult
 * built by safelyRequestNetworkResult. Two stored strings tie the calls together. token is set by
 * the client-credentials auth call and sent as authorization on every request except the two auth
 * calls. state is taken from the signup url and passed to the details, login-pairing and combined
 * login-and-pair calls. Both are written to shared preferences on every assignment and read back
 * at construction, so client-credentials auth and the signup url must come before the calls that
 * use them.
 */
package com.mitavik.vehicles.api.bmw.repo

import android.net.UrlQuerySanitizer

import com.google.gson.Gson
import com.mitavik.vehicles.api.bmw.BMWAuthResponse
import com.mitavik.vehicles.api.bmw.BMWConnectedDetailsResponse
import com.mitavik.vehicles.api.bmw.BMWConnectedDisconnectRequest
import com.mitavik.vehicles.api.bmw.BMWConnectedPairVehiclesRequest
import com.mitavik.vehicles.api.bmw.BMWConnectedStatusResponse
import com.mitavik.vehicles.api.bmw.BMWSignupResponse
import com.mitavik.vehicles.api.bmw.BMWVehicleUpdateRequest
import com.mitavik.vehicles.api.bmw.ExternalVehicleDetails
import com.mitavik.vehicles.api.bmw.PhonnixLoginRequest
import com.mitavik.vehicles.util.bmwConnectState
import com.mitavik.vehicles.util.bmwConnectToken

import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.api.utils.APIResult
import io.mitavik.repo.vehicles.models.BMWVehicles

import kotlin.coroutines.CoroutineContext

import okhttp3.ResponseBody

/**
 * Holds the session values and forwards each operation to bmwInterface, with the network guard and
 * error wrapping supplied by the Repo members passed in here.
 */
class BMWConnectedRepo(
    private val bmwInterface: BMWInterface,
    private val preferences: PMPreferences,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext,
) : Repo {

    /**
     * Pairing state from the signup url's query; an empty string means none has been stored yet.
     */
    var state: String = ""
        set(value) {
            // Every assignment is persisted first, so preferences and the in-memory field stay in
            // step for later instances.
            preferences.sharedPreferences.bmwConnectState = value
            field = value
        }
        /**
         * Runs when construction reaches this point and assigns through the setter, so a missing
         * stored value is written back to preferences as an empty string.
         */
        init {
            state = preferences.sharedPreferences.bmwConnectState ?: ""
        }

    /**
     * Full authorization header value reused by the other calls; empty until client-credentials
     * auth succeeds or a stored value is reloaded.
     */
    var token: String = ""
        set(value) {
            preferences.sharedPreferences.bmwConnectToken = value
            field = value
        }
        /**
         * Same reload-through-setter pattern as state, for the token.
         */
        init {
            token = preferences.sharedPreferences.bmwConnectToken ?: ""
        }

    var vehicles: ArrayList<BMWVehicles> = ArrayList()

    /**
     * App-level token request whose success replaces the shared token used by the later calls.
     */
    suspend fun getBMWConnectedAuthUsingClientCredentials(): APIResult<BMWAuthResponse> {
        val result = safelyRequestNetworkResult {
            bmwInterface.getAuthTokenUsingClientCredentials(
                "application/x-www-form-urlencoded",
                "client_credentials",
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                "Api2 BMW"
            )
        }
        // On failure the previous token is kept and the error result is returned unchanged.
        result.success?.let {
            // Joins the token type and access token into one string, so later calls send it as-is
            // without adding a prefix.
            token = "${it.tokenType}  ${it.accessToken}"
        }
        return result
    }

    /**
     * Unlike the client-credentials call, this leaves token untouched; the caller receives the
     * response and decides what to do with it.
     */
    suspend fun getBMWConnectedAuthUsingPasswordCredentials(
        username: String,
        password: String
    ): APIResult<BMWAuthResponse> {
        return safelyRequestNetworkResult {
            bmwInterface.getAuthTokenUsingPasswordCredentials(
                "application/x-www-form-urlencoded",
                "password",
                username,
                password,
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                "Api2 BMW"
            )
        }
    }
    suspend fun getBMWConnectedSignupUrl(): APIResult<BMWSignupResponse> {
        val result = safelyRequestNetworkResult {
            bmwInterface.getSignupUrl(bearerToken = token)
        }
        // Keep the "state" query parameter of the signup url for the later pairing calls
        result.success?.let {
            // Only a successful response replaces state; a failed request keeps the earlier value.
            state = UrlQuerySanitizer(it.signupUrl).getValue("state").toString()
        }
        return result
    }

    /**
     * Relies on state from a previous signup-url call and on the current token.
     */
    suspend fun getBMWConnectedDetails(authCode: String, newCustomer: Boolean): APIResult<BMWConnectedDetailsResponse> {
        return safelyRequestNetworkResult {
            bmwInterface.getBMWCustomerDetails(bearerToken = token, provider = "bmwapi", state = state, authCode = authCode, newCustomer = newCustomer)
        }
    }

    suspend fun getBMWConnectedLoginPairingData(userpassword: String, username: String): APIResult<ResponseBody> {
        return safelyRequestNetworkResult {
            // The user id is read from preferences on each call and sent as text.
            return@safelyRequestNetworkResult bmwInterface.connectUserToBMW(bearerToken = token, userId = preferences.userId.toString(), userpassword = userpassword, provider = "bmwapi", username = username, externalState = state)
        }
    }

    suspend fun updateBMWConnectedPairVehicles(request: BMWConnectedPairVehiclesRequest): APIResult<ResponseBody> {
        return safelyRequestNetworkResult {
            // Here the token goes in a header map together with a JSON content type instead of the
            // bearerToken parameter.
            bmwInterface.pairVehicles(options = mapOf("Authorization" to token, "Content-Type" to "application/json"), request = request)
        }
    }

    suspend fun getBMWConnectedStatus(): APIResult<BMWConnectedStatusResponse> {
        return safelyRequestNetworkResult {
            bmwInterface.getBMWConnectedStatus(bearerToken = token, userId = preferences.userId.toString())
        }
    }

    suspend fun disconnectBMWConnected(request: BMWConnectedDisconnectRequest): APIResult<ResponseBody> {
        return safelyRequestNetworkResult {
            bmwInterface.disconnectFromBMW(options = mapOf("Authorization" to token, "Content-Type" to "application/json"), request = request)
        }
    }

    suspend fun updateBMWVehicles(request: BMWVehicleUpdateRequest): APIResult<ResponseBody> {
        return safelyRequestNetworkResult {
            bmwInterface.updateVehicles(bearerToken = token, request = request)
        }
    }

    suspend fun bmwLoginPhonnix(externalVehicleDetails: ExternalVehicleDetails, username: String, password: String): APIResult<ResponseBody> {
        // Both requests run inside one guard, in order: login first, then pairing.
        return safelyRequestNetworkResult {
            val pairingHeaders = mapOf("Authorization" to token, "Content-Type" to "application/json")
            // Carries the same state and provider as the login request, so both calls refer to the
            // same pairing session.
            val pairingRequest = BMWConnectedPairVehiclesRequest(state, preferences.userId, "bmwapi", externalVehicleDetails)
            val phonnixRequest = PhonnixLoginRequest(state, "bmwapi", password, username)

            // The return value of the login call is not kept; the APIResult wraps only the
            // pairVehicles response below.
            bmwInterface.bmwLoginPhonnix(bearerToken = token, request = phonnixRequest)
            bmwInterface.pairVehicles(options = pairingHeaders, request = pairingRequest)
        }
    }
}
