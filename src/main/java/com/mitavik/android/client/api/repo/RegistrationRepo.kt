/*
 * Handles account-level server calls in two styles. Suspend functions return an APIResult produced
 * by safelyRequestNetworkResult, and listener methods enqueue and report through RepoCallback.
 * Login and token refresh write the new token into the shared NetworkConfig, so authorized
 * requests should wait until one of them has completed. The three profile edits all go through
 * updateProfile, each sending a ValidateProfile with one field set. Calls that do not need the
 * reply body close it before reporting success.
 */
package com.mitavik.android.client.api.repo

import android.content.Context
import com.google.gson.Gson
import com.mitavik.android.client.api.ClientRegistrationRequest
import com.mitavik.android.client.api.ClientRegistrationResponse
import com.mitavik.android.client.api.ReminderOptionResponse
import com.mitavik.android.client.api.ReminderValueSettings
import com.mitavik.android.client.api.ValidateProfile
import com.mitavik.android.client.api.ValidateProfileResponse
import com.mitavik.android.client.api.interfaces.MitaVikInterface
import com.mitavik.android.client.interfaces.ForgotPasswordCallback
import com.mitavik.android.client.interfaces.RefreshDataCallback
import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.config.NetworkConfig
import io.mitavik.api.extensions.httpBasicAuthValue
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.repo.AndroidConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.api.utils.APIResult
import io.mitavik.repo.user.UserRepo
import io.mitavik.repo.user.wire.models.AuthRequestRequestWT
import io.mitavik.repo.user.wire.models.AuthRequestResponseWT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttp
import okhttp3.ResponseBody
import kotlin.coroutines.CoroutineContext

/**
 * The account itself: legacy login and registration, logout, token refresh, password reset,
 * profile updates and reminder settings. Login and refresh keep the token they get back, so the
 * calls after them are authorized.
 */
