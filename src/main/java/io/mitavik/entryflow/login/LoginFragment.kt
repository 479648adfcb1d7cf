/*
 * Shows an email and password login form, checks it, and sends a LoginUser action to
 * LoginViewModel. The fragment then reacts to two flows from that view model. The effect flow
 * turns the login and switch buttons on and off while a request loads. The state flow either
 * records the user with Analog, saves credentials and pops the entry graph, or posts an error
 * toast through the activity-scoped MainActivityViewModel. Fields can be filled from navigation
 * arguments or from the inherited smart-lock properties, and typed values are forwarded to the
 * registration and forgot-password screens.
 */
package io.mitavik.entryflow.login

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.mitavik.analytics.logging.Analog
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.entryflow.R
import io.mitavik.entryflow.databinding.LegacyLoginFragmentBinding
import io.mitavik.identity.IdentityFragment
import io.mitavik.identity.IdentityType
import io.mitavik.repo.payments.PaymentInjectorUtils
import io.mitavik.repo.user.UserRepo
import io.mitavik.repo.vehicles.VehicleInjectorUtils
import io.mitavik.routes.LoginGlobalGraphDirections
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.extensions.on
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.isNotNullOrBlank
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import java.util.EnumSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

/**
 * @constructor Use this to show login form
 */
class LoginFragment : IdentityFragment() {

    /**
     * The factory receives this fragment and its arguments and builds the view model from a
     * SavedStateHandle, a dispatcher and the user, vehicle and payment repositories;
     * requireContext and requireActivity mean it must run while the fragment is attached.
     */
    private val viewModel: LoginViewModel by viewModels {
        BaseViewModelFactory2(this, arguments) { handle: SavedStateHandle, dispatcher: CoroutineDispatcher ->
            LoginViewModel(handle,
                    dispatcher,
                    UserRepo.initWithContext(requireContext()),
                    VehicleInjectorUtils.getVehicleRepo(requireActivity().applicationContext),
                    PaymentInjectorUtils.getPaymentRepo(requireActivity().applicationContext)
            )
        }
    }
    /**
     * Shared with the host activity, so toasts posted here reach observers that outlive this
     * fragment.
     */
    private val globalEventsViewModel: MainActivityViewModel by activityViewModels {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }

    /**
     * Assigned in onCreateView; the email and password accessors below read it, so they need the
     * view to exist.
     */
    private var binding by viewLifecycle<LegacyLoginFragmentBinding>()
    private val args: io.mitavik.entryflow.login.LoginFragmentArgs by navArgs()

    /**
     * Reads and writes go straight to the text field, so this property keeps no value of its own.
     */
    var email: String
        get() {
            return binding.userTextinputedittext.text.toString()
        }
        set(value) {
            binding.userTextinputedittext.setText(value)
        }
    var password: String
        get() {
            return binding.passwordTextinputedittext.text.toString()
        }
        set(value) {
            binding.passwordTextinputedittext.setText(value)
        }

