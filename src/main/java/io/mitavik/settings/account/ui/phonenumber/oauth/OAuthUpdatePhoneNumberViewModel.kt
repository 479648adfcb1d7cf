package io.mitavik.settings.account.ui.phonenumber.oauth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import io.mitavik.api.shared.repo.Repo
import io.mitavik.settings.account.networking.AccountSettingsUpdateRepo
import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberAction
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberEvent
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

class OAuthUpdatePhoneNumberViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    private val repo: AccountSettingsUpdateRepo
) : UpdatePhoneNumberViewModel(handle, dispatcher) {

    private fun updatePhoneNumber(phoneNumber: String) {
        // Each call starts a new collection in viewModelScope, which ends when the view model is
        // cleared.
        repo.updateOAuthPhoneNumber(phoneNumber).onEach { loading ->
            when {
                loading.isSuccess() -> sendEvent(UpdatePhoneNumberAction.Success(loading.data))
                loading.isError() -> {
                    // An unauthorized error gets its own action, apart from other errors.
                    if (loading.error == Repo.unAuthorizedUserError)
                        sendEvent(UpdatePhoneNumberAction.Unauthorized)
                    else
                        sendEvent(UpdatePhoneNumberAction.Error(loading.error))
                }
                loading.isLoaded() -> {
                    loading.value.apply {
                        // A loaded profile with no mobile number reports the default API error.
                        // return@onEach drops only this emission, and the collection keeps
                        // running.
                        val phone = mobile ?: run {
                            sendEvent(UpdatePhoneNumberAction.Error(Repo.defaultAPIError))
                            return@onEach
                        }
                        /** There is no current phone number to be passed as a current value */
                        sendEvent(
                            UpdatePhoneNumberAction.UpdateRequest(
                                currentPhoneNumberValue = "",
                                newPhoneNumberValue = SlimProfile(phone),
                                isOAuthUser = true
                            )
                        )
                    }
                }
            }
        }.launchIn(viewModelScope + dispatcher)
    }

    /**
     * Only UpdatePhoneNumber events are handled. Any other event is ignored.
     */
    override fun onEvent(event: UpdatePhoneNumberEvent) {
        if (event is UpdatePhoneNumberEvent.UpdatePhoneNumber) {
            updatePhoneNumber(event.phoneNumber)
        }
    }

    override fun initialState(): Nothing? = null
}
