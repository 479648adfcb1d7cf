/*
 * The one-time events the email update screen can receive: a loading toggle, a wrong password, a
 * failure with its error, or success with the prior login.
 */
package io.mitavik.settings.account.ui.email

import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.utils.loading.Error

sealed class UpdateEmailViewEffects {
    data class Loading(val isLoading: Boolean) : UpdateEmailViewEffects()
    object PasswordIncorrect : UpdateEmailViewEffects()
    data class EmailUpdateFailed(val error: Error) : UpdateEmailViewEffects()
    data class EmailUpdateSucceeded(
        val oldLogin: String?,
        val profile: SlimProfile
    ) : UpdateEmailViewEffects()
}
