/*
 * Effects the password screen receives: loading on and off, success with the updated profile,
 * failure with its error, and separate outcomes for matching or incorrect passwords.
 */
package io.mitavik.settings.account.ui.password

import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.utils.loading.Error

sealed class UpdatePasswordViewEffects {
  data class PasswordUpdateSucceeded(
    val profile: SlimProfile
  ) : UpdatePasswordViewEffects()

  data class PasswordUpdateFailed(
    val error: Error
  ) : UpdatePasswordViewEffects()

  data class Loading(val isLoading: Boolean) : UpdatePasswordViewEffects()

  object PasswordsMatch : UpdatePasswordViewEffects()
  object PasswordIncorrect : UpdatePasswordViewEffects()
}
