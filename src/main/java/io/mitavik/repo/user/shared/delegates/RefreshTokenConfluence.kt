/*
 * Runs a single coroutine actor that handles token refresh and token saving one message at a time,
 * so concurrent callers never update the network config's tokens at once. A RefreshToken message
 * checks the stored tokens, calls the auth endpoint with retries, then writes the new access
 * token, refresh token and user id. A SaveToken message writes tokens from a response the caller
 * already holds. Each handler reports back through the CompletableDeferred carried in its message,
 * which the sender awaits.
 */
package io.mitavik.repo.user.shared.delegates

import io.mitavik.api.shared.repo.TokenNotExpireException
import io.mitavik.api.shared.repo.UserNotAuthenticatedException
import io.mitavik.repo.user.shared.delegates.RefreshTokenEvents.RefreshToken
import io.mitavik.repo.user.shared.delegates.RefreshTokenEvents.SaveToken
import io.mitavik.repo.user.shared.utils.isCurrent
import io.mitavik.repo.user.wire.models.OAuthRequestResponseWT
import io.mitavik.utils.utils.withRetry
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import retrofit2.HttpException

/**
 * Messages are taken in send order, and each handler finishes before the next message is read
 * because the loop suspends on the handler.
 */
fun CoroutineScope.refreshTokenConfluence(): SendChannel<RefreshTokenEvents> = actor {
    for (msg in channel) {
        when (msg) {
            is RefreshToken -> refreshToken(msg)
            is SaveToken -> saveOAuthTokens(msg)
        }
    }
}

/**
 * The outcome comes back as a pair. On success it holds the new response and a null exception. On
 * a caught failure it holds a null response and the exception, including the not-expired case.
 */
private suspend fun refreshToken(msg: RefreshToken) {
    var response: OAuthRequestResponseWT?
    var exception: Exception?
    try {
        val accessToken = msg.networkConfig.accessToken
        val refreshToken = msg.networkConfig.refreshToken
        if (accessToken == null || refreshToken == null) {
            throw UserNotAuthenticatedException()
        }
        val decoder = msg.jwtDecoderGenerator.generateJWTDecoder(accessToken.token)
        // A token that is still current is not refreshed. The thrown exception reaches the general
        // catch below and returns to the caller as the pair's exception.
        if (decoder.isCurrent()) {
            throw TokenNotExpireException()
        }
        val clientId = decoder.getClaim("client_id").a() ?: throw UserNotAuthenticatedException()
        // Up to three attempts are made. An HttpException that survives them lands in the HTTP
        // catch.
        response = withRetry(attempts = 3) {
            msg.authInterface.refreshPMTokenFromRefreshToken(
                clientId = clientId,
                refreshToken = refreshToken
            )
        }
        val resposeDecoder = msg.jwtDecoderGenerator.generateJWTDecoder(response.accessToken)

        resposeDecoder.getClaim("sub").b()?.let {
            msg.authDataVault.userId = it
        }

        synchronized(msg.networkConfig.refreshToken) {
            val expiresAt: Long =
                resposeDecoder.expiresAt?.time ?: (Date().time + response.expiresIn)
            msg.networkConfig.accessToken =
                response.toAccessToken(expiresAt, accessToken.isMitavikAccount)
            msg.networkConfig.refreshToken = response.refreshToken
        }
        exception = null
        msg.response.complete(Pair(response, exception))

    } catch (ex: HttpException) {
        response = null
        exception = ex

        // A rejected refresh request drops the stored credentials
        if (ex.code() == 400) {
            synchronized(msg.networkConfig.refreshToken) {
                msg.networkConfig.accessToken = null
                msg.networkConfig.refreshToken = ""
            }
        }
        msg.response.complete(Pair(response, exception))

    } catch (ex: Exception) {
        response = null
        exception = ex
        msg.response.complete(Pair(response, exception))
    }
}

/**
 * Unlike refreshToken, this makes no validity check or network call. The caller's flag, not an old
 * access token, sets the account flag on the stored token.
 */
private fun saveOAuthTokens(msg: SaveToken) {
    val decoder = msg.jwtDecoderGenerator.generateJWTDecoder(msg.request.accessToken)
    decoder.getClaim("sub").b()?.let {
        msg.authDataVault.userId = it
    }
    synchronized(msg.networkConfig.refreshToken) {
        val expiresAt: Long = decoder.expiresAt?.time ?: (Date().time + msg.request.expiresIn)
        msg.networkConfig.accessToken =
            msg.request.toAccessToken(expiresAt, msg.isMitaVikAccount)
        msg.networkConfig.refreshToken = msg.request.refreshToken
    }
    msg.response.complete(true)
}
