/*
 * Wraps each account-setting change in a Flow that emits loading(true), one result converted from
 * an APIResult with toLRE, then loading(false). The password-guarded updates go through
 * updateProfile. It compares the given password with the one kept in AuthDataVault before calling
 * the PUT endpoint. A mismatch returns Repo.unAuthorizedUserError without any network call. After
 * a successful response the vault's username or password is rewritten, so later checks in
 * verifyPassword use the new values.
 */
package io.mitavik.settings.account.networking

import android.content.Context

import com.google.gson.Gson

import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.api.utils.APIResult
import io.mitavik.repo.user.shared.AuthDataVault
import io.mitavik.repo.user.utils.getAuthDataVault
import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.utils.loading.Error
import io.mitavik.utils.loading.LRE
import io.mitavik.utils.validators.AndroidPatternValidator
import io.mitavik.utils.validators.PatternValidator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import kotlin.coroutines.CoroutineContext

class AccountSettingsUpdateRepo(
    private val api: UpdateAccountSettingAPIInterface,
    private val validator: PatternValidator,
    private val authDataVault: AuthDataVault,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext
) : Repo {

    /**
     * The vault username is replaced whenever the response carries a success value, whatever the
     * stored username looked like before; on failure the vault is left untouched.
     */
    fun updateEmailAddress(email: String, password: String): Flow<LRE<SlimProfile>> = flow {
        emit(LRE.loading(true))
        val apiResult = updateProfile(SlimProfile(email = email), password)
        if (apiResult.success != null) {
            authDataVault.setUsername(email)
        }
        emit(apiResult.toLRE())
        emit(LRE.loading(false))
    }

    fun updatePhoneNumber(phoneNumber: String, password: String): Flow<LRE<SlimProfile>> = flow {
        emit(LRE.loading(true))
        val apiResult = updateProfile(SlimProfile(mobile = phoneNumber), password)
        // Only replace the stored username when the user logs in with a phone number
        if (!validator.isEmail(authDataVault.getUsername()) && apiResult.success != null) {
            authDataVault.setUsername(phoneNumber)
        }
        emit(apiResult.toLRE())
        emit(LRE.loading(false))
    }

    /**
     * An OAuth account has no password to send, so the number goes to the profile endpoint without
     * the local password check.
     */
    fun updateOAuthPhoneNumber(phoneNumber: String): Flow<LRE<SlimProfile>> = flow {
        emit(LRE.loading(true))
        // Unlike the other updates this skips verifyPassword entirely, so no call here can end in
        // the unauthorized error.
        emit(safelyRequestNetworkResult { api.updateProfile(SlimProfile(mobile = phoneNumber)) }.toLRE())
        emit(LRE.loading(false))
    }

    fun updatePassword(currentPassword: String, newPassword: String): Flow<LRE<SlimProfile>> = flow {
        emit(LRE.loading(true))

        // Declared var because a successful result is swapped for a copy with the password filled
        // in.
        var apiResult = updateProfile(SlimProfile(newPassword = newPassword), currentPassword)

        if (apiResult.success != null){
            // The profile emitted to collectors carries newPassword, and the vault is updated
            // next. A later verifyPassword("old") then fails and verifyPassword(newPassword)
            // passes.
            apiResult = apiResult.copy(success = apiResult.success?.copy(password = newPassword))
            authDataVault.setPassword(newPassword)
        }
        emit(apiResult.toLRE())
        emit(LRE.loading(false))
    }

    private fun verifyPassword(password: String) : Boolean {
        // Plain string equality against the locally stored value, with no server involved; if the
        // vault holds a stale password, every guarded update returns the unauthorized error.
        return authDataVault.getPassword() == password
    }

    internal suspend fun updateProfile(profile: SlimProfile, password: String) : APIResult<SlimProfile> {
        // Returning early keeps the request from being sent, yet the calling flow still wraps this
        // error between the loading(true) and loading(false) emissions.
        if (!verifyPassword(password)) return APIResult(null, Repo.unAuthorizedUserError)
        return safelyRequestNetworkResult {
            api.updateProfile(profile)
        }
    }

    companion object {
        val CanNotUpdateToExistingPasswordError = Error("AS-403", "Can not update to existing password")

        // add factory method to create repo from context
        @JvmStatic
        fun initWithContext(context: Context): AccountSettingsUpdateRepo {
            // Builds the Retrofit implementation of UpdateAccountSettingAPIInterface from the
            // instance returned by getPhxxRetroFit.
            val apiInterface = APIInjectorUtils.getPhxxRetroFit(context).create(UpdateAccountSettingAPIInterface::class.java)
            val authDataVault = APIInjectorUtils.getAuthDataVault(context)
            val connectivityStatus = APIInjectorUtils.getAndroidConnectivityStatus(context)
            val gson = Gson()
            // AndroidPatternValidator supplies the isEmail check, and Dispatchers.IO is handed
            // over as the repo's dispatcher.
            return AccountSettingsUpdateRepo(
                apiInterface,
                AndroidPatternValidator,
                authDataVault,
                connectivityStatus,
                gson,
                Dispatchers.IO
            )
        }
    }
}
