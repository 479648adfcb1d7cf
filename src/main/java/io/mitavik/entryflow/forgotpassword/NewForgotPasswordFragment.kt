/*
 * A forgot-password screen that takes an email, enables the reset button only while the text
 * matches an email pattern, and sends a request action to the view model. The action is sent from
 * a button tap or from the keyboard's send action. While the view is started, it collects two view
 * model flows: effects toggle the button during loading, and states show a success or error
 * message. The binding is assigned in onCreateView, and everything after that reads it.
 */
package io.mitavik.entryflow.forgotpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.mitavik.entryflow.R
import io.mitavik.entryflow.databinding.NewForgotPasswordFragmentBinding
import io.mitavik.entryflow.login.LoginFragmentArgs
import io.mitavik.repo.user.UserRepo
import io.mitavik.ui.extensions.on
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.ui.view.message.MessageBuilder
import io.mitavik.ui.view.message.MessageFormat
import io.mitavik.ui.view.message.MessageStyles
import io.mitavik.utils.extensions.isNotNullOrBlank
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class NewForgotPasswordFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; the setter is private, so only this class replaces it.
     */
    var binding by viewLifecycle<NewForgotPasswordFragmentBinding>()
        private set

    /**
     * Uses the login screen's argument type, and only its optional email is read here.
     */
    private val args: LoginFragmentArgs by navArgs()

    /**
     * Built on first access, which happens in onViewCreated. The factory passes the fragment's
     * arguments for the saved state handle and gets a user repo from the current context.
     */
    private val viewModel by viewModels<ForgotPasswordViewModel> {
        BaseViewModelFactory2(this, arguments) { savedStateHandle, dispatcher ->
            ForgotPasswordViewModel(
                    savedStateHandle,
                    dispatcher,
                    UserRepo.initWithContext(requireContext())
            )
        }
    }

    /**
     * Read fresh from the field on every call, so a request always carries the text shown at that
     * moment.
     */
    val email: String
        get() = binding.userTextinputedittext.text.toString()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = NewForgotPasswordFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the watcher below is attached, so the prefilled text does not go
        // through that check.
        args.email?.let { email -> binding.userTextinputedittext.setText(email) }

        with(binding) {
            userTextinputedittext.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches()
                        binding.resetPasswordButton.isEnabled = isValidEmail && email.isNotNullOrBlank()
                    }
                })

                // Unlike the button path, the keyboard path checks the email itself and shows an
                // inline error on a mismatch.
                on(EditorInfo.IME_ACTION_SEND) {
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches() && email.isNotBlank()) {
                        binding.userTextinputlayout.error = null
                        sendEmailRequest()
                    } else {
                        binding.userTextinputlayout.error =
                                this@NewForgotPasswordFragment.resources.getString(R.string.entryflow_invalid_email_error)
                    }
                }
            }

            // The button path does no check of its own; it relies on the watcher enabling the
            // button only for a matching email.
            resetPasswordButton.setOnClickListener { sendEmailRequest() }

            // The collection pauses while the view is below STARTED and ends with the view
            // lifecycle, so binding is never read after the view is gone.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Loading turns the button off, and the end of loading turns it back on whatever
                // the current text is.
                viewModel
                        .viewEffectStream
                        .flowOn(Dispatchers.Main)
                        .collect { effect ->
                            when (effect) {
                                is ForgotPasswordViewEffects.Loading -> binding.resetPasswordButton.isEnabled = !effect.isLoading
                            }
                        }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel
                        .viewStateStream
                        .flowOn(Dispatchers.Main)
                        .collect { state ->
                            when (state) {
                                is ForgotPasswordViewState.EmptyState -> Unit

                                // A success shows fixed title and subtitle strings in the message
                                // view.
                                ForgotPasswordViewState.DidSuccessfullyRequestForgotPasswordEmail -> {
                                    val builder = MessageBuilder()
                                            .setFormat(MessageFormat.MULTILINE)
                                            .setStyle(MessageStyles.SUCCESS)
                                            .setTitle(R.string.entryflow_forgot_password_message_positive_title)
                                            .setSubTitle(R.string.entryflow_forgot_password_message_positive_subtitle)
                                    binding.messageView.updateView(builder)
                                    binding.messageView.visibility = View.VISIBLE
                                }

                                is ForgotPasswordViewState.FailedToRequestForgotPasswordEmail -> {
                                    // An error shows a fixed title, with the error's own message
                                    // as the subtitle.
                                    val builder = MessageBuilder()
                                            .setFormat(MessageFormat.MULTILINE)
                                            .setStyle(MessageStyles.ERROR)
                                            .setTitle(R.string.entryflow_forgot_password_message_negative_title)
                                            .setSubTitle(state.error.message)
                                    binding.messageView.updateView(builder)
                                    binding.messageView.visibility = View.VISIBLE
                                }
                            }
                        }
            }
        }
    }

    private fun sendEmailRequest() {
        // If the fragment has no activity, nothing is sent and the button state is left unchanged.
        val activity = activity ?: return
        hideKeyboard(activity)
        // Disabled right away, so a second tap cannot send again before the loading effect
        // arrives.
        binding.resetPasswordButton.isEnabled = false
        viewModel.action(ForgotPasswordViewActions.RequestForgotPasswordEmail(email))
        // Hides the previous message until the next state shows a new one.
        binding.messageView.visibility = View.GONE
    }
}
