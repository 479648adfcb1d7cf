/*
 * Shows a login screen that takes an email and password or a Google sign-in, sends each attempt to
 * OAuthLoginViewModel as an action, and reacts to the view effects it emits. The email and
 * password properties read and write the text fields directly, so they only work while the view
 * binding exists. The effect collector started in onCreateView does several things: it toggles the
 * loading indicators, shows field errors or a toast, and pops the auth graph after a successful
 * token exchange. The Google path collects the base class's credential flow and then requests the
 * prompt, and its results feed back into the same view model actions.
 */
package io.mitavik.authflow.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.mitavik.authflow.AuthGraphDirections
import io.mitavik.authflow.R
import io.mitavik.authflow.common.AuthAccountTypeSelectionAction
import io.mitavik.authflow.common.AuthAccountTypeSelectionViewEffect
import io.mitavik.authflow.common.OAuthLoginViewEffects
import io.mitavik.authflow.common.OAuthTokenType
import io.mitavik.authflow.databinding.OauthLoginFragmentBinding
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.configstore.models.StringField
import io.mitavik.identity.IdentityFragment
import io.mitavik.identity.IdentityType
import io.mitavik.identity.utils.CredentialFetch
import io.mitavik.repo.identity.IdentityRepoUseCase
import io.mitavik.repo.user.UserRepo
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.extensions.bindToolbar
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.setTextWithLinks
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.utils.Text
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import java.util.EnumSet

class OAuthLoginFragment : IdentityFragment() {
    /**
     * Assigned in onCreateView. Every accessor below goes through it, including email, password
     * and the smart-lock setters, so none of them may be used before the view is created.
     */
    private var binding by viewLifecycle<OauthLoginFragmentBinding>()
    private val args: OAuthLoginFragmentArgs by navArgs()
    /**
     * Holds the running collector of the Google credential flow. A repeated tap cancels the old
     * collector before it starts a new one, so at most one collects at a time.
     */
    private var googleFlowJob: Job? = null
    val configBehavior = ConfigBehavior

    /**
     * A non-null value is also written into the email field. Assigning null clears only the stored
     * value and leaves the field text as it is.
     */
    override var smartLockEmail: String? = null
        set(value) {
            field = value
            value?.let {
                email = it
            }
        }
    /**
     * Same as smartLockEmail: a non-null value also replaces the password field text, and null
     * leaves the field unchanged.
     */
    override var smartLockPassword: String? = null
        set(value) {
            field = value
            value?.let {
                password = it
            }
        }

    var email: String
        get() = binding.userTextinputedittext.text.toString()
        set(value) {
            binding.userTextinputedittext.setText(value)
        }

    var password: String
        get() = binding.passwordTextinputedittext.text.toString()
        set(value) {
            binding.passwordTextinputedittext.setText(value)
        }

    /**
     * A fixed set of two identity types, GOOGLE and CREDENTIAL_STORE, exposed to the base class
     * through this override.
     */
    override val identityType: EnumSet<IdentityType> =
            EnumSet.of(IdentityType.GOOGLE, IdentityType.CREDENTIAL_STORE)

    /**
     * activityViewModels returns a Lazy, which is why the code below reads it through .value. The
     * instance is scoped to the activity and is used here to post toast messages.
     */
    val globalEvents = activityViewModels<MainActivityViewModel> {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }

    /**
     * The factory runs on first access to viewModel. It builds both repositories from the fragment
     * context and passes the fragment arguments to BaseViewModelFactory2.
     */
    private val viewModel: OAuthLoginViewModel by viewModels(factoryProducer = {
        BaseViewModelFactory2(this, arguments) { handle, dispatcher ->
            val identityRepo = IdentityRepoUseCase.initWithContext(requireContext())
            val repo = UserRepo.initWithContext(requireContext())

            OAuthLoginViewModel(
                    handle = handle,
                    dispatcher = dispatcher,
                    userRepo = repo,
                    identityRepo = identityRepo
            )
        }

    })

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // This must be assigned before any of the binding accesses below, including the email and
        // password accessors.
        binding = OauthLoginFragmentBinding.inflate(inflater, container, false)

        val navController = findNavController()
        navController.bindToolbar(binding.toolbar)

        // Navigation arguments prefill the fields. A null argument leaves its field untouched.
        args.email?.let {
            binding.userTextinputedittext.setText(it)
        }
        args.password?.let {
            binding.passwordTextinputedittext.setText(it)
        }

        // Uses the terms text from config, with the string resource as the fallback value.
        binding.termsAndConditionsTextview.setTextWithLinks(
                ConfigBehavior.getStringField(
                        StringField.TERMS_AND_CONDITIONS,
                        resources.getString(
                                R.string.create_account_terms_and_conditions
                        )))

        binding.continueWithGoogleButton.setOnClickListener {
            OAuthLogin()
        }

