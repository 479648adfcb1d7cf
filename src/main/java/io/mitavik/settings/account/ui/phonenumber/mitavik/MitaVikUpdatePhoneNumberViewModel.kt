package io.mitavik.settings.account.ui.phonenumber.mitavik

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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import io.mitavik.utils.validators.PatternValidator

/**
 * Handles a phone number submit: an optional local password check, then the repo update, with each
 * result mapped to one action.
 */
class MitaVikUpdatePhoneNumberViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    private val validator: PatternValidator,
    private val authDataVault: AuthDataVault,
    private val repo: AccountSettingsUpdateRepo,
    private val analyticsLogger: CassetteTape,
) : UpdatePhoneNumberViewModel(
    handle = handle,
    dispatcher = dispatcher,
    validator = validator,
    authDataVault = authDataVault,
    repo = repo,
    analyticsLogger = analyticsLogger
) {
    override fun initViewState(): Nothing? = null

    override fun action(input: UpdatePhoneNumberViewActions) {
        handleEvent(input)
    }

    fun handleEvent(input: UpdatePhoneNumberViewActions) {
        when(input) {
            is UpdatePhoneNumberViewActions.SavePhoneNumberUpdate -> {
                updateEmail(input.phoneNumber, input.password)
            }
        }
    }

    private fun updateEmail(phoneNumber: String, password: String) {
        val username = authDataVault.getUsername()
        // The username counts as an email login only if the validator accepts it. This decides
        // whether the update is logged to analytics and is passed on in PhoneNumberUpdateSucceeded.
        val usesEmailLogin = validator.isEmail(username)

        // The repo checks the entered password against the stored one before any request, and
        // answers a wrong one with Repo.unAuthorizedUserError (PasswordIncorrect below).
        // Results are checked as loading, then error, then data, so each emission produces at most
        // one effect.
        repo.updatePhoneNumber(phoneNumber = phoneNumber, password = password).onEach { result ->
            if (result.hasLoadingState) {
                updateViewEffect(UpdatePhoneNumberViewEffects.Loading(result.isLoading))
            } else if (result.hasError) {
                // The unauthorized error gets its own effect, apart from other errors.
                if (result.error == Repo.unAuthorizedUserError) {
                    //  handled invalid password login error
                    updateViewEffect(UpdatePhoneNumberViewEffects.PasswordIncorrect)
                } else {
                    updateViewEffect(UpdatePhoneNumberViewEffects.PhoneNumberUpdateFailed(result.error))
                }
            } else if (result.hasResult) {
                val updatedPhoneNumber = result.result.mobile
                // A response without a mobile value is reported with the default API error.
                if (updatedPhoneNumber == null) {
                    updateViewEffect(UpdatePhoneNumberViewEffects.PhoneNumberUpdateFailed(Repo.defaultAPIError))
                } else {
                    if (usesEmailLogin == false) {
                        analyticsLogger.updateUser(
                            userId = null,
                            email = updatedPhoneNumber
                        )
                    }

                    // The profile password comes from the vault, not from the password the user
                    // entered.
                    updateViewEffect(UpdatePhoneNumberViewEffects.PhoneNumberUpdateSucceeded(
                        oldLogin = username,
                        profile = SlimProfile(
                            mobile = updatedPhoneNumber,
                            password = authDataVault.getPassword()
                        ),
                        usesEmailLogin = usesEmailLogin
                    ))
                }
            }
        }.launchIn(viewModelScope + dispatcher)
    }

}
