/*
 * Drives a sign-up screen that can also log in with a Google token or with email and password.
 * Each UI action goes through action(), which starts a coroutine on the injected dispatcher. The
 * create path trims the email, validates it, then collects the repository flow, turning each
 * emission into a copy of viewState or into a one-off LoginState effect. The login paths collect
 * flows from BaseOAuthLoginActions, log analytics on Success, and forward each state as an effect.
 */
package io.mitavik.authflow.account.create

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.mitavik.analytics.AnalyticsEvents
import io.mitavik.analytics.AnalyticsLogger
import io.mitavik.authflow.analytics.logAccountCreated
import io.mitavik.authflow.common.AccountAction
import io.mitavik.authflow.common.BaseOAuthLoginActions
import io.mitavik.authflow.common.LoginState
import io.mitavik.authflow.common.OAuthTokenType
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.repo.identity.IdentityRepo
import io.mitavik.repo.user.UserRepo
import io.mitavik.repo.user.shared.models.AuthRequestResponse
import io.mitavik.utils.loading.LRE
import io.mitavik.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.mitavik.utils.validators.PasswordValidator
import io.mitavik.utils.validators.PatternValidator

/**
 * The timeout becomes the base class's backPressureInterval, and analyticsCassetteTape is exposed
 * as the analytics override.
 */
class OAuthCreateAccountViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    timeout: Long = 350,
    private val emailValidator: PatternValidator,
    private val passwordValidator: PasswordValidator = PasswordValidator,
    configBehavior: ConfigBehavior = ConfigBehavior,
    analyticsCassetteTape: AnalyticsLogger = AnalyticsEvents,
    override val identityRepo: IdentityRepo,
    override val userRepo: UserRepo
) : BaseViewModel<AccountAction, CreateAccountState, LoginState>(
    handle = handle,
    dispatcher = dispatcher,
    backPressureInterval = timeout
), BaseOAuthLoginActions {
    override val analytics = analyticsCassetteTape
    /**
     * Starting state: idle and enabled, with no password feedback and no error.
     */
    override fun initViewState(): CreateAccountState {
        return CreateAccountState(
            isLoading = false,
            isEnabled = true,
            passwordResult = null,
            error = null
        )
    }

    /**
     * Only Success emissions are logged; every other LoginState passes through without side
     * effects.
     */
    private fun logForAnalytics(loginState: LoginState) {
        when (loginState) {
            is LoginState.Success -> {
                // The token type names the identity provider.
                analytics.logAccountCreated(
                    idpName = loginState.tokenType.name,
                    accountId = loginState.accountId.toString()
                )
                // ConfigBehavior is notified in a separately launched coroutine, so the caller's
                // flow collection continues without waiting for it.
                viewModelScope.launch(dispatcher) { ConfigBehavior.onAccountCreated(loginState.accountId.toString()) }

            }

            else -> Unit
        }
    }

    /**
     * Checks run in a fixed order: a result wins, then a loading emission, then the two
     * account-exists errors, then everything else. Each matched branch returns early, so one
     * emission triggers one update.
     */
    private suspend fun updateStateBasedOnCreateAccountResult(
        result: LRE<AuthRequestResponse>,
        type: OAuthTokenType
    ) {
        if (result.hasResult) {
            analytics.logAccountCreated(
                idpName = type.name,
                accountId = result.result.userId.toString()
            )
            ConfigBehavior.onAccountCreated(result.result.userId.toString())
            // A created account is reported as a Success effect carrying the new userId and the
            // token type passed in by the caller.
            updateViewEffect(
                LoginState
                    .Success(
                        result.result.userId,
                        type,
                        Triple(false, false, false)
                    )
            )
            return
        }
        if (result.hasLoadingState) {
            delay(5)
            // Only isLoading changes here; the other fields keep their previous values.
            updateViewState(viewState.copy(isLoading = result.isLoading))
            return
        }
        // Both this error code and UserRepo.EmailAddressInUse become an AccountExists effect, not
        // an error shown in the state.
        if (result.hasError && result.error.code == "SSO-104") {
            updateViewEffect(LoginState.AccountExists)
            return
        }

        if (result.hasError && result.error == UserRepo.EmailAddressInUse) {
            updateViewEffect(LoginState.AccountExists)
            return
        }

        // Any other emission stops loading, re-enables the form, clears password feedback and
        // stores result.error in the state.
        delay(5)
        updateViewState(
            viewState.copy(
                isLoading = false,
                isEnabled = true,
                passwordResult = null,
                error = result.error
            )
        )
    }

    /**
     * The password is always verified, even when the email fails. Example outcomes: bad email and
     * weak password gives disabled with password feedback; bad email only gives disabled with no
     * feedback; weak password only gives enabled with feedback. When both pass, no state is
     * written and true is returned.
     */
    private suspend fun validateCredentialInput(email: String, password: String): Boolean {
        var isValid = true
        val passwordValidatorResult = passwordValidator.verifyPassword(password)
        if (!emailValidator.isEmail(email) && !passwordValidatorResult.matchesAll) {
            updateViewState(
                viewState.copy(
                    isLoading = false,
                    isEnabled = false,
                    passwordResult = passwordValidatorResult,
                    error = null
                )
            )
            isValid = false
        } else if (!emailValidator.isEmail(email)) {
            updateViewState(
                viewState.copy(
                    isLoading = false,
                    isEnabled = false,
                    passwordResult = null,
                    error = null
                )
            )
            isValid = false
        } else if (!passwordValidatorResult.matchesAll) {
            updateViewState(
                viewState.copy(
                    isLoading = false,
                    isEnabled = true,
                    passwordResult = passwordValidatorResult,
                    error = null
                )
            )
            isValid = false
        }
        return isValid
    }

    /**
     * Every emission is mapped with OAuthTokenType.MITAVIK, and collect suspends until the
     * repository flow completes.
     */
    private suspend fun createAccount(email: String, password: String) {
        userRepo.createAccount(email, password).collect { result ->
            updateStateBasedOnCreateAccountResult(result, OAuthTokenType.MITAVIK)
        }
    }

    /**
     * Each call launches its own coroutine, so two quick actions can run concurrently here.
     */
    override fun action(input: AccountAction) {
        viewModelScope.launch(dispatcher) {
            when (input) {
                is AccountAction.LoginWithToken -> {
                    loginWithGoogle(input.token).collect { loginState ->
                        logForAnalytics(loginState)
                        updateViewEffect(loginState)
                    }
                }

                is AccountAction.LoginWithCredentials -> {
                    // The email is trimmed, but the password is passed exactly as typed.
                    loginWithCredentials(input.email.trim(), input.password).collect { loginState ->
                        logForAnalytics(loginState)
                        updateViewEffect(loginState)
                    }
                }

                is AccountAction.CreateAccount -> {
                    // The trimmed email is used for both validation and account creation, so they
                    // always see the same value.
                    val email = input.email.trim()

                    if (validateCredentialInput(email, input.password)) {
                        createAccount(email, input.password)
                    }
                }
            }
        }
    }
}
