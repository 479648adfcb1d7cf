/*
 * Lets a signed-in user change their password and keeps the save button in step with the password
 * rules. On save, the typed current password is checked against the one held in
 * UpdateAccountViewModel, and the new one is sent through ParkViewModel.changePassword. On success
 * the stored password and Braze user email are updated and the user is logged in again with the
 * new password. After that login the screen either pops straight back or, when Google Smart Lock
 * is enabled, saves the credentials and pops once that save reports a result. Text watchers and
 * focus listeners on both fields redraw the rule rows and enable or disable save.
 */
package com.mitavik.android.client.fragment.updateaccount

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.appboy.Appboy
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.R
import com.mitavik.android.client.api.ValidateProfileResponse
import com.mitavik.android.client.api.repo.RegistrationRepo
import com.mitavik.android.client.databinding.FragmentAccountSettingsPasswordBinding
import com.mitavik.android.client.utils.extensions.setRuleColorAndDrawable
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.api.utils.APIResult
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.identity.IdentityFragment
import io.mitavik.identity.utils.CredentialUpdate
import io.mitavik.repo.user.wire.models.AuthRequestResponseWT
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.validators.PasswordValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Update account settings to update existing user's password
 *
 */
class UpdatePasswordFragment : IdentityFragment() {

    /**
     * Assigned in onCreate from the activity's ViewModelProvider, so it is shared with the
     * activity; it must be set before onSavePressed runs or the lateinit read throws.
     */
    lateinit var parkViewModel: ParkViewModel
    /**
     * Activity-scoped view model whose toastLiveData shows error messages from both the login
     * result and the update-state observer.
     */
    val zoneViewModel: Lazy<MainActivityViewModel> = activityViewModels<MainActivityViewModel> {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }

