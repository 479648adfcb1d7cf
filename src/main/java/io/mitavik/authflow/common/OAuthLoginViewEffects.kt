package io.mitavik.authflow.common

/**
 * Specific View Effects for the OAuth login flow
 */
sealed class OAuthLoginViewEffects : AuthAccountTypeSelectionViewEffect() {
    /**
     * Notifies the View that the Email and Password are not valid
     */
    object EmailAndPasswordAreInvalid : OAuthLoginViewEffects()

    /**
     * Notifies the View that the Email is not valid
     */
    object EmailInvalid : OAuthLoginViewEffects()

    /**
     * Notifies the View that the Password is not valid
     */
    object PasswordInvalid : OAuthLoginViewEffects()
}