    /**
     * Whitespace-only input counts as blank; email "a@b" with password "   " gives false.
     */
    val shouldEnabledButton: Boolean
        get() {
            return email.isNotBlank() &&
                    password.isNotBlank()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Animates shared elements entering this screen with the platform move transition.
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LegacyLoginFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments overwrite a field only when present; a null argument leaves the current text
        // alone.
        args.email?.let { binding.userTextinputedittext.setText(it) }
        args.password?.let { binding.passwordTextinputedittext.setText(it) }

        binding.userTextinputedittext.on(EditorInfo.IME_ACTION_NEXT) {
            if (email.isNotNullOrBlank()) {
                binding.passwordTextinputedittext.requestFocus()
            }
        }
        binding.passwordTextinputedittext.on(EditorInfo.IME_ACTION_SEND) {
            // The IME Send action submits only when the password has text and no request is
            // loading.
            if (password.isNotNullOrBlank() && binding.loginButton.isEnabled) {
                loginUser()
            }
        }

        binding.forgotPasswordButton.setOnClickListener { gotoForgotPassword() }

        binding.loginButton.setOnClickListener { loginUser() }
        // Both buttons are passed as shared elements so the transition to registration can animate
        // them.
        binding.switchButton.setOnClickListener {
            val extras = FragmentNavigatorExtras(
                    binding.loginButton to "action_button",
                    binding.switchButton to "switch_button")

            // this@LoginFragment is required because these local vals shadow the properties; blank
            // text is sent as null instead of an empty string.
            val email = this@LoginFragment.email.ifBlank { null }
            val password = this@LoginFragment.password.ifBlank { null }

            findNavController().safelyNavigate(
                    directions = io.mitavik.entryflow.login.LoginFragmentDirections.actionLoginFragmentToNewRegistrationFragment()
                            .setEmail(email)
                            .setPassword(password),
                    navigatorExtras = extras
            )
        }

        // launchWhenStarted suspends collection while the view is below STARTED, so button changes
        // apply only when it is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewEffectStream
                    .flowOn(Dispatchers.Main)
                    .collect { viewEffect ->
                        when (viewEffect) {
                            is LoginViewEffects.Loading -> {
                                // Disabling the login button also blocks the IME Send path, which
                                // checks isEnabled before submitting.
                                binding.loginButton.isEnabled = !viewEffect.isLoading
                                binding.switchButton.isEnabled = !viewEffect.isLoading
                            }
                        }
                    }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewStateStream
                    .flowOn(Dispatchers.Main)
                    .collect { viewState ->
                        when (viewState) {
                            is LoginViewState.DidSuccessfullyLogin -> {
                                Analog.updateUser(
                                        userId = viewState.authInfo.userId.toString(),
                                        email = viewState.authInfo.email.toString())

                                // Popping the entry graph runs in the callback, so navigation
                                // waits until saveUserCredentialsIfModified calls it with the
                                // typed and smart-lock values.
                                saveUserCredentialsIfModified(email, password, smartLockEmail, smartLockPassword) {
                                    findNavController().safelyNavigate(
                                            directions = LoginFragmentDirections.actionEntryGraphPop()
                                    )
                                }

                            }
                            is LoginViewState.FailedToLogin -> {
                                // Returns from this emission only; reading resources while
                                // detached would throw IllegalStateException.
                                if (!isAdded) return@collect

                                // Code "PM-401" maps to the local login error string, and any
                                // other code shows the error's own message.
                                val loginErrorMessage = when (viewState.error.code) {
                                    "PM-401" -> resources.getString(R.string.login_error_message)
                                    else -> viewState.error.message
                                }
                                // postValue can be called from any thread and hands the text to
                                // the activity's observers.
                                globalEventsViewModel.toastLiveData.postValue(loginErrorMessage)
                            }
                            is LoginViewState.EmptyState -> Unit
                        }
                    }
        }

        subscribeToRequestPasswordFlow()
    }

    /**
     * Setting a smart-lock email also fills the email field; null is stored but the early return
     * leaves the field's text unchanged, and setting a non-null value needs the binding to exist.
     */
    override var smartLockEmail: String? = null
        set(value) {
            field = value
            email = value ?: return
        }

    /**
     * Same as the email setter: only a non-null value is written into the password field.
     */
    override var smartLockPassword: String? = null
        set(value) {
            field = value
            password = value ?: return
        }

    /**
     * Google is the only identity type requested.
     */
    override val identityType: EnumSet<IdentityType> = EnumSet.of(IdentityType.GOOGLE)

    private fun gotoForgotPassword() {
        // With the flag on, the updated forgot password screen opens, carrying only the email.
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.USE_UPDATED_FORGOT_PASSWORD)) {
            findNavController().safelyNavigate(
                directions = LoginFragmentDirections.actionLoginFragmentToNewForgotPasswordFragment()
                    .setEmail(email)
            )
        } else {
            // Without the flag, falls back to a global deep link that carries no email.
            findNavController().safelyNavigate(
                deepLink = LoginGlobalGraphDirections.actionGlobalForgotPassword()
            )
        }
    }

    /**
     * Hides the keyboard, sets an error on each blank field and clears it on filled ones, then
     * sends LoginUser only when both fields have text. For example, a blank email with password
     * "x" shows the user error and sends nothing.
     */
    private fun loginUser() {
        hideKeyboard(activity)

        if (email.isBlank()) {
            binding.userTextinputlayout.error = resources.getString(R.string.entryflow_invalid_user_error)
        } else {
            binding.userTextinputlayout.error = null
        }

        if (password.isBlank()) {
            binding.passwordTextinputlayout.error = resources.getString(R.string.entryflow_password_error)
        } else {
            binding.passwordTextinputlayout.error = null
        }

        if (shouldEnabledButton) {
            viewModel.action(LoginViewActions.LoginUser(email, password))
        }
    }
}
