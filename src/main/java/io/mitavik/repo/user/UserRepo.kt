/*
 * Handles user sign-in, registration, email verification, password reset and the locally cached
 * user record. Login paths get tokens from the auth or web service and store them in the shared
 * NetworkConfig, and the legacy path also stores the user id and credentials in AuthDataVault.
 * Most login paths then call getUserAsync(true), which fetches the account identity and inserts it
 * through UserDao. Flow methods report progress as LRE values, either through safelyFlowNetwork or
 * by emitting loading(true) and loading(false) around a suspend call. The tokens are stored before
 * the user fetch, so that request runs under the new session.
 */
package io.mitavik.repo.user

import android.content.Context

import com.google.gson.Gson

import io.mitavik.api.config.NetworkConfig
import io.mitavik.api.extensions.httpBasicAuthValue
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyFlowNetwork
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.api.utils.APIResult
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.database.mitavik.user.UserDao
import io.mitavik.database.mitavik.user.UserEntity
import io.mitavik.database.mitavik.user.models.AccountType
import io.mitavik.repo.user.shared.AuthDataVault
import io.mitavik.repo.user.shared.UserAuthDataVault
import io.mitavik.repo.user.shared.models.AuthRequestResponse
import io.mitavik.repo.user.wire.interfaces.AuthInterface
import io.mitavik.repo.user.wire.interfaces.EmailVerificationAPI
import io.mitavik.repo.user.wire.interfaces.UserInterface
import io.mitavik.repo.user.wire.models.AccountIngIdentityWT
import io.mitavik.repo.user.wire.models.AuthRequestRequestWT
import io.mitavik.repo.user.wire.models.ClientRegistrationRequestWT
import io.mitavik.repo.user.wire.models.EmailVerificationRequestWT
import io.mitavik.utils.extensions.UserSharedPrefs
import io.mitavik.utils.loading.Error
import io.mitavik.utils.loading.LRE

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.OkHttp
import okhttp3.ResponseBody

import kotlin.coroutines.CoroutineContext

/**
 * Dependencies come in through the constructor, and initWithContext builds the production set;
 * gson falls back to a fresh Gson when not given.
 */
