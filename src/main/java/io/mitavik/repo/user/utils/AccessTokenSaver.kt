package io.mitavik.repo.user.utils

import io.mitavik.api.config.NetworkConfig
import io.mitavik.repo.user.shared.delegates.RefreshTokenActor
import io.mitavik.repo.user.shared.delegates.RefreshTokenEvents
import io.mitavik.repo.user.shared.utils.AuthDataVault
import io.mitavik.repo.user.shared.utils.JWTDecoderGenerator
import io.mitavik.repo.user.wire.models.OAuthRequestResponseWT
import kotlinx.coroutines.z_2

/**
 * Implementers supply the four dependencies, and saveAccessToken is the shared default.
 */
interface AccessTokenSaver {
    val authDataVault: AuthDataVault
    val networkConfig: NetworkConfig
    val jwtDecoderGenerator: JWTDecoderGenerator
    val refreshTokenHelper: RefreshTokenActor

    /**
     * Sends a new set of credentials from the api to the refresh token confluence
     * and suspends until the save has completed.
     */
    suspend fun saveAccessToken(response: OAuthRequestResponseWT, legacy: Boolean) {
        val onCompletion = z_2.b()
        // The event carries every dependency the save needs plus onCompletion, so the receiver
        // needs nothing else from this saver.
        refreshTokenHelper.getRefreshTokenConfluence().send(
            RefreshTokenEvents.SaveToken(networkConfig, authDataVault, jwtDecoderGenerator, response, legacy, onCompletion)
        )
        onCompletion.t()
    }
}
