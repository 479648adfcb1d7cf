/*
 * Shows the account-type choice screen, offering Google sign-in, existing-account login and email
 * account creation, with terms text taken from config and falling back to a string resource.
 * Button clicks either navigate through the global auth graph or, for Google, collect credential
 * results from googleIdentityManager and forward them to the view model as exchange actions. The
 * view model answers through viewEffectStream, whose effects toggle the progress bar, post toasts
 * to the activity-wide MainActivityViewModel, or pop the auth graph after a successful token
 * exchange. Feature flags decide both whether the Google controls are visible and whether tapping
 * the Google button does anything.
 */
package io.mitavik.authflow.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.mitavik.authflow.AuthGraphDirections
import io.mitavik.authflow.R
import io.mitavik.authflow.common.AuthAccountTypeSelectionAction
import io.mitavik.authflow.common.AuthAccountTypeSelectionViewEffect
import io.mitavik.authflow.databinding.AuthAccountTypeSelectionFragmentBinding
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.configstore.models.StringField
import io.mitavik.identity.IdentityFragment
import io.mitavik.identity.IdentityType
import io.mitavik.identity.utils.CredentialFetch
import io.mitavik.repo.identity.IdentityRepoUseCase
import io.mitavik.repo.user.UserRepo
import io.mitavik.routes.AuthAccountGlobalGraphDirections
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.extensions.bindToolbar
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.setTextWithLinks
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import java.util.EnumSet

class AuthAccountTypeSelectionFragment: IdentityFragment() {
    /**
     * Assigned in onCreateView and read by onResume and the effect collector, so it is only used
     * while the view exists.
     */
    private var binding: AuthAccountTypeSelectionFragmentBinding by viewLifecycle()
    /**
     * Holds the current credential collector so the next Google click can cancel it; stays null
     * until the first click made while the smart-lock flag is on.
     */
    private var passwordFlowJob: Job? = null

    val configBehavior = ConfigBehavior
    override val identityType: EnumSet<IdentityType> = EnumSet.of(IdentityType.GOOGLE)
    /**
     * Activity-scoped, so toasts posted through its toastLiveData outlive this fragment's view.
     */
    val globalEvents: Lazy<MainActivityViewModel> = activityViewModels {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }
    /**
     * Created lazily on first access, so the requireContext calls for both repositories run only
     * once the fragment is attached; the factory also receives the fragment arguments for the
     * saved state handle.
     */
    internal val viewModel: AuthAccountTypeSelectionViewModel by viewModels {
        BaseViewModelFactory2(this, arguments) { savedStateHandle, dispatcher ->
            AuthAccountTypeSelectionViewModel(
                savedStateHandle,
                dispatcher,
                identityRepo = IdentityRepoUseCase.initWithContext(requireContext()),
                userRepo = UserRepo.initWithContext(requireContext())
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AuthAccountTypeSelectionFragmentBinding.inflate(inflater,container,false)

        findNavController().bindToolbar(binding.toolbar)
        // The string resource is the value used when config supplies no terms text.
        val termsAndConditionsText = configBehavior.getStringField(StringField.TERMS_AND_CONDITIONS,
            resources.getString(R.string.create_account_terms_and_conditions))
        binding.termsAndConditionsTextview.setTextWithLinks(termsAndConditionsText)

        binding.continueWithGoogleButton.setOnClickListener {
            OAuthLogin()
        }

        binding.signInButton.setOnClickListener {
            findNavController().safelyNavigate(AuthAccountGlobalGraphDirections.actionGlobalLogin())
        }

        binding.continueWithEmailButton.setOnClickListener {
            findNavController().safelyNavigate(AuthAccountGlobalGraphDirections.actionGlobalCreateAccount())
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed and resumes
        // with a new view. A Loading effect with isLoading false hides the progress bar and any
        // other value shows it; a failure toasts the error message; success pops the auth graph.
        // Other effect types are ignored.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.viewEffectStream.collect { viewEffect ->
                when(viewEffect) {
                    is AuthAccountTypeSelectionViewEffect.Loading -> binding.progressBar.visibility = if (!viewEffect.isLoading) View.GONE else View.VISIBLE
                    is AuthAccountTypeSelectionViewEffect.TokenExchangeFailed -> globalEvents.value.toastLiveData.postValue(viewEffect.error.message)
                    is AuthAccountTypeSelectionViewEffect.TokenExchangeSuccessful -> findNavController().safelyNavigate(
                        AuthGraphDirections.actionAuthGraphPop())
                    else -> Unit
                }
            }
        }

        return binding.root
    }

    private fun OAuthLogin() {
        // With the smart-lock flag off, the Google button stays visible if sign-in is enabled but
        // a click does nothing.
        if (configBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SMART_LOCK_ENABLED)) {
            // Collection starts before requestPasswordPrompt() so a result the prompt emits can be
            // received. Each click replaces the previous collector, scoped to the fragment lifecycle
            // and paused while it is stopped.
            passwordFlowJob?.cancel()
            passwordFlowJob = lifecycleScope.launchWhenStarted {
                // A password result becomes a credential exchange, an OAuth result sends its
                // idToken as the jwt, and a failure shows the generic error toast instead of any
                // detail; other results are ignored.
                googleIdentityManager.requestPasswordFlow.collect { fetch ->
                    when (fetch) {
                        is CredentialFetch.SuccessfulPassword -> { viewModel.action(
                                AuthAccountTypeSelectionAction.RequestCredentialExchange(
                                    email = fetch.email,
                                    password = fetch.password)
                            ) }
                        is CredentialFetch.SuccessfulOAuth -> { viewModel.action(
                                AuthAccountTypeSelectionAction.RequestGoogleTokenExchange(
                                    jwt = fetch.idToken
                                )
                            )}
                        is CredentialFetch.Failed -> {
                            globalEvents.value.toastLiveData.postValue(getString(R.string.error_message))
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
        // Checked on every resume, so a flag change made while the screen was away takes effect on
        // return; the button and terms text are shown or hidden together.
        binding.continueWithGoogleButton.visibility = if (!configBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SIGN_IN_ENABLED)) View.GONE else View.VISIBLE
        binding.termsAndConditionsTextview.visibility = if (!configBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SIGN_IN_ENABLED)) View.GONE else View.VISIBLE
    }
}