class UserRepo(
    private val userDao: UserDao,
    private val userInterface: UserInterface,
    private val authInterface: AuthInterface,
    private val networkConfig: NetworkConfig,
    private val authDataVault: AuthDataVault,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson = Gson(),
    override val dispatcher: CoroutineContext,
    private val emailVerificationAPI: EmailVerificationAPI
) : Repo {
    /**
     * Swaps a Google-issued JWT for service tokens, stores both tokens, then forces a fresh user
     * fetch whose UserEntity becomes the flow's result.
     */
    fun googleOAuthLogin(jwtToken: String): Flow<LRE<UserEntity>> = safelyFlowNetwork {
        val oauthResponse =
            authInterface.getPMTokenFromGoogleToken(jwtToken = jwtToken)
        // toAccessToken gets the current time in whole seconds, so 12_345 ms becomes 12.
        networkConfig.accessToken = oauthResponse.toAccessToken(System.currentTimeMillis() / 1000)
        networkConfig.refreshToken = oauthResponse.refreshToken
        getUserAsync(true)
    }

    /**
     * Same sequence as googleOAuthLogin, but the tokens come from an email and password exchange.
     */
    fun credentialOAuthLogin(email: String, password: String): Flow<LRE<UserEntity>> = safelyFlowNetwork {
        val oauthResponse =
            authInterface.getPMTokenFromCreds(email = email, password = password)
        networkConfig.accessToken = oauthResponse.toAccessToken(System.currentTimeMillis() / 1000)
        networkConfig.refreshToken = oauthResponse.refreshToken
        getUserAsync(true)
    }

    /**
     * Emits loading(true), then the result of registering and logging in, then loading(false).
     */
    fun createAccount(emailAddress: String, password: String): Flow<LRE<AuthRequestResponse>> = flow {
        emit(LRE.loading(true))
        emit(setupAccount(emailAddress, password))
        emit(LRE.loading(false))
    }

    /**
     * Registers the account, turns known server rejections into specific errors, and on success
     * logs the new account in through retreiveLoginResponse.
     */
    suspend fun setupAccount(
        emailAddress: String,
        password: String
    ): LRE<AuthRequestResponse> {
        val result = safelyRequestNetworkResult {
            userInterface.registerClient(
                ClientRegistrationRequestWT(
                    emailAddress,
                    password
                )
            )
        }
        // A network-level failure is returned as its own error, before the response body is looked
        // at.
        val response = result.success ?: return LRE.error(result.error!!)
        response.apply {
            if (!success) {
                // Only the first server error message is checked. An exact email-in-use message
                // gives EmailAddressInUse, a message containing "Password must be" (for example
                // "Password must be 8 characters") gives InvalidPasswordFormat, and anything else,
                // including a null or empty list, gives defaultAPIError.
                return if (errors.isNullOrEmpty()) LRE.error(Repo.defaultAPIError)
                else {
                    when {
                        errors!![0] == "Email address already used by another account" -> LRE.error(
                            EmailAddressInUse
                        )
                        errors!!.let { it[0] }.contains("Password must be") -> LRE.error(
                            InvalidPasswordFormat
                        )
                        else -> LRE.error(Repo.defaultAPIError)
                    }
                }
            }
        }
        // Registration succeeded, log the new account in
        return retreiveLoginResponse(emailAddress, password).toLRE()
    }

    /**
     * Emits the login outcome. getUserAsync(true) runs whether or not the login succeeded, and its
     * entity is not emitted; it only updates the cache when the account request succeeds.
     */
    fun legacyLogin(emailAddress: String, password: String): Flow<LRE<AuthRequestResponse>> = flow {
        emit(LRE.loading(true))

        val lre = retreiveLoginResponse(emailAddress, password).toLRE()
        getUserAsync(true)
        emit(lre)
        emit(LRE.loading(false))
    }

    /**
     * Emits the freshly fetched user only when login succeeded; otherwise it emits the login error
     * in its place.
     */
    fun legacyLoginWithUser(emailAddress: String, password: String): Flow<LRE<UserEntity>> = flow {
        emit(LRE.loading(true))

        val lre = retreiveLoginResponse(emailAddress, password).toLRE()

        if (!lre.hasError) {
            emit(LRE.result(getUserAsync(true)))
        } else {
            emit(LRE.error(lre.error))
        }
        emit(LRE.loading(false))
    }

    /**
     * Logs in with an HTTP Basic Authorization header built from the credentials, plus the fixed
     * app id, version and scope from the companion.
     */
    suspend fun retreiveLoginResponse(emailAddress: String, password: String): APIResult<AuthRequestResponse> {
        val result = safelyRequestNetworkResult {
            userInterface.login(
                hashMapOf(
                    "Authorization" to OkHttp.httpBasicAuthValue(
                        emailAddress,
                        password
                    )
                ),
                AuthRequestRequestWT(
                    appId = WEBSERVICE_APP_ID,
                    appVersion = WEBSERVICE_APP_VERSION,
                    scope = WEBSERVICE_SCOPE
                )
            )
        }
        // Success with both a token and a userId stores the token in networkConfig.pmAuthToken,
        // and the user id and credentials in authDataVault. If either is null, the result is
        // FailedToAuthenticate and nothing is stored.
        result.success?.apply {
            val token = this.token
            if (token != null) {
                val userId = this.userId
                if (userId != null) {
                    token.let {
                        val authRequestResponse = AuthRequestResponse(
                            token = it,
                            userId = userId,
                            email = email
                        )
                        networkConfig.pmAuthToken = authRequestResponse.token
                        authDataVault.setUserId(authRequestResponse.userId)
                        authDataVault.setUsernameAndPassword(emailAddress, password)
                        return APIResult(authRequestResponse)
                    }
                }
                return APIResult(error = FailedToAuthenticate)
            }
            return APIResult(error = FailedToAuthenticate)
        }
        // A failed request passes its own error through, or FailedToAuthenticate when it has none.
        return APIResult(error = result.error ?: FailedToAuthenticate)
    }

    /**
     * Asks the service to send a new verification code to the account's email.
     */
    fun sendVerificationEmail(): Flow<LRE<Unit>> = safelyFlowNetwork {
        emailVerificationAPI.requestNewEmailVerificationCode()
    }

    /**
     * Submits the code the user entered, wrapped in the request model.
     */
    fun verifyCode(code: String): Flow<LRE<Unit>> = safelyFlowNetwork {
        emailVerificationAPI.submitEmailVerificationCode(EmailVerificationRequestWT(code))
    }

    /** Clears the cached user rows, as logout does. */
    fun clearCache() = userDao.deleteAll()

    /**
     * Sends a password reset request for the given email and emits the raw response body.
     */
    fun requestForgotEmail(email: String): Flow<LRE<ResponseBody>> = safelyFlowNetwork {
        userInterface.resetPassword(email)
    }

    /**
     * When forceUpdate is false and a row is cached, that row is returned without any network
     * call. Otherwise a logged-out session gets an UNAUTH placeholder that is not cached.
     */
    suspend fun getUserAsync(forceUpdate: Boolean): UserEntity {
        (if (!forceUpdate) userDao.select() else null)?.let {
            return it
        }
        if (!networkConfig.isLoggedIn()) {
            return UserEntity(accountType = AccountType.UNAUTH, isSuspended = false)
        }

        // Fetch the account from the API and cache it locally
        with(
            safelyRequestNetworkResult { userInterface.getAccountIdentification() }
                .toLRE()
        ) {
            // A failed fetch also yields the UNAUTH placeholder and leaves the cache as it is; a
            // successful one is mapped, inserted through userDao and returned.
            return when {
                this.hasError -> {
                    UserEntity(accountType = AccountType.UNAUTH, isSuspended = false)
                }
                else -> accountIngIdentityWTToUser(this.result as AccountIngIdentityWT).apply {
                    userDao.insert(this)
                }
            }
        }
    }

    /**
     * If canUpgradeMembership is false the type is PRO. If it is true, the type is BASIC when
     * logged in and UNAUTH otherwise. Suspension, email and mobile number are copied from the
     * identity.
     */
    private fun accountIngIdentityWTToUser(accountIngIdentityWT: AccountIngIdentityWT): UserEntity = UserEntity(
        accountType = if (!accountIngIdentityWT.canUpgradeMembership) {
            AccountType.PRO
        } else {
            if (accountIngIdentityWT.canUpgradeMembership && networkConfig.isLoggedIn()) AccountType.BASIC
            else AccountType.UNAUTH
        },
        isSuspended = accountIngIdentityWT.suspended,
        email = accountIngIdentityWT.userProfile.email,
        mobileNumber = accountIngIdentityWT.userProfile.mobile
    )

    /**
     * Deletes the cached user rows only; the tokens in networkConfig and the data in authDataVault
     * are not cleared here.
     */
    fun logout() = userDao.deleteAll()

    /**
     * Runs setupAccount and turns its LRE into an APIResult holding either the result or the
     * error.
     */
    suspend fun createAccountForTest(emailAddress: String, password: String): APIResult<AuthRequestResponse> {
        return with(setupAccount(emailAddress, password)) {
            if (this.hasResult) APIResult(this.result, null) else APIResult(null, this.error)
        }
    }

    /**
     * The three web service constants go into every login request body; the Error values are the
     * failures this class produces itself.
     */
    companion object {
        const val WEBSERVICE_APP_ID = "PhonixxApi"
        const val WEBSERVICE_APP_VERSION = "1"
        const val WEBSERVICE_SCOPE = "Api"
        val FailedToAuthenticate = Error("AA-401", "Could Not Authenticate")
        val EmailAddressInUse =
            Error("AA-409", "Email address already used by another account")
        val InvalidPasswordFormat =
            Error("AA-402", "Invalid password format")

        /**
         * Builds a UserRepo from the context, running on Dispatchers.IO. getPhxxRetroFit(context)
         * is called separately for UserInterface and for EmailVerificationAPI.
         */
        @JvmStatic
        fun initWithContext(context: Context): UserRepo {
            return UserRepo(
                MitavikDB.getInstance(context).userDao(),
                APIInjectorUtils.getPhxxRetroFit(context).create(UserInterface::class.java),
                APIInjectorUtils.getAuthRetroFit(context).create(AuthInterface::class.java),
                APIInjectorUtils.getNetworkConfigurationProvider(context),
                UserAuthDataVault(
                    context,
                    context.UserSharedPrefs
                ),
                APIInjectorUtils.getAndroidConnectivityStatus(context),
                dispatcher = Dispatchers.IO,
                emailVerificationAPI = APIInjectorUtils.getPhxxRetroFit(context).create(EmailVerificationAPI::class.java)
            )
        }
    }
}
