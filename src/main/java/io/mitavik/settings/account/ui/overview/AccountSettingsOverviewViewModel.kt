/*
 * Loads the user's email and phone number on request and publishes them as view state, while
 * loading and unauthorized-error signals go out as separate view effects. The fragment sends
 * ReloadUserData, which forces a fresh user fetch from the repo on the injected dispatcher.
 */
package io.mitavik.settings.account.ui.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.mitavik.api.shared.repo.Repo
import io.mitavik.database.mitavik.user.models.AccountType
import io.mitavik.repo.user.UserRepo
import io.mitavik.utils.viewmodel.BaseViewModel
import io.mitavik.utils.viewmodel.ErrorState
import io.mitavik.utils.viewmodel.LoadingState
import io.mitavik.utils.viewmodel.StatefulViewEffect
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class AccountSettingsOverviewViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    private val userRepo: UserRepo
) : BaseViewModel<AccountSettingsOverviewViewActions, AccountSettingsOverviewViewState, StatefulViewEffect>(
    handle = handle,
    dispatcher = dispatcher
) {

    /**
     * Starts from an empty state until the first reload completes.
     */
    override fun initViewState() = AccountSettingsOverviewViewState()

    override fun action(input: AccountSettingsOverviewViewActions) {
        when (input) {
            AccountSettingsOverviewViewActions.ReloadUserData -> reloadAccountIdentity()
        }
    }

    private fun reloadAccountIdentity() {
        // The effects are emitted in order: loading on, then either the new state or an error,
        // then loading off.
        viewModelScope.launch(dispatcher) {
            updateViewEffect(LoadingState(isLoading = true))

            // forceUpdate is true, so each reload asks the repo for fresh data.
            val entity = userRepo.getUserAsync(forceUpdate = true)
            // An unauthenticated account leaves the previous view state unchanged and emits the
            // unauthorized error instead.
            if (entity.accountType != AccountType.UNAUTH) {
                updateViewState(
                    AccountSettingsOverviewViewState(
                        email = entity.email,
                        phoneNumber = entity.mobileNumber
                    )
                )
            } else {
                updateViewEffect(ErrorState(error = Repo.unAuthorizedUserError))
            }

            updateViewEffect(LoadingState(isLoading = false))
        }
    }
}
