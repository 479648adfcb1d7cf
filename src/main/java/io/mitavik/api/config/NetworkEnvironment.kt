/*
 * Maps each network environment to an API host and an auth host, each paired with its key. Both
 * selectors use when as an expression over the enum, so they must cover every value, and adding an
 * environment requires a new branch in each.
 */
package io.mitavik.api.config

/**
 * The API environments the developer options can switch between.
 */
enum class NetworkEnvironment {
    PRODUCTION,
    STAGING
}

/**
 * A host and the key that goes with it.
 */
data class HostURLAndKey(val hostUrl: String, val key: String)

object APIHostURLAndKeySelectorOptions {
    fun selectOptionsByNetworkEnvironment(env: NetworkEnvironment) = when (env) {
        NetworkEnvironment.PRODUCTION -> HostURLAndKey("https://api.metered.example", "YOUR_BASE_API_KEY")
        NetworkEnvironment.STAGING -> HostURLAndKey("https://api.staging.metered.example", "YOUR_BASE_API_KEY")
    }
}

object AuthHostURLandOAuthTokenSelectorOptions {
    fun selectOptionsByNetworkEnvironment(env: NetworkEnvironment) = when (env) {
        NetworkEnvironment.PRODUCTION -> HostURLAndKey("https://auth.metered.example", "YOUR_GOOGLE_SERVER_CLIENT_ID")
        NetworkEnvironment.STAGING -> HostURLAndKey("https://auth.staging.metered.example", "YOUR_GOOGLE_SERVER_CLIENT_ID")
    }
}
