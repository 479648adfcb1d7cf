/*
 * Handles the save-password action and reports every outcome as a one-off view effect; there is no
 * view state. Identical current and new passwords are rejected locally. Otherwise the repo's
 * update flow is collected, and each emission is mapped to a loading, error or success effect. The
 * same PasswordsMatch effect covers both the local check and the repo's existing-password error.
 */
package io.mitavik.settings.account.ui.password

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.mitavik.api.shared.repo.Repo
import io.mitavik.settings.account.networking.AccountSettingsUpdateRepo
import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.utils.functions.GuardHolder2
import io.mitavik.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class UpdatePasswordViewModel(
  handle: SavedStateHandle,
  dispatcher: CoroutineDispatcher,
  private val repo: AccountSettingsUpdateRepo
) : BaseViewModel<UpdatePasswordViewActions, Nothing?, UpdatePasswordViewEffects>(handle, dispatcher) {


  override fun initViewState(): Nothing? = null

  override fun action(input: UpdatePasswordViewActions) {
    when (input) {
      is UpdatePasswordViewActions.SavePasswordUpdate -> {
        updateEmail(
          input.currentPassword,
          input.newPassword
        )
      }
    }
  }

  private fun updateEmail(
    currentPassword: String,
    newPassword: String
  ) {
    // If the passwords are equal, the repo is never called. For example, "abc" and "abc" emit
    // PasswordsMatch and return before the flow is built.
    if (currentPassword == newPassword) {
      viewModelScope.launch(dispatcher) {
        updateViewEffect(UpdatePasswordViewEffects.PasswordsMatch)
      }
      return
    }

    repo
      .updatePassword(
        currentPassword,
        newPassword
      )
      .onEach { lre ->
        when {
          // The when branches are tested in order. An emission that has a loading state only
          // reports loading, even if it also has an error or result.
          lre.hasLoadingState -> updateViewEffect(UpdatePasswordViewEffects.Loading(lre.isLoading))

          // Known errors are matched by equality against shared constants. Any other error is
          // forwarded unchanged inside PasswordUpdateFailed.
          lre.hasError -> when (lre.error) {
            Repo.unAuthorizedUserError ->
              updateViewEffect(UpdatePasswordViewEffects.PasswordIncorrect)

            AccountSettingsUpdateRepo.CanNotUpdateToExistingPasswordError ->
              updateViewEffect(UpdatePasswordViewEffects.PasswordsMatch)

            else -> updateViewEffect(UpdatePasswordViewEffects.PasswordUpdateFailed(lre.error))
          }

          lre.hasResult -> {
            val email = lre.result?.email
            val password = lre.result?.password
            // If the result lacks either email or password, it is reported as a failure with the
            // default API error rather than as a partial profile.
            if (email == null || password == null) {
              updateViewEffect(UpdatePasswordViewEffects.PasswordUpdateFailed(Repo.defaultAPIError))
              return@onEach
            }
            val (guardedEmail, guardedPassword) = GuardHolder2(email, password)
            updateViewEffect(
              UpdatePasswordViewEffects.PasswordUpdateSucceeded(
                SlimProfile(
                  email = guardedEmail,
                  password = guardedPassword
                )
              )
            )
          }
        }
      }
      .launchIn(viewModelScope + dispatcher)
  }
}
