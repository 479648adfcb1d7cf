package io.mitavik.settings.account.ui.phonenumber.mitavik

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import io.mitavik.api.shared.repo.Repo
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.repo.user.shared.utils.AuthDataVault
import io.mitavik.settings.account.networking.AccountSettingsUpdateRepo
import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberAction
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberEvent
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import validation.EmailValidator

/**
 * Handles a phone number submit: an optional local password check, then the repo update, with each
 * result mapped to one action.
 */
class MitaVikUpdatePhoneNumberViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    private val validator: EmailValidator,
    private val authDataVault: AuthDataVault,
    private val repo: AccountSettingsUpdateRepo,
    private val analyticsLogger: AnalyticsLogger,
) : UpdatePhoneNumberViewModel(
    handle = handle,
    dispatcher = dispatcher
) {
    override fun getEmptyState(): Nothing? = null

    override fun onEvent(event: UpdatePhoneNumberEvent) {
        handleEvent(event)
    }

    fun handleEvent(input: UpdatePhoneNumberEvent) {
        when(input) {
            is UpdatePhoneNumberEvent.SubmitEvent -> {
                updateEmail(input.phoneNumber, input.password)
            }
        }
    }

    private fun updateEmail(phoneNumber: String, password: String) {
        val username = authDataVault.username
        // The username counts as an email login only if the validator accepts it. This decides
        // whether the update is logged to analytics and is passed on in UpdateRequest.
        val usesEmailLogin = validator.isValid(username)

        // With this flag on, a wrong password is rejected before updatePhoneNumber is ever called.
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.FEATURE_LOCAL_PASSWORD_VALIDATION_ENABLED)) {
            // local password validation: check the entered password against the stored one
            val localPasswordValidationPasses = repo.verifyPassword(password)

            if (!localPasswordValidationPasses) {
                // local password validation failed, so dispatch an Unauthorized action
                viewModelScope.launch(dispatcher) {
                    emitAction(UpdatePhoneNumberAction.Unauthorized)
                }
                // Returning here means no network update starts after Unauthorized.
                return
            }
        }

        // Results are checked as success, then error, then data, so each emission produces at most
        // one action.
        repo.updatePhoneNumber(phoneNumber = phoneNumber, password = password).onEach { result ->
            if (result.isSuccess) {
                emitAction(UpdatePhoneNumberAction.Success(result.successData))
            } else if (result.isError) {
                // The unauthorized error gets its own action, apart from other errors.
                if (result.error == Repo.unAuthorizedUserError) {
                    //  handled invalid password login error
                    emitAction(UpdatePhoneNumberAction.Unauthorized)
                } else {
                    emitAction(UpdatePhoneNumberAction.Error(result.error))
                }
            } else if (result.hasData) {
                val updatedPhoneNumber = result.data.mobile
                // A response without a mobile value is reported with the default API error.
                if (updatedPhoneNumber == null) {
                    emitAction(UpdatePhoneNumberAction.Error(Repo.defaultAPIError))
                } else {
                    if (usesEmailLogin == false) {
                        analyticsLogger.logPhoneNumberUpdated(
                            callback = null,
                            updatedPhone = updatedPhoneNumber
                        )
                    }

                    // The profile password comes from the vault, not from the password the user
                    // entered.
                    emitAction(UpdatePhoneNumberAction.UpdateRequest(
                        username = username,
                        profile = SlimProfile(
                            mobile = updatedPhoneNumber,
                            password = authDataVault.password
                        ),
                        usesEmail = usesEmailLogin
                    ))
                }
            }
        }.launchIn(viewModelScope + dispatcher)
    }

}
