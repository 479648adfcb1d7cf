package io.mitavik.identity

/**
 * The kinds of sign-in a Google identity manager offers: a Google account, or saved passwords.
 */
enum class IdentityType {
    GOOGLE,
    CREDENTIAL_STORE
}
