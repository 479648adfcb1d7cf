package io.mitavik.authflow.common

import account.AccountResponse
import events.GoogleLoginCompletedEvent
import events.GoogleLoginStartedEvent
import events.LoginFailureEvent
import events.LoginSuccessEvent
import logging.AnalyticsLogger
import io.mitavik.repo.identity.IdentityRepo
import io.mitavik.repo.user.UserRepo
import io.mitavik.utils.loading.LoadingResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Implementers supply the repos and logger; both login methods turn repo results into a LoginState
 * tagged with its token type.
 */
interface BaseOAuthLoginActions {
    val userRepo: UserRepo
    val identityRepo: IdentityRepo
    val analytics: AnalyticsLogger

    fun loginWithCredentials(
        email: String,
        password: String
    ): Flow<LoginState> = userRepo.loginWithCredentials(
        email,
        password
    ).map { it.processOauthLoginForTokenType(OAuthTokenType.MITAVIK) }

    fun loginWithGoogle(
        jwt: String
    ): Flow<LoginState> = userRepo.loginWithGoogle(
        jwt
    ).map {
        // Runs for every result the repo flow emits, so the started event is tracked per emission;
        // the completed event only when that result maps to success.
        analytics.track(GoogleLoginStartedEvent())
        it.processOauthLoginForTokenType(OAuthTokenType.GOOGLE).apply {
            if (this is LoginState.OAuthLoginResultSuccess) {
                analytics.track(GoogleLoginCompletedEvent())
            }
        }
    }

    /**
     * Branch order matters: isSuccess and isError are tested first, so the SSO checks only see
     * results past them. Every non-success outcome except isError logs a LoginFailureEvent.
     */
    suspend fun LoadingResult<AccountResponse>.processOauthLoginForTokenType(
        oAuthTokenType: OAuthTokenType
    ): LoginState =
        when {
            // User values are fetched before the success state is built, and that state carries
            // them.
            isSuccess() -> identityRepo.fetchUserValues().also {
                data().userId.toString().also { userId ->
                    analytics.log(LoginSuccessEvent(userId = userId))
                }
            }.run {
                LoginState.OAuthLoginResultSuccess(
                    data(),
                    oAuthTokenType,
                    this
                )
            }
            isError() -> LoginState.OAuthLoginResultError(errorMessage(), oAuthTokenType)
            // Both the SSO error code and an unavailable e-mail lead to the SSO state
            hasError() && error.code == "SSO-104" ->
                LoginState.SsoError.apply {
                    error.code.also { errorCode ->
                        analytics.log(LoginFailureEvent(errorCode = errorCode))
                    }
                }
            hasError() && error == UserRepo.EMAIL_NOT_AVAILABLE_ERROR ->
                LoginState.SsoError.apply {
                    error.code.also { errorCode ->
                        analytics.log(LoginFailureEvent(errorCode = errorCode))
                    }
                }
            else -> LoginState.OAuthLoginResultFailure(error).apply {
                error.code.also { errorCode ->
                    analytics.log(LoginFailureEvent(errorCode = errorCode))
                }
            }
        }
}
