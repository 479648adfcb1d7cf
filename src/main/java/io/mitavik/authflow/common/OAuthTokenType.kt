package io.mitavik.authflow.common

/**
 * An enum class to represent the different types of OAuth token.
 */
enum class OAuthTokenType {
    /**
     * Declaration order sets each ordinal, so reordering changes ordinal values.
     */
    GOOGLE,
    MITAVIK,
    LEGACY_PM
}
