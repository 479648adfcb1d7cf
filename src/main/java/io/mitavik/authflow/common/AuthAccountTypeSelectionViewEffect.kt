package io.mitavik.authflow.common

import io.mitavik.database.mitavik.user.UserEntity
import io.mitavik.utils.loading.Error

/**
 * Sealed: an exhaustive when over these effects must also cover the OAuthLoginViewEffects
 * subclasses.
 */
sealed class AuthAccountTypeSelectionViewEffect {
    /**
     * Toggles the Loading Indicator
     * @param isLoading True will enable the loading indicator, otherwise False will clear it
     */
    data class Loading(
        val isLoading: Boolean
    ) : AuthAccountTypeSelectionViewEffect()

    /**
     * Signals a successful exchange, carrying the logged-in user and the token type used.
     */
    data class TokenExchangeSuccessful(
        val userEntity: UserEntity,
        val tokenType: OAuthTokenType
    ) : AuthAccountTypeSelectionViewEffect()

    /**
     * Signals that the token exchange failed
     * @param error Error information of the failure
     */
    data class TokenExchangeFailed(
        val error: Error
    ) : AuthAccountTypeSelectionViewEffect()
}