    /**
     * Fragment-scoped; holds the current password that the typed value is compared against and
     * performs the re-login.
     */
    private val updateAccountViewModel: UpdateAccountViewModel by viewModels()
    /**
     * Set in onCreateView and read by every listener below, so those listeners rely on the view
     * existing.
     */
    private var binding: FragmentAccountSettingsPasswordBinding by viewLifecycle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountSettingsPasswordBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            // Uses the activity as the owner, so the same ParkViewModel instance is returned to
            // every fragment of that activity.
            parkViewModel = ViewModelProviders.of(this).get(ParkViewModel::class.java)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_bar_save, menu)
    }

    @SuppressWarnings
    private fun onSavePressed() {
        // Skips all work when the fragment is detached, since resources and the view model calls
        // below need a context.
        if (context != null) {
            // Clears any earlier mismatch error so a corrected entry no longer shows it.
            binding.passwordCurrentLayout.error = null
            // A mismatch shows the error and returns before any network call is made.
            if (updateAccountViewModel.password != binding.passwordCurrent.text.toString()) {
                binding.passwordCurrentLayout.error = resources.getString(R.string.current_password_error)
                return
            }
            val newPassword = binding.passwordNew.text.toString()
            parkViewModel.changePassword(newPassword, object : RegistrationRepo.UpdateProfileListener {
                override fun onSuccess(response: ValidateProfileResponse?) {
                    updateAccountViewModel.setPassword(newPassword)
                    val appboy: Appboy = Appboy.getInstance(activity)
                    val appboyUser = appboy.currentUser
                    appboyUser?.setEmail(parkViewModel.getUserName())
                    activity?.let {
                        BrazeCustomEvents.NewUserEmailAdded.logEvent(it)
                    }

                    // The callback can arrive after the view is destroyed, and viewLifecycleOwner
                    // throws when there is no view, so the re-login is skipped then.
                    if (view == null) return
                    // Logs in again with the new password; the user name must be non-null here
                    // because of the !! operator.
                    updateAccountViewModel.loginExistingUser(
                        parkViewModel.getUserName()!!,
                        newPassword
                    ).observe(
                        viewLifecycleOwner,
                        Observer<APIResult<AuthRequestResponseWT>> { response ->
                            if (response.success != null) {
                                // With the flag off, a successful login pops straight back.
                                if (!ConfigBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SMART_LOCK_ENABLED)) {
                                    findNavController().safelyPopBackStack()
                                } else {
                                    // Launched before the save coroutine so the collector is
                                    // already running when results arrive; only a Successful or
                                    // Failed update leads to the pop.
                                    lifecycleScope.launch {
                                        googleIdentityManager.savePasswordFlow.collect { update ->
                                            if (update is CredentialUpdate.Successful || update is CredentialUpdate.Failed) {
                                                // Navigation is posted on the main dispatcher
                                                // because navigation calls must run on the main
                                                // thread.
                                                lifecycleScope.launch(Dispatchers.Main) {
                                                    findNavController().safelyPopBackStack()
                                                }
                                            }
                                        }
                                    }
                                    lifecycleScope.launch {
                                        val email = parkViewModel.getUserName()!!
                                        // Reads the new password from the field again instead of
                                        // reusing newPassword, so it uses whatever the field holds
                                        // when this coroutine runs.
                                        val password = binding.passwordNew.text.toString()
                                        // The credential save runs on the IO dispatcher, and the
                                        // surrounding coroutine waits for it to finish.
                                        withContext(Dispatchers.IO) {
                                            googleIdentityManager.saveCredentials(
                                                activity = requireActivity(),
                                                email = email,
                                                password = password
                                            )
                                        }
                                    }
                                }
                            }
                            // Checked separately from success, so a response carrying an error
                            // message is shown as a toast through the shared activity view model.
                            response.error?.message?.apply {
                                zoneViewModel.value.toastLiveData.value = this
                            }
                        }
                    )
                }

                override fun onError(errorMessage: String) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Save starts disabled and is enabled only by the watchers or focus handler once both
        // fields qualify.
        binding.save.isEnabled = false

        // Any error message in the update-account state is forwarded to the shared toast LiveData.
        updateAccountViewModel.updateAccountUILiveData.observe(
            viewLifecycleOwner,
            Observer<UpdateAccountState> { state ->
                state.errorMessage?.apply {
                    zoneViewModel.value.toastLiveData.value = this
                }
            }
        )

        binding.save.setOnClickListener {
            onSavePressed()
        }

        // Gaining focus on either field shows the rules panel.
        binding.passwordCurrent.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            onTextFieldHasFocus(b)
        }

        binding.passwordNew.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            onTextFieldHasFocus(b)
        }

        binding.passwordCurrent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Editing the current password re-runs the full rule check on the new password.
                // For example, if the current field is non-empty but the new password fails even
                // one rule, save stays disabled.
                binding.save.isEnabled = PasswordValidator.verifyPassword(binding.passwordNew.text.toString()).matchesAll && binding.passwordCurrent.text.toString().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }
        })

        binding.passwordNew.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A single validation result drives all five rule rows (length, uppercase,
                // lowercase, digits, special) and the save button, so they always agree.
                val validatorResult = PasswordValidator.verifyPassword(s.toString())
                PasswordValidator.setRuleColorAndDrawable(
                    validatorResult.isHasCorrectLength,
                    binding.changePasswordRules.passwordRulesLength,
                    resources,
                    context
                )
                PasswordValidator.setRuleColorAndDrawable(
                    validatorResult.isHasUpperCase,
                    binding.changePasswordRules.passwordRulesUppercase,
                    resources,
                    context
                )
                PasswordValidator.setRuleColorAndDrawable(
                    validatorResult.isHasLowerCase,
                    binding.changePasswordRules.passwordRulesLowercase,
                    resources,
                    context
                )
                PasswordValidator.setRuleColorAndDrawable(
                    validatorResult.isHasDigits,
                    binding.changePasswordRules.passwordRulesNumber,
                    resources,
                    context
                )
                PasswordValidator.setRuleColorAndDrawable(
                    validatorResult.isHasSpecialCharacters,
                    binding.changePasswordRules.passwordRulesSpecial,
                    resources,
                    context
                )
                // Same gate as the current-password watcher: every rule must pass and the current
                // password must be non-empty.
                binding.save.isEnabled = validatorResult.matchesAll && binding.passwordCurrent.text.toString().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }
        })
    }

    /**
     * Acts only when a field gains focus: it reveals the rules and may enable save, but never
     * hides the rules or disables save.
     */
    private fun onTextFieldHasFocus(hasFocus: Boolean) {
        if (hasFocus) {
            binding.changePasswordRules.root.visibility = View.VISIBLE
            if (PasswordValidator.verifyPassword(binding.passwordNew.text.toString()).matchesAll && binding.passwordCurrent.text.toString().isNotEmpty()) {
                binding.save.isEnabled = true
            }
        }
    }

}
