/*
 * Turns a save-email action into a call to the account settings repo, then maps each loading,
 * error or result item from the returned flow onto an UpdateEmailViewEffects value. The screen
 * keeps no view state, so these effects are its only output. The stored username is read before
 * the request is sent. Collection runs in viewModelScope on the injected dispatcher, so it ends
 * when the view model is cleared.
 */
package io.mitavik.settings.account.ui.email

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import io.mitavik.analytics.logging.CassetteTape
import io.mitavik.api.shared.repo.Repo
import io.mitavik.repo.user.shared.AuthDataVault
import io.mitavik.settings.account.networking.AccountSettingsUpdateRepo
import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.utils.viewmodel.BaseViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

class UpdateEmailViewModel(handle: SavedStateHandle,
                           dispatcher: CoroutineDispatcher,
                           private val authDataVault: AuthDataVault,
                           private val repo: AccountSettingsUpdateRepo,
                           private val analyticsLogger: CassetteTape) :
    BaseViewModel<UpdateEmailViewActions, Nothing?, UpdateEmailViewEffects>(handle, dispatcher) {

    /**
     * Always null, since results reach the screen only as one-time effects.
     */
    override fun initViewState(): Nothing? = null

    override fun action(input: UpdateEmailViewActions) {
        when (input) {
            is UpdateEmailViewActions.SaveEmailUpdate -> updateEmail(input.email, input.password)
        }
    }

    private fun updateEmail(email: String, password: String) {
        // Read before the flow starts, so the success effect carries the username as it was when
        // saving began.
        val oldLogin = authDataVault.getUsername()
        repo.updateEmailAddress(email, password)
            .onEach { lre ->
                when {
                    lre.hasLoadingState -> updateViewEffect(UpdateEmailViewEffects.Loading(lre.isLoading))
                    lre.hasError -> {
                        when (lre.error) {
                            // Only an error equal to Repo.unAuthorizedUserError is treated as a
                            // wrong password; every other error is passed through unchanged.
                            Repo.unAuthorizedUserError -> updateViewEffect(UpdateEmailViewEffects.PasswordIncorrect)
                            else -> updateViewEffect(UpdateEmailViewEffects.EmailUpdateFailed(lre.error))
                        }
                    }
                    // A result whose email is null falls to the elvis branch and is reported as a
                    // failure with Repo.defaultAPIError.
                    lre.hasResult -> {
                        // result is the response of success email update.
                        lre.result.email?.let { email ->
                            analyticsLogger.updateUser(null, email = email)
                            // The profile pairs the returned email with the password stored in the
                            // vault, not the one typed into the form.
                            updateViewEffect(
                                UpdateEmailViewEffects.EmailUpdateSucceeded(
                                    oldLogin,
                                    SlimProfile(
                                        email = email,
                                        password = authDataVault.getPassword()
                                    )
                                )
                            )
                        }

                            ?:  updateViewEffect(UpdateEmailViewEffects.EmailUpdateFailed(Repo.defaultAPIError))

                    }
                }
            }
            .launchIn(viewModelScope + dispatcher)
    }
}