        binding.loginButton.setOnClickListener {
            // Puts the login button itself into its loading state. The Loading effect handler
            // checks this state to decide between the button and the progress bar.
            binding.loginButton.startLoading()
            viewModel.action(
                    AuthAccountTypeSelectionAction.RequestCredentialExchange(
                            email = email,
                            password = password
                    ))
        }

        // Collection runs only while the view lifecycle is at least started and ends when the view
        // is destroyed, so the binding accesses inside stay valid.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewEffectStream.collect {
                when (it) {
                    is AuthAccountTypeSelectionViewEffect.Loading -> {
                        // When the login button started the load, a true flag is ignored because
                        // the button is already loading, and only a false flag stops it.
                        // Otherwise, for example on the Google path, the progress bar visibility
                        // follows the flag.
                        if (binding.loginButton.isLoading) {
                            if (!it.isLoading) {
                                binding.loginButton.stopLoading(Text.ResourceText(R.string.app_name))
                            }
                        } else {
                            binding.progressBar.isVisible = it.isLoading
                        }
                    }
                    is AuthAccountTypeSelectionViewEffect.TokenExchangeSuccessful -> {
                        // For GOOGLE the graph pops straight away. MITAVIK and LEGACY_PM first
                        // pass the current field values and the smart-lock values to
                        // saveUserCredentialsIfModified, and they navigate only inside its
                        // callback.
                        when (it.tokenType) {
                            OAuthTokenType.GOOGLE -> {
                                findNavController().safelyNavigate(
                                        AuthGraphDirections.actionAuthGraphPop()
                                )
                            }
                            OAuthTokenType.MITAVIK, OAuthTokenType.LEGACY_PM -> {
                                saveUserCredentialsIfModified(
                                        email = email,
                                        password = password,
                                        smartLockEmail = smartLockEmail,
                                        smartLockPassword = smartLockPassword
                                ) {
                                    findNavController().safelyNavigate(
                                            AuthGraphDirections.actionAuthGraphPop()
                                    )
                                }
                            }
                        }

                    }
                    is AuthAccountTypeSelectionViewEffect.TokenExchangeFailed -> {
                        // The error message goes to the activity-wide toast LiveData. postValue
                        // accepts values from any thread.
                        globalEvents.value.toastLiveData.postValue(it.error.message)
                    }
                    OAuthLoginViewEffects.EmailInvalid -> {
                        binding.userTextinputlayout.error =
                                resources.getString(R.string.authflow_invalid_user_error)
                    }
                    OAuthLoginViewEffects.PasswordInvalid -> {
                        binding.passwordTextinputlayout.error =
                                resources.getString(R.string.authflow_password_error)
                    }
                    // Both fields are marked, using the same messages as the single-field cases.
                    OAuthLoginViewEffects.EmailAndPasswordAreInvalid -> {
                        binding.userTextinputlayout.error =
                                resources.getString(R.string.authflow_invalid_user_error)
                        binding.passwordTextinputlayout.error =
                                resources.getString(R.string.authflow_password_error)
                    }
                }
            }
        }

        return binding.root
    }

    private fun OAuthLogin() {
        // The whole Google flow is gated by the smart-lock flag, so a tap does nothing when that
        // flag is off. The button's visibility depends on a separate flag, set in onResume.
        if (configBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SMART_LOCK_ENABLED)){
            googleFlowJob?.cancel()
            // This collector lives on the fragment lifecycleScope rather than the view's scope,
            // and it is launched before requestPasswordPrompt is called.
            googleFlowJob = lifecycleScope.launchWhenStarted {
                googleIdentityManager.requestPasswordFlow.collect {
                    when (it) {
                        is CredentialFetch.Failed -> {
                            globalEvents.value.toastLiveData.postValue(getString(R.string.error_message))
                        }
                        is CredentialFetch.SuccessfulOAuth -> {
                            viewModel.action(
                                    AuthAccountTypeSelectionAction.RequestGoogleTokenExchange(
                                            it.idToken
                                    ))
                        }
                        is CredentialFetch.SuccessfulPassword -> {
                            // Assigning these through the setters also fills the visible fields.
                            // The stored values later act as the baseline passed to
                            // saveUserCredentialsIfModified.
                            smartLockEmail = it.email
                            smartLockPassword = it.password
                            viewModel.action(
                                    AuthAccountTypeSelectionAction.RequestCredentialExchange(
                                            email = it.email,
                                            password = it.password
                                    ))
                        }
                        else -> Unit
                    }
                }
            }
            requestPasswordPrompt()
        }
    }


    override fun onResume() {
        super.onResume()

        // Visibility is recomputed on every resume, so a change to GOOGLE_SIGN_IN_ENABLED shows up
        // when the user returns to the screen. The same flag drives the button, the terms text and
        // the separator.
        binding.continueWithGoogleButton.isVisible = configBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SIGN_IN_ENABLED)
        binding.termsAndConditionsTextview.isVisible = configBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SIGN_IN_ENABLED)
        binding.googleSeparatorView.isVisible = configBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SIGN_IN_ENABLED)
    }
}
