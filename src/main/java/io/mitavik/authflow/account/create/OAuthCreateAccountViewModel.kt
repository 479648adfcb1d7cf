package io.mitavik.authflow.account.create

import accounts.AccountResponse
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import analytics.AnalyticsLogger
import io.mitavik.authflow.common.AccountAction
import io.mitavik.authflow.common.BaseOAuthLoginActions
import io.mitavik.authflow.common.LoginState
import io.mitavik.authflow.common.OAuthTokenType
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.repo.identity.IdentityRepo
import io.mitavik.repo.user.UserRepo
import io.mitavik.utils.loading.LoadingResult
import io.mitavik.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import validators.EmailValidator
import validators.PasswordValidator

class OAuthCreateAccountViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    timeout: Long = 350,
    private val emailValidator: EmailValidator,
    private val passwordValidator: PasswordValidator = PasswordValidator,
    configBehavior: ConfigBehavior = ConfigBehavior,
    analyticsCassetteTape: AnalyticsLogger = AnalyticsEvents,
    override val identityRepo: IdentityRepo,
    override val userRepo: UserRepo
) : BaseViewModel<AccountAction, CreateAccountState, LoginState>(
    handle = handle,
    dispatcher = dispatcher,
    timeoutInMillis = timeout
), BaseOAuthLoginActions {
    override val analytics = analyticsCassetteTape
    override fun initialState(): CreateAccountState {
        return CreateAccountState(
            isLoading = false,
            isEnabled = true,
            passwordResult = null,
            error = null
        )
    }

    private fun logForAnalytics(loginState: LoginState) {
        when (loginState) {
            is LoginState.Success -> {
                // If e() or b() returns null, toString() logs the text "null".
                analytics.logAccountCreated(
                    idpName = loginState.account.e().toString(),
                    accountId = loginState.account.b().toString()
                )
                viewModelScope.launch(dispatcher) { ConfigBehavior.v(loginState.account.b() ?: "") }

            }

            else -> Unit
        }
    }

    private suspend fun updateStateBasedOnCreateAccountResult(
        result: LoadingResult<AccountResponse>,
        type: OAuthTokenType
    ) {
        // Checks run in order: success, pending, the account-exists errors, then the general error
        // fallback.
        if (result.isSuccess()) {
            analytics.logAccountCreated(
                idpName = result.data().e().toString(),
                accountId = result.data().b().toString()
            )
            // A null account id is passed as an empty string here and in logForAnalytics.
            ConfigBehavior.v(result.data().b() ?: "")
            emitLoginState(
                LoginState
                    .Success(
                        result.data(),
                        type,
                        Triple(false, false, false)
                    )
            )
            return
        }
        if (result.isPending()) {
            delay(5)
            // Only isLoading changes while pending; the other fields keep their current values.
            setState(currentState().copy(isLoading = result.isLoading()))
            return
        }
        // Results with this error code are treated like the repository's account-exists error and
        // emit AccountExists instead of showing an error.
        if (result.isError() && result.error().code() == "SSO-104") {
            emitLoginState(LoginState.AccountExists)
            return
        }

        if (result.isError() && result.error() == UserRepo.accountExistsError()) {
            emitLoginState(LoginState.AccountExists)
            return
        }

        // Reached by any error other than the two account-exists cases: the form is re-enabled and
        // the error is stored for display.
        delay(5)
        setState(
            currentState().copy(
                isEnabled = true,
                passwordResult = null,
                error = result.error()
            )
        )
    }

    private suspend fun validateCredentialInput(email: String, password: String): Boolean {
        var isValid = true
        val passwordValidatorResult = passwordValidator.validate(password)
        // Both fields invalid: the form is disabled and the password result is shown. Email alone
        // invalid: disabled, no password result. Password alone invalid: stays enabled with the
        // result shown.
        if (!emailValidator.isValid(email) && !passwordValidatorResult.isValid()) {
            setState(
                currentState().copy(
                    isLoading = false,
                    isEnabled = false,
                    passwordResult = passwordValidatorResult,
                    error = null
                )
            )
            isValid = false
        } else if (!emailValidator.isValid(email)) {
            setState(
                currentState().copy(
                    isLoading = false,
                    isEnabled = false,
                    passwordResult = null,
                    error = null
                )
            )
            isValid = false
        } else if (!passwordValidatorResult.isValid()) {
            setState(
                currentState().copy(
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

    private suspend fun createAccount(email: String, password: String) {
        // collect suspends until the flow completes, and each emission updates the state in order.
        userRepo.createAccount(email, password).collect { result ->
            updateStateBasedOnCreateAccountResult(result, OAuthTokenType.MITAVIK)
        }
    }

    override fun action(input: AccountAction) {
        // Each action runs in its own coroutine, so two quick actions can run at the same time.
        viewModelScope.launch(dispatcher) {
            when (input) {
                is AccountAction.LoginWithToken -> {
                    loginWithToken(input.token).collect { loginState ->
                        logForAnalytics(loginState)
                        emitLoginState(loginState)
                    }
                }

                is AccountAction.LoginWithCredentials -> {
                    loginWithCredentials(input.email.trim(), input.password).collect { loginState ->
                        logForAnalytics(loginState)
                        emitLoginState(loginState)
                    }
                }

                is AccountAction.CreateAccount -> {
                    // The email is trimmed before validation and account creation, but the
                    // password is used exactly as entered.
                    val email = input.email.trim()

                    if (validateCredentialInput(email, input.password)) {
                        createAccount(email, input.password)
                    }
                }
            }
        }
    }
}