class RegistrationRepo(
  private val application: Context,
  override val connectivityStatus: AndroidConnectivityStatus,
  override val gson: Gson,
  override val dispatcher: CoroutineContext = Dispatchers.IO
) : Repo {

  /**
   * Service proxy built from the shared Retrofit instance. Every endpoint below, suspend or
   * enqueued, goes through it.
   */
  private val mitaVikInterface: MitaVikInterface =
    APIInjectorUtils.getPhxxRetroFit(application).create(MitaVikInterface::class.java)

  /**
   * Holds pmAuthToken. Writing to it is how a login or a refresh makes its token current.
   */
  private val networkConfig: NetworkConfig = APIInjectorUtils.getNetworkConfigurationProvider(application)

  interface NotificationSettingsListener {
    fun onSuccess(options: ReminderOptionResponse?)
    fun onError(errorMessage: String)
  }

  interface GenericListener {
    fun onSuccess()
    fun onError(errorMessage: String)
  }

  interface UpdateProfileListener {
    fun onSuccess(response: ValidateProfileResponse?)
    fun onError(errorMessage: String)
  }

  /**
   * Logs in with the email and password (basic auth). A response carrying a token logs the
   * device in: the token and the user id are stored and the user's account is fetched and cached.
   * The response is returned as it came, so callers still see an error code or message in it.
   */
  suspend fun loginExistingUser(emailAddress: String, password: String): APIResult<AuthRequestResponseWT> {
    // The credentials travel only in the basic Authorization header. The body carries the app id,
    // version and scope constants defined in MitaVikRepo.
    val result = safelyRequestNetworkResult {
      mitaVikInterface.postAuthToken(
        hashMapOf("Authorization" to OkHttp.httpBasicAuthValue(emailAddress, password)),
        AuthRequestRequestWT(
          appId = MitaVikRepo.WEBSERVICE_APP_ID,
          appVersion = MitaVikRepo.WEBSERVICE_APP_VERSION,
          scope = MitaVikRepo.WEBSERVICE_SCOPE
        )
      )
    }
    // The login side effects below run only when the result has a non-empty token. Otherwise
    // nothing is stored, and the result is returned unchanged.
    val response = result.success
    val token = response?.token
    if (!token.isNullOrEmpty()) {
      networkConfig.pmAuthToken = token
      // The user id is written only when the response includes one. If it is absent, any id stored
      // earlier stays as it was.
      response.userId?.let { PMPreferences(application).userId = it }
      // The account fetch runs inside withContext on dispatcher, which is Dispatchers.IO unless
      // the constructor is given another.
      withContext(dispatcher) { UserRepo.initWithContext(application).getUserAsync(true) }
    }
    return result
  }

  suspend fun createNewUser(emailAddress: String, password: String): APIResult<ClientRegistrationResponse> =
    safelyRequestNetworkResult {
      // Returns the server's registration reply without storing any token or user id. Logging in
      // is a separate call.
      mitaVikInterface.registerClient(ClientRegistrationRequest(emailAddress, password))
    }

  /**
   * Expires the login token on the server. Clearing the local login is left to the caller.
   */
  suspend fun logout(): APIResult<ResponseBody> =
    safelyRequestNetworkResult {
      // The reply body is closed at once to release the connection. The closed ResponseBody inside
      // the result must not be read.
      mitaVikInterface.expireAuthToken().apply { close() }
    }

  /**
   * Exchanges the stored token for a new one and keeps it.
   */
  fun refreshCurrentToken(callback: RefreshDataCallback) {
    mitaVikInterface.refreshAuthToken().enqueue(object : RepoCallback<AuthRequestResponseWT>() {
      override fun onResult(body: AuthRequestResponseWT?) {
        // Only a non-empty token replaces the stored one. A missing or empty token leaves the
        // previous token in place, yet the callback still hears onSuccess with the body.
        body?.token?.let { if (it.isNotEmpty()) networkConfig.pmAuthToken = it }
        callback.onSuccess(body)
      }

      override fun onFailed(errorMessage: String) = callback.onError(errorMessage)
    })
  }

  fun resetPassword(emailAddress: String, callback: ForgotPasswordCallback) {
    mitaVikInterface.resetPassword(emailAddress).enqueue(object : RepoCallback<ResponseBody>() {
      override fun onResult(body: ResponseBody?) {
        // The body is closed unread, since success needs nothing from it and closing frees the
        // connection.
        body?.close()
        callback.onSuccess()
      }

      override fun onFailed(errorMessage: String) = callback.onError(errorMessage)
    })
  }

  fun getNotificationSettings(listener: NotificationSettingsListener) {
    mitaVikInterface.getReminders().enqueue(object : RepoCallback<ReminderOptionResponse>() {
      override fun onResult(body: ReminderOptionResponse?) = listener.onSuccess(body)
      override fun onFailed(errorMessage: String) = listener.onError(errorMessage)
    })
  }

  fun setNotificationSetting(settings: ReminderValueSettings, listener: GenericListener) {
    mitaVikInterface.updateReminders(settings).enqueue(object : RepoCallback<ResponseBody>() {
      override fun onResult(body: ResponseBody?) {
        // Same pattern as resetPassword: the unread body is closed first, then success is reported
        // without a value.
        body?.close()
        listener.onSuccess()
      }

      override fun onFailed(errorMessage: String) = listener.onError(errorMessage)
    })
  }

  /**
   * changePassword, updateEmailAddress and updatePhoneNumber each fill one ValidateProfile field
   * and leave the others at their defaults.
   */
  fun changePassword(password: String, listener: UpdateProfileListener) {
    updateProfile(ValidateProfile().apply { this.password = password }, listener)
  }

  fun updateEmailAddress(emailAddress: String, listener: UpdateProfileListener) {
    updateProfile(ValidateProfile().apply { email = emailAddress }, listener)
  }

  fun updatePhoneNumber(phoneNumber: String, listener: UpdateProfileListener) {
    updateProfile(ValidateProfile().apply { mobile = phoneNumber }, listener)
  }

  /**
   * Single sender for the three profile edits. The reply, possibly null, goes to the listener
   * unchanged.
   */
  private fun updateProfile(profile: ValidateProfile, listener: UpdateProfileListener) {
    mitaVikInterface.updateProfile(profile).enqueue(object : RepoCallback<ValidateProfileResponse>() {
      override fun onResult(body: ValidateProfileResponse?) = listener.onSuccess(body)
      override fun onFailed(errorMessage: String) = listener.onError(errorMessage)
    })
  }
}
