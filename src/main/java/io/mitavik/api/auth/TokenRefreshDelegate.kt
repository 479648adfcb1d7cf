package io.mitavik.api.auth

import io.mitavik.api.config.NetworkConfig

/**
 * Gets a new bearer token when the current one is refused.
 */
interface TokenRefreshDelegate {
    val networkConfig: NetworkConfig

    /**
     * The new access token, or null when none could be had.
     */
    fun refreshBearerToken(): String?
}
