/*
 * Defines the two messages the token actor accepts. Each carries the dependencies its handler
 * needs, plus a CompletableDeferred that the handler completes so the sender can await the
 * outcome.
 */
package io.mitavik.repo.user.shared.delegates

import io.mitavik.api.config.NetworkConfig
import io.mitavik.repo.user.shared.utils.AuthDataVault
import io.mitavik.repo.user.shared.utils.JWTDecoderGenerator
import io.mitavik.repo.user.wire.interfaces.AuthInterface
import io.mitavik.repo.user.wire.models.OAuthRequestResponseWT
import kotlinx.coroutines.CompletableDeferred

sealed class RefreshTokenEvents {
    /**
     * Its deferred receives a response-or-exception pair instead of being failed, so callers read
     * any error from the second value.
     */
    data class RefreshToken(
        val authInterface: AuthInterface,
        val networkConfig: NetworkConfig,
        val authDataVault: AuthDataVault,
        val jwtDecoderGenerator: JWTDecoderGenerator,
        val response: CompletableDeferred<Pair<OAuthRequestResponseWT?, Exception?>>
    ) : RefreshTokenEvents()

    /**
     * Its deferred is completed with true once the tokens are stored.
     */
    data class SaveToken(
        val networkConfig: NetworkConfig,
        val authDataVault: AuthDataVault,
        val jwtDecoderGenerator: JWTDecoderGenerator,
        val request: OAuthRequestResponseWT,
        val isMitaVikAccount: Boolean,
        val response: CompletableDeferred<Boolean>
    ) : RefreshTokenEvents()
}
