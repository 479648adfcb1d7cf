/*
 * Turns login flows from userRepo into LoginState flows, mapping each emitted LRE through
 * processOauthLoginForTokenType with the token type of the login method. Implementers supply
 * userRepo, identityRepo and analytics, and all the logic here runs on those three. On a result,
 * user values are fetched from identityRepo and added to Success. Every error outcome, whether SSO
 * or not, also logs a failure event.
 */
package io.mitavik.authflow.common

import io.mitavik.analytics.AnalyticsLogger
import io.mitavik.authflow.analytics.GoogleLoginCompletedEvent
import io.mitavik.authflow.analytics.GoogleLoginStartedEvent
import io.mitavik.authflow.analytics.LoginFailureEvent
import io.mitavik.authflow.analytics.LoginSuccessEvent
import io.mitavik.database.mitavik.user.UserEntity
import io.mitavik.repo.identity.IdentityRepo
import io.mitavik.repo.user.UserRepo
import io.mitavik.utils.loading.LRE
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

interface BaseOAuthLoginActions {
    val userRepo: UserRepo
    val identityRepo: IdentityRepo
    val analytics: AnalyticsLogger

    /**
     * Every emission of the repo flow is mapped, loading states included, so collectors see
     * Loading before the final state.
     */
    fun loginWithCredentials(
        email: String,
        password: String
    ): Flow<LoginState> = userRepo.credentialOAuthLogin(
        email,
        password
    ).map { it.processOauthLoginForTokenType(OAuthTokenType.MITAVIK) }

    fun loginWithGoogle(
        jwt: String
    ): Flow<LoginState> = userRepo.googleOAuthLogin(
        jwt
    ).map {
        // This runs inside map, so it logs once per emission and not once per attempt. For
        // example, a Loading emission followed by a result emission logs two started events and
        // one completed event.
        analytics.log(GoogleLoginStartedEvent())
        it.processOauthLoginForTokenType(OAuthTokenType.GOOGLE).apply {
            if (this is LoginState.Success) {
                analytics.log(GoogleLoginCompletedEvent())
            }
        }
    }

    /**
     * Branch order matters: hasResult and hasException are tested first, so the SSO checks only
     * see results past them. Every error outcome logs a LoginFailureEvent; loading and exceptions
     * do not.
     */
    suspend fun LRE<UserEntity>.processOauthLoginForTokenType(
        oAuthTokenType: OAuthTokenType
    ): LoginState =
        when {
            // fetchUserValues runs before the success event is logged, and its return value
            // becomes the third Success argument through run's receiver.
            hasResult -> identityRepo.fetchUserValues().also {
                result.userId.toString().also { userId ->
                    analytics.log(LoginSuccessEvent(userId = userId))
                }
            }.run {
                LoginState.Success(
                    result.userId,
                    oAuthTokenType,
                    this
                )
            }
            hasException -> LoginState.OAuthLoginResultError(exception.message, oAuthTokenType)
            hasLoadingState -> LoginState.Loading(isLoading)
            // Both the SSO error code and an unavailable e-mail lead to the SSO state
            hasError && error.code == "SSO-104" ->
                LoginState.SsoError.apply {
                    error.code.also { errorCode ->
                        analytics.log(LoginFailureEvent(errorCode = errorCode))
                    }
                }
            // This matches by equality with UserRepo.EmailAddressInUse, not by code string.
            hasError && error == UserRepo.EmailAddressInUse ->
                LoginState.SsoError.apply {
                    error.code.also { errorCode ->
                        analytics.log(LoginFailureEvent(errorCode = errorCode))
                    }
                }
            else -> LoginState.ShowError(error).apply {
                error.code.also { errorCode ->
                    analytics.log(LoginFailureEvent(errorCode = errorCode))
                }
            }
        }
}
