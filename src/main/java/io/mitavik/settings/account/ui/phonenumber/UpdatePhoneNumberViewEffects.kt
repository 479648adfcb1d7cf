/*
 * One-off events the phone number update screen receives while a save is in progress and after it
 * ends in failure, rejection or success.
 */
package io.mitavik.settings.account.ui.phonenumber

import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.utils.loading.Error

// region ViewEffects
sealed class UpdatePhoneNumberViewEffects {
    data class Loading(val isLoading: Boolean) : UpdatePhoneNumberViewEffects()

    data class PhoneNumberUpdateFailed(val error: Error) : UpdatePhoneNumberViewEffects()

    object PasswordIncorrect : UpdatePhoneNumberViewEffects()

    /**
     * oldLogin is the username held before the update, and usesEmailLogin tells whether that
     * username was an email.
     */
    data class PhoneNumberUpdateSucceeded(val oldLogin: String?, val profile: SlimProfile, val usesEmailLogin: Boolean) : UpdatePhoneNumberViewEffects()
}
// endregion
