/*
 * Turns each CredentialFetch result from the Google identity flow into an action or an error
 * toast. A stored password fills both fields and then logs in with those credentials. An OAuth
 * result logs in with its ID token. A failure posts a toast through globalEvents, and any other
 * result is ignored.
 */
package io.mitavik.authflow.account.create

import io.mitavik.authflow.R
import io.mitavik.identity.utils.CredentialFetch
import io.mitavik.authflow.common.AccountAction
import kotlinx.coroutines.flow.FlowCollector

internal class OAuthLoginCollector(
    private val fragment: OAuthCreateAccountFragment
): FlowCollector<CredentialFetch> {
    override suspend fun emit(value: CredentialFetch) {
        when (value) {
            is CredentialFetch.SuccessfulPassword -> {
                fragment.apply {
                    // These are assigned before the login action so that, on success, saving
                    // compares the typed fields against these stored values.
                    smartLockEmail = value.email
                    smartLockPassword = value.password
                }

                fragment.viewModel.action(
                    AccountAction.LoginWithCredentials(
                        email = value.email,
                        password = value.password
                    )
                )
            }
            is CredentialFetch.SuccessfulOAuth -> {
                fragment.viewModel.action(
                    AccountAction.LoginWithToken(token = value.idToken)
                )
            }
            is CredentialFetch.Failed -> {
                fragment.globalEvents.value.toastLiveData.postValue(
                    fragment.getString(R.string.oauth_login_error))
            }
            else -> Unit
        }
    }
}
