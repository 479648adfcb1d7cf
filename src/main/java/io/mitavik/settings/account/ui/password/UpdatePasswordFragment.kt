/*
 * Lets the user change their password. The Save button clears both field errors and sends the
 * current and new password text to the view model as a single action. The fragment then renders
 * the effects the view model streams back: Loading toggles the Save button, PasswordIncorrect and
 * PasswordsMatch set errors on the current and new fields, failures go to the activity-wide toast
 * stream, and success hands the returned profile on. Effects are collected in the view lifecycle
 * scope on the main dispatcher, so collection stops when the view is destroyed.
 */
package io.mitavik.settings.account.ui.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.mitavik.identity.IdentityFragment
import io.mitavik.settings.account.R
import io.mitavik.settings.account.databinding.LegacyUpdateAccountPasswordFragmentBinding
import io.mitavik.settings.account.networking.AccountSettingsUpdateRepo
import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.settings.account.utils.onUserInformationUpdated
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

class UpdatePasswordFragment : IdentityFragment() {

    /**
     * The view model is scoped to this fragment, and its factory receives the fragment arguments.
     * The repository is built from the context only when the view model is first created.
     */
    private val viewModel: UpdatePasswordViewModel by viewModels {
        BaseViewModelFactory2(this, arguments) { handle, dispatcher ->
            UpdatePasswordViewModel(handle, dispatcher, AccountSettingsUpdateRepo.initWithContext(requireContext()))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LegacyUpdateAccountPasswordFragmentBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Assigned in onCreateView, so the listeners and the effect collector set up in onViewCreated
     * read it only after inflation.
     */
    private var binding: LegacyUpdateAccountPasswordFragmentBinding by viewLifecycle()

    /**
     * Scoped to the host activity, so toast messages go to a view model shared beyond this
     * fragment.
     */
    private val globalEventsViewModel: MainActivityViewModel by activityViewModels {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.save.setOnClickListener {
            // Old errors are cleared before each submit, so only errors from the new result stay
            // visible.
            binding.passwordCurrent.error = null
            binding.passwordNew.error = null
            val action = UpdatePasswordViewActions.SavePasswordUpdate(
                binding.passwordCurrent.text.toString(),
                binding.passwordNew.text.toString()
            )
            viewModel.action(action)
        }

        // The criteria view appears the first time the new-password field gains focus, and nothing
        // here hides it again.
        binding.passwordNew.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && binding.passwordCriteriaView.isGone) {
                binding.passwordCriteriaView.isVisible = true
            }
        }

        binding.passwordNew.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit passes the full current text, so the criteria view re-checks the whole
                // password; typing "ab" sends "ab", not just "b".
                binding.passwordCriteriaView.onTextChanged(s.toString())
            }
        })

        viewModel.viewEffectStream.onEach {
            when (it) {
                is UpdatePasswordViewEffects.Loading -> {
                    // Save stays disabled while the view model reports loading, which blocks
                    // repeated submits.
                    binding.save.isEnabled = !it.isLoading
                }
                UpdatePasswordViewEffects.PasswordIncorrect -> {
                    binding.passwordCurrent.error =
                        resources.getString(R.string.current_password_error)
                }
                UpdatePasswordViewEffects.PasswordsMatch -> {
                    binding.passwordNew.error =
                        resources.getString(R.string.passwords_match)
                }
                is UpdatePasswordViewEffects.PasswordUpdateFailed -> {
                    // postValue allows posting from any thread; the posted text is the error's
                    // message, which may be null.
                    globalEventsViewModel.toastLiveData.postValue(it.error.message)
                }
                is UpdatePasswordViewEffects.PasswordUpdateSucceeded -> {
                    didUpdate(it.profile)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope + Dispatchers.Main)
    }

    private fun didUpdate(updatedProfile: SlimProfile) {
        // Skips the profile update when the fragment is no longer attached to a context.
        if (context != null) {
            onUserInformationUpdated(updatedProfile)
        }
    }
}
