/*
 * Handles phone-number updates for OAuth accounts by sending only the new number, with no
 * password, to the repository's OAuth update call. Each value the returned flow emits becomes one
 * view effect: a loading flag, a failure, or a success carrying the new number. The flow is
 * collected in the view model scope with the given dispatcher added, so the request stops when the
 * view model is cleared. No view state is kept.
 */
package io.mitavik.settings.account.ui.phonenumber.oauth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import io.mitavik.analytics.logging.CassetteTape
import io.mitavik.api.shared.repo.Repo
import io.mitavik.repo.user.shared.AuthDataVault
import io.mitavik.settings.account.networking.AccountSettingsUpdateRepo
import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewActions
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewEffects
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewModel
import io.mitavik.utils.validators.PatternValidator

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

class OAuthUpdatePhoneNumberViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    private val repo: AccountSettingsUpdateRepo,
    validator: PatternValidator,
    authDataVault: AuthDataVault,
    analyticsLogger: CassetteTape
) : UpdatePhoneNumberViewModel(handle, dispatcher, validator, authDataVault, repo, analyticsLogger) {

    private fun updatePhoneNumber(phoneNumber: String) {
        // Branches are checked in order, so an emission that has a loading state is reported only
        // as loading even if it also carries an error or a result.
        repo.updateOAuthPhoneNumber(phoneNumber).onEach { loading ->
            when {
                loading.hasLoadingState -> updateViewEffect(UpdatePhoneNumberViewEffects.Loading(loading.isLoading))
                loading.hasError -> {
                    // Only the repository's unauthorized error becomes PasswordIncorrect; any
                    // other error is passed on as a failure that carries that error.
                    if (loading.error == Repo.unAuthorizedUserError)
                        updateViewEffect(UpdatePhoneNumberViewEffects.PasswordIncorrect)
                    else
                        updateViewEffect(UpdatePhoneNumberViewEffects.PhoneNumberUpdateFailed(loading.error))
                }
                loading.hasResult -> {
                    loading.result.apply {
                        // A result without a mobile number counts as a failure with the default
                        // API error; return@onEach ends handling of this emission only, and later
                        // emissions are still handled.
                        val phone = mobile ?: run {
                            updateViewEffect(UpdatePhoneNumberViewEffects.PhoneNumberUpdateFailed(Repo.defaultAPIError))
                            return@onEach
                        }
                        /** There is no current phone number to be passed as a current value */
                        // An OAuth login is not the phone number, so, as for an email login, the
                        // screen only closes and no stored login is replaced.
                        updateViewEffect(
                            UpdatePhoneNumberViewEffects.PhoneNumberUpdateSucceeded(
                                oldLogin = "",
                                profile = SlimProfile(phone),
                                usesEmailLogin = true
                            )
                        )
                    }
                }
            }
        }.launchIn(viewModelScope + dispatcher)
    }

    /**
     * Only SavePhoneNumberUpdate actions are handled; their password is not used.
     */
    override fun action(input: UpdatePhoneNumberViewActions) {
        // Any other action is ignored.
        if (input is UpdatePhoneNumberViewActions.SavePhoneNumberUpdate) {
            updatePhoneNumber(input.phoneNumber)
        }
    }

    override fun initViewState(): Nothing? = null
}
