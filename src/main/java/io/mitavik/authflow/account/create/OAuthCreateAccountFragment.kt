/*
 * Runs the create-account screen. It fills the email and password fields from navigation arguments
 * or from stored-credential results and wires up the buttons. It collects two view-model streams:
 * CreateAccountStateCollector renders the ongoing screen state and ViewEventCollector handles
 * one-off events. Submitting sends the current field text to the view model as
 * AccountAction.CreateAccount. The Google button starts collecting
 * googleIdentityManager.requestPasswordFlow into OAuthLoginCollector, then requests the prompt.
 * After a successful result, where the screen goes next depends on a feature flag and the
 * email-verification Triple. The collectors reach back into binding, viewModel, email, password
 * and the smartLock fields, so these must stay readable while the view exists.
 */
package io.mitavik.authflow.account.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import io.mitavik.authflow.analytics.BackEvent
import io.mitavik.authflow.analytics.CreateAccountClickEvent
import io.mitavik.authflow.analytics.LogoutEvent
import io.mitavik.authflow.analytics.SubmitEvent
import io.mitavik.authflow.AuthGraphDirections
import io.mitavik.authflow.R
import io.mitavik.emailverification.navigation.ScreenTarget
import io.mitavik.emailverification.navigation.DialogTarget
import io.mitavik.routes.VerifyEmailDirections
import io.mitavik.authflow.errors.AuthErrorMap
import io.mitavik.utils.extensions.changeVisibility
import io.mitavik.utils.extensions.navigateBack
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.emailverification.navigation.navigate
import io.mitavik.utils.extensions.onCustomAction
import io.mitavik.ui.extensions.bindToolbar
import io.mitavik.api.utils.DisplayError
import io.mitavik.authflow.common.AccountAction
import io.mitavik.authflow.common.asMessageUiModel
import io.mitavik.authflow.databinding.OauthCreateAccountFragmentBinding
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.configstore.models.StringField
import io.mitavik.identity.IdentityFragment
import io.mitavik.identity.IdentityType
import io.mitavik.repo.identity.IdentityRepo
import io.mitavik.repo.user.UserRepo
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.keyboard.KeyboardEventListener
import io.mitavik.utils.extensions.setTextWithLinks
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.loading.Error
import io.mitavik.utils.validators.AndroidPatternValidator
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import java.util.EnumSet
import kotlinx.coroutines.Job

class OAuthCreateAccountFragment : IdentityFragment() {
    /**
     * Assigned first thing in onCreateView, before any other step touches a view. The collectors
     * also read it, which is why it is internal with a private setter.
     */
    internal var binding: OauthCreateAccountFragmentBinding by viewLifecycle()
        private set
    private val args: OAuthCreateAccountFragmentArgs by navArgs()
    private val configBehavior = ConfigBehavior

    // Update email field with Smart Lock credentials retrieved, if available
    override var smartLockEmail: String? = null
        set(value) {
            // Setting a non-null value writes straight into the email field, so this needs binding
            // to exist. Setting null only stores it. ViewEventCollector later passes the stored
            // value to saveUserCredentialsIfModified to compare against what was typed.
            field = value
            value?.let { setEmail(it) }
        }

    // Update password field with Smart Lock credentials retrieved, if available
    override var smartLockPassword: String? = null
        set(value) {
            // Same as smartLockEmail, but for the password field. Because the TextWatcher is
            // attached by then, setting it also refreshes the password criteria view.
            field = value
            value?.let { setPassword(it) }
        }

    override val identityType: EnumSet<IdentityType> =
        EnumSet.of(IdentityType.GOOGLE, IdentityType.CREDENTIAL_STORE)

    /**
     * This is a Lazy, so callers go through .value. It is shared with the activity, and both
     * collectors post toast text through its toastLiveData.
     */
    val globalEvents = activityViewModels<MainActivityViewModel>(
        factoryProducer = { ViewModelProvider.AndroidViewModelFactory(requireActivity().application) }
    )

    private val errorMap = AuthErrorMap()

    /**
     * Keeps the running credential collection so a second tap cancels the first. Without this,
     * each tap would add another collector and every credential result would be handled once per
     * collector.
     */
    private var oauthLoginJob: Job? = null

