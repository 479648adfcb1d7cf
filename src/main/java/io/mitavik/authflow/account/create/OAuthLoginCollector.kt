package io.mitavik.authflow.account.create

import authflow.R
import googleidentity.GoogleIdentityEvent
import io.mitavik.authflow.common.AccountAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns Google identity events into view model actions. Failures go to the activity-wide error
 * display.
 */
internal class OAuthLoginCollector(
    private val fragment: OAuthCreateAccountFragment
): FlowCollector<GoogleIdentityEvent> {
    override suspend fun emit(value: GoogleIdentityEvent) {
        when (value) {
            is GoogleIdentityEvent.Credentials -> {
                fragment.apply {
                    // These setters also fill the form fields. The values are kept for the later
                    // save comparison.
                    smartLockEmail = value.email
                    smartLockPassword = value.password
                }

                fragment.viewModel.submitAction(
                    action = AccountAction.OAuthLogin(
                        email = value.email,
                        password = value.password
                    )
                )
            }
            is GoogleIdentityEvent.Token -> {
                fragment.viewModel.submitAction(
                    action = AccountAction.OAuthLoginResult(value = value.token)
                )
            }
            is GoogleIdentityEvent.Failure -> {
                fragment.globalEvents.value.showError.postValue(
                    fragment.getString(R.string.oauth_login_error))
            }
        }
    }
}
