/*
 * Turns a request to save a new phone number into a single repository call and maps each state it
 * emits to a view effect. It keeps no view state, so the screen learns everything through effects.
 * The stored username is read once, before the request, and it decides both the analytics update
 * and the login flag in the success event.
 */
package io.mitavik.settings.account.ui.phonenumber

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import io.mitavik.analytics.logging.CassetteTape
import io.mitavik.api.shared.repo.Repo
import io.mitavik.repo.user.shared.AuthDataVault
import io.mitavik.settings.account.networking.AccountSettingsUpdateRepo
import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewEffects.Loading
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewEffects.PasswordIncorrect
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewEffects.PhoneNumberUpdateFailed
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewEffects.PhoneNumberUpdateSucceeded
import io.mitavik.utils.validators.PatternValidator
import io.mitavik.utils.viewmodel.BaseViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

open class UpdatePhoneNumberViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    private val validator: PatternValidator,
    private val authDataVault: AuthDataVault,
    private val repo: AccountSettingsUpdateRepo,
    private val analyticsLogger: CassetteTape
) : BaseViewModel<UpdatePhoneNumberViewActions, Nothing?, UpdatePhoneNumberViewEffects>(
    handle,
    dispatcher
) {

    /**
     * The single action type hands its phone number and password to updateEmail.
     */
    override fun action(input: UpdatePhoneNumberViewActions) {
        when (input) {
            is UpdatePhoneNumberViewActions.SavePhoneNumberUpdate -> updateEmail(input.phoneNumber, input.password)
        }
    }

    private fun updateEmail(phoneNumber: String, password: String) {
        // The username is read before the request starts, so the success effect carries the login
        // that was in use when the save began.
        val existingUserName = authDataVault.getUsername()
        val usesEmailLogin = validator.isEmail(existingUserName)

        // The flags are checked in this order: loading, then error, then result. An emission with
        // none of them set produces no effect.
        repo.updatePhoneNumber(phoneNumber, password).onEach { lre ->
            when {
                lre.hasLoadingState -> updateViewEffect(Loading(lre.isLoading))
                lre.hasError -> when (lre.error) {
                    // Only an error equal to Repo.unAuthorizedUserError is reported as a wrong
                    // password. Every other error is passed through unchanged.
                    Repo.unAuthorizedUserError -> updateViewEffect(PasswordIncorrect)
                    else -> updateViewEffect(PhoneNumberUpdateFailed(lre.error))
                }
                lre.hasResult -> {
                    val profile = lre.result
                    val newPhoneNumber = profile.mobile
                    // A result without a mobile value is reported as a failure with the default
                    // API error.
                    if (newPhoneNumber != null) {
                        // The analytics user gets the new number as its email field only when the
                        // old username did not match the email pattern.
                        if (!usesEmailLogin) {
                            analyticsLogger.updateUser(userId = null, email = newPhoneNumber)
                        }

                        // The new mobile is paired with the password read from the vault at
                        // success time, not with the password just entered.
                        updateViewEffect(
                            PhoneNumberUpdateSucceeded(
                                oldLogin = existingUserName,
                                profile = SlimProfile(
                                    mobile = newPhoneNumber,
                                    password = authDataVault.getPassword()
                                ),
                                usesEmailLogin = usesEmailLogin
                            )
                        )
                    } else {
                        updateViewEffect(PhoneNumberUpdateFailed(Repo.defaultAPIError))
                    }
                }
            }
        }.launchIn(viewModelScope + dispatcher)
    }

    override fun initViewState(): Nothing? = null
}