    /**
     * The factory passes the fragment arguments as defaults to the saved state handle. The creator
     * then receives that handle together with an IO dispatcher.
     */
    internal val viewModel by viewModels<OAuthCreateAccountViewModel>(
        factoryProducer = { BaseViewModelFactory2(
            owner = this,
            defaultArgs = arguments,
            creator = { savedState, dispatcherIo ->
                OAuthCreateAccountViewModel(
                    handle = savedState,
                    dispatcher = dispatcherIo,
                    emailValidator = AndroidPatternValidator,
                    identityRepo = IdentityRepo.create(requireContext()),
                    userRepo = UserRepo.initWithContext(requireContext())
                )
        }) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OauthCreateAccountFragmentBinding.inflate(inflater, container, false)

        findNavController().bindToolbar(binding.toolbar)

        args.email?.let { setEmail(it) }

        addSystemBackPressCallback {
            analyticsLogger.log(BackEvent())
            findNavController().navigateBack()
        }

        // The TextWatcher is attached only below this point, so setText here does not fire it.
        // That is why the criteria view is shown and checked by hand for a prefilled password.
        args.password?.let { password ->
            setPassword(password)
            binding.passwordCriteriaView.apply {
                visibility = View.VISIBLE
                onTextChanged(password)
            }
        }

        binding.passwordTextinputedittext.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // On every edit the criteria view is made visible against layoutMain and
                // re-evaluated with the full current text, not with just the changed part.
                binding.passwordCriteriaView.changeVisibility(View.VISIBLE, binding.layoutMain)
                binding.passwordCriteriaView.onTextChanged(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })

        // The keyboard Send action submits like the button does. It skips the click analytics
        // event and startLoading, so the button's look comes only from the state stream.
        binding.passwordTextinputedittext.onCustomAction(EditorInfo.IME_ACTION_SEND) {
            activity?.let { hideKeyboard(it) }
            submitCreateAccount()
        }

        // Terms text comes from remote config, and the local string resource is used when the
        // field is missing.
        binding.termsAndConditionsTextview.setTextWithLinks(
            configBehavior.getStringField(
                field = StringField.TERMS_AND_CONDITIONS,
                default = resources.getString(R.string.account_terms_and_conditions)
            )
        )

        binding.continueWithGoogleButton.setOnClickListener {
            clearErrors()
            OAuthLogin()
        }

        binding.createAccountButton.setOnClickListener {
            analyticsLogger.log(CreateAccountClickEvent())
            clearErrors()
            hideKeyboard(activity)
            // Starts the spinner at once, before the view model emits its first loading state.
            binding.createAccountButton.startLoading()
            submitCreateAccount()
        }

        binding.switchButton.setOnClickListener {
            val extras = FragmentNavigatorExtras(
                binding.createAccountButton to "action_button",
                binding.switchButton to "switch_button",
                binding.switchLabel to "switch_label",
                binding.scrollView to "scroll_view"
            )

            // A blank field becomes null, so the login screen gets no prefill for it rather than
            // an empty string.
            val emailArg = email.ifBlank { null }
            val passwordArg = password.ifBlank { null }

            val action = OAuthCreateAccountFragmentDirections
                .actionToOauthloginFragment()
                .setPassword(passwordArg)
                .setEmail(emailArg)

            analyticsLogger.log(LogoutEvent())
            findNavController().safelyNavigate(action, extras)
        }

        // Both streams are collected on the view's lifecycle and pause while it is below STARTED.
        // A recreated view starts fresh collectors bound to the new binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewStateStream.collect(CreateAccountStateCollector(this@OAuthCreateAccountFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewEffectStream.collect(ViewEventCollector(this@OAuthCreateAccountFragment))
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.let {
            KeyboardEventListener(lifecycle, it) { isVisible ->
                // Animate the layout bounds when the keyboard hides while the password criteria are shown
                if (binding.passwordCriteriaView.isVisible && !isVisible) {
                    val transitionTime = 300L

                    val transition = ChangeBounds()
                    transition.duration = transitionTime

                    // The 300 ms ChangeBounds animates the next layout pass of layoutMain. It runs
                    // only when the keyboard closes while the criteria view is visible.
                    TransitionManager.beginDelayedTransition(binding.layoutMain, transition)
                }
            }
        }

        // All three views follow the same flag, and they are rechecked on every resume, so a
        // changed flag takes effect when the screen comes back.
        binding.continueWithGoogleButton.isVisible = configBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SIGN_IN_ENABLED)
        binding.termsAndConditionsTextview.isVisible = configBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SIGN_IN_ENABLED)
        binding.googleSeparatorView.isVisible = configBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SIGN_IN_ENABLED)
    }

    /** OAuth Methods **/

    private fun OAuthLogin() {
        oauthLoginJob?.cancel()
        // This uses the fragment's own lifecycleScope, not the view's. The collector is set up
        // before requestPasswordPrompt so results from that prompt have somewhere to go.
        oauthLoginJob = lifecycleScope.launchWhenStarted {
            googleIdentityManager
                .requestPasswordFlow
                .collect(OAuthLoginCollector(this@OAuthCreateAccountFragment))
        }

        requestPasswordPrompt()
    }

    /** Action Methods **/

    fun setEmail(email: String) {
        binding.email.setText(email)
    }

    fun setPassword(password: String) {
        binding.passwordTextinputedittext.setText(password)
    }

    private fun clearErrors() {}

    /**
     * With the flag on, newUserType comes from the first two flags. If first is false the type is
     * 1. If first is true and second is false the type is 2. If both are true the type is 0. The
     * third flag is not read. For example, (true, false, x) gives 2. Popping auth_graph
     * inclusively keeps Back from returning into the auth flow.
     */
    internal fun checkEmailVerification(email: String, isEmailVerificationRequired: Triple<Boolean, Boolean, Boolean>) {
        val popUpToAddressGraph = NavOptions.Builder()
            .setPopUpTo(R.id.auth_graph, true)
            .build()

        if (configBehavior.isFeatureEnabled(FeatureFlag.NEW_USER_EMAIL_VERIFICATION_ENABLED)) {
            val newUserType = when {
                !isEmailVerificationRequired.first -> 1
                !isEmailVerificationRequired.second -> 2
                else -> 0
            }

            navigate(
                VerifyEmailDirections.actionToVerifyEmail(email, newUserType),
                popUpToAddressGraph
            )
        } else {
            navigate(isEmailVerificationRequired)
        }
    }

    /**
     * Checks the same flags in the same order. If first is false it goes to the dialog target. If
     * first is true and second is false it goes to the screen target. If both are true it pops the
     * auth graph. For example, (false, true, x) opens the dialog.
     */
    internal fun navigate(isEmailVerificationRequired: Triple<Boolean, Boolean, Boolean>) {
        val popUpToAddressGraph = NavOptions.Builder()
            .setPopUpTo(R.id.auth_graph, true)
            .build()

        when {
            !isEmailVerificationRequired.first -> {
                navigate(
                    DialogTarget.build(3),
                    popUpToAddressGraph
                )
            }
            !isEmailVerificationRequired.second -> {
                navigate(
                    ScreenTarget.build(3),
                    popUpToAddressGraph
                )
            }
            else -> {
                findNavController().safelyNavigate(AuthGraphDirections.actionAuthGraphPop())
            }
        }
    }

    /** Convenience Methods **/

    private fun submitCreateAccount() {
        // Sends the field text as it stands, including empty strings. Validation results come back
        // through viewStateStream.
        analyticsLogger.log(SubmitEvent())

        // The view model receives the raw text even when empty, and any validation errors come
        // back through the state stream.
        viewModel.action(
            AccountAction.CreateAccount(
                email = email,
                password = password
            )
        )
    }

    /**
     * Does nothing when error is null or the fragment is detached. Only NoButtonError, a title
     * and message, is shown, and other kinds are ignored.
     */
    internal fun displayError(error: Error?) {
        // Takes a local copy of context so the null check also covers later use, even if the
        // fragment detaches in between.
        val context = context
        if (error != null && context != null) {
            val (safeError, safeContext) = Pair(error, context)
            val displayError = errorMap
                .getDisplayError(
                    context = safeContext,
                    error = safeError
                )
            when (displayError) {
                is DisplayError.NoButtonError -> {
                    binding.errorMessageView.updateView(displayError.asMessageUiModel())
                    binding.errorMessageView.changeVisibility(View.VISIBLE, binding.layoutMain)
                }
                else -> { }
            }
        }
    }

    /** Accessors **/

    val email: String
        get() = binding.email.text.toString()

    /**
     * Like email, this reads the field live. ViewEventCollector reads both after success, so text
     * edited after submitting is what gets saved and checked.
     */
    val password: String
        get() = binding.passwordTextinputedittext.text.toString()
}
