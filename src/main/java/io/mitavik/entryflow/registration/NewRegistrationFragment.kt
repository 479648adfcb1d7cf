/*
 * Shows a sign-up screen that collects an email and password, checks them on the device, and asks
 * the RegistrationViewModel to register the user only when the email, the password and the terms
 * checkbox all pass. Navigation arguments can prefill the email and password. The screen passes
 * them back the same way when it switches to the login screen, sending blank fields as null. Two
 * coroutines tied to the view lifecycle collect the view model's effect and state streams: effects
 * turn the buttons on and off during loading, and a success state updates analytics, saves the
 * credentials and then navigates away. The terms text is parsed from HTML, and its link spans are
 * swapped for app-specific click spans.
 */
package io.mitavik.entryflow.registration

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.transition.TransitionInflater
import android.util.Patterns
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
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import io.mitavik.analytics.logging.Analog
import io.mitavik.entryflow.R
import io.mitavik.entryflow.databinding.LegacyRegistrationFragmentBinding
import io.mitavik.entryflow.utlis.PrivacyURLsClickableSpan
import io.mitavik.entryflow.utlis.TermsURLsClickableSpan
import io.mitavik.identity.IdentityFragment
import io.mitavik.repo.user.UserRepo
import io.mitavik.routes.VehicleGlobalGraphDirections
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.extensions.on
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.keyboard.KeyboardEventListener
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.validators.PasswordValidator
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class NewRegistrationFragment : IdentityFragment() {

    /**
     * Scoped to the activity, so the toasts posted here go to a model shared with the host
     * activity rather than one owned by this screen.
     */
    private val globalEventsViewModel: MainActivityViewModel by activityViewModels {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }

    /**
     * Assigned in onCreateView, before onViewCreated and every listener below read it.
     */
    private var binding: LegacyRegistrationFragmentBinding by viewLifecycle()
    private val args: NewRegistrationFragmentArgs by navArgs()
    /**
     * One instance of each span is created per fragment, and buildTerms reuses it for every
     * matching link.
     */
    private val termsClickableSpan = TermsURLsClickableSpan()
    private val privacyClickableSpan = PrivacyURLsClickableSpan()

    private val viewModel: RegistrationViewModel by viewModels {
        // The factory gets this fragment's arguments and builds the model from the handle and
        // dispatcher it supplies plus a user repo made from the context.
        BaseViewModelFactory2(this, arguments) { handle, dispatcher ->
            RegistrationViewModel(
                handle,
                dispatcher,
                UserRepo.initWithContext(requireContext()),
            )
        }
    }

    /**
     * Reads and writes the edit text directly, so the value is always the live field text and no
     * separate copy is kept.
     */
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This move transition animates the views that the login screen shares through the names
        // set in the switch button's extras.
        sharedElementEnterTransition =
            TransitionInflater.from(context).inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LegacyRegistrationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        args.email?.let {
            binding.userTextinputedittext.setText(it)
        }

        // A prefilled password shows the criteria view and feeds it the text here, because the
        // text watcher is added later and does not fire for this setText.
        args.password?.let {
            binding.passwordTextinputedittext.setText(it)

            binding.passwordCriteriaView.apply {
                visibility = View.VISIBLE
                onTextChanged(it)
            }
        }

        binding.termsAndConditionsView.termsTextView?.text = buildTerms()
        // Without LinkMovementMethod, the clickable spans from buildTerms would not receive taps.
        binding.termsAndConditionsView.termsTextView?.movementMethod =
            LinkMovementMethod.getInstance()

        binding.userTextinputedittext.on(EditorInfo.IME_ACTION_NEXT) {
            validateEmailError()
            binding.passwordTextinputedittext.requestFocus()
        }
        // Leaving the email field validates it, so the error shows even if the user taps elsewhere
        // instead of pressing Next.
        binding.userTextinputedittext.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateEmailError()
            }
        }

        binding.passwordTextinputedittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit reveals the criteria view the first time and then keeps its per-rule
                // feedback in step with the current text.
                showPasswordError()
                binding.passwordCriteriaView.onTextChanged(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // noop
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // noop
            }
        })
        // Next on the password field only hides the keyboard instead of moving focus, since the
        // checkbox and button follow.
        binding.passwordTextinputedittext.on(EditorInfo.IME_ACTION_NEXT) {
            activity?.let { hideKeyboard(it) }
        }
        binding.termsAndConditionsView.termsCheckbox?.setOnClickListener {
            activity?.let { hideKeyboard(it) }
        }

        binding.createAccountButton.setOnClickListener {
            hideKeyboard(activity)

            // All three checks run, and each shows its own error before registration is decided,
            // so the user sees every problem from one tap.
            val isEmailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
            val validatePassword = PasswordValidator.verifyPassword(password)
            val termsAccepted = binding.termsAndConditionsView.termsCheckbox?.isChecked ?: false

            validateEmailError()

            if (!validatePassword.matchesAll) {
                showPasswordError()
            }

            // An unchecked box has no field error, so the activity model shows a toast instead.
            if (!termsAccepted) {
                val message =
                    resources.getString(R.string.entryflow_terms_of_service_button)
                globalEventsViewModel.toastLiveData.postValue(message)
            }

            // Registration is requested only when all three checks pass at once; any single
            // failure leaves the view model untouched.
            if (isEmailValid && validatePassword.matchesAll && termsAccepted) {
                viewModel.action(RegistrationViewActions.RegisterUser(email, password))
            }
        }
        binding.switchButton.setOnClickListener {
            val extras = FragmentNavigatorExtras(
                binding.createAccountButton to "action_button",
                binding.switchButton to "switch_button"
            )

            val finalEmail = email.ifBlank {
                null
            }
            val finalPassword = password.ifBlank {
                null
            }
            val direction = NewRegistrationFragmentDirections
                .actionNewRegistrationFragmentToLoginFragment()
                .setPassword(finalPassword)
                .setEmail(finalEmail)

            findNavController().safelyNavigate(direction, extras)
        }

        // launchWhenStarted suspends collection while the view is below STARTED, so binding
        // updates do not run while the screen is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewEffectStream.flowOn(Dispatchers.Main).collect {
                when (it) {
                    is RegistrationViewEffects.Loading -> {
                        // While loading is true, both buttons are disabled, which blocks a second
                        // submit and a switch to login mid-request.
                        binding.createAccountButton.isEnabled = !it.isLoading
                        binding.switchButton.isEnabled = !it.isLoading
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewStateStream.flowOn(Dispatchers.Main).collect {
                when (it) {
                    is RegistrationViewState.EmptyState -> {
                        // noop
                    }
                    is RegistrationViewState.DidSuccessfullyRegister -> {
                        // Both fields are converted with toString before they reach analytics.
                        Analog.updateUser(it.authInfo.userId.toString(), it.authInfo.email.toString())

                        // Navigation runs in the completion callback, so it happens only after the
                        // credentials have been handed to saveUserCredentials.
                        saveUserCredentials(
                            email,
                            password
                        ) {
                            findNavController().safelyNavigate(
                                VehicleGlobalGraphDirections.actionGlobalListVehicles(3),
                                true,
                            )
                        }
                    }
                    is RegistrationViewState.FailedToRegister -> {
                        // The failure's message goes to the shared activity toast.
                        globalEventsViewModel.toastLiveData.postValue(it.error.message)
                    }
                }
            }
        }
    }

    private fun showPasswordError() {
        // takeIf lets the animation run only while the view is GONE; once it is visible, later
        // calls do nothing.
        binding.passwordCriteriaView.takeIf {
            it.visibility == View.GONE
        }?.apply {
            // A 300 ms ChangeBounds on layoutMain animates the other views moving as the criteria
            // view appears.
            val changeBounds = ChangeBounds().apply {
                duration = 300
            }
            TransitionManager.beginDelayedTransition(
                binding.layoutMain,
                changeBounds
            )

            visibility = View.VISIBLE
        }
    }

    private fun validateEmailError() {
        if (Patterns.EMAIL_ADDRESS.matcher(binding.userTextinputedittext.text.toString()).matches()) {
            binding.userTextinputlayout.error = null
        } else {
            binding.userTextinputlayout.error =
                resources.getString(R.string.entryflow_invalid_email_error)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.let {
            // Created on every resume and bound to the lifecycle. When the keyboard closes while
            // the criteria view is visible, the layout shift is animated rather than jumping.
            KeyboardEventListener(lifecycle, it) { open ->
                binding.passwordCriteriaView
                    .takeIf { view ->
                        view.isVisible && open.not()
                    }?.apply {
                        val changeBounds = ChangeBounds().apply {
                            duration = 300
                        }
                        TransitionManager.beginDelayedTransition(
                            binding.layoutMain,
                            changeBounds
                        )
                    }
            }
        }
    }

    private fun buildTerms(): SpannableStringBuilder {
        val termsHtml: Spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    getString(R.string.create_account_terms),
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                @Suppress("deprecation")
                Html.fromHtml(getString(R.string.create_account_terms))
            }
        // The parsed HTML is copied into a mutable builder so that its spans can be replaced.
        val termsSpannable = SpannableStringBuilder(termsHtml)

        val urls = termsSpannable.getSpans(0, termsHtml.length, URLSpan::class.java)

        for (span in urls) {
            val start = termsSpannable.getSpanStart(span)
            val end = termsSpannable.getSpanEnd(span)
            val flagsValue = termsSpannable.getSpanFlags(span)
            val clickableSpan =
                if (span.url.lowercase(Locale.ROOT) == "terms") {
                    termsClickableSpan
                } else {
                    privacyClickableSpan
                }
            // The new span keeps the original range and flags. The URLSpan is removed afterwards
            // so it does not also handle the tap.
            termsSpannable.setSpan(clickableSpan, start, end, flagsValue)
            termsSpannable.removeSpan(span)
        }
        return termsSpannable
    }
}
