/*
 * Lets a user change their account phone number by entering the new number and their current
 * password. The form starts with the number passed in through navigation. Tapping save sends both
 * fields to the view model as one action. The view model's stream of view effects then drives the
 * screen: loading toggles the save button, a failure becomes a toast through the activity's shared
 * view model, and a wrong password marks the password field. On success the screen either closes
 * or refreshes the stored user information.
 */
package io.mitavik.settings.account.ui.phonenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.mitavik.analytics.logging.Analog
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.identity.IdentityFragment
import io.mitavik.repo.user.utils.getAuthDataVault
import io.mitavik.settings.account.R
import io.mitavik.settings.account.databinding.LegacyUpdateAccountPhoneNumberFragmentBinding
import io.mitavik.settings.account.networking.AccountSettingsUpdateRepo
import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewActions.SavePhoneNumberUpdate
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewEffects.Loading
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewEffects.PasswordIncorrect
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewEffects.PhoneNumberUpdateFailed
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewEffects.PhoneNumberUpdateSucceeded
import io.mitavik.settings.account.utils.deleteExistingUserInformation
import io.mitavik.settings.account.utils.onUserInformationUpdated
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.validators.AndroidPatternValidator
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

/**
 * The class is open, and viewModel is protected open, so a subclass can supply its own view model.
 */
open class UpdatePhoneNumberFragment : IdentityFragment() {

    /**
     * Scoped to the activity, so the toast posted here goes to the activity's shared view model
     * rather than this fragment.
     */
    private val globalEventsViewModel: MainActivityViewModel by activityViewModels {
        ViewModelProvider.AndroidViewModelFactory(
            requireActivity().application
        )
    }

    /**
     * Assigned in onCreateView; every other use of binding in this class runs after that.
     */
    protected var binding by viewLifecycle<LegacyUpdateAccountPhoneNumberFragmentBinding>()
    private val args by navArgs<UpdatePhoneNumberFragmentArgs>()
    protected open val viewModel: UpdatePhoneNumberViewModel by viewModels<UpdatePhoneNumberViewModel> {
        // Built lazily on first use in onViewCreated, so the requireContext calls run while the
        // fragment is attached.
        BaseViewModelFactory2(this, arguments) { savedStateHandle, dispatcher ->
            UpdatePhoneNumberViewModel(
                savedStateHandle,
                dispatcher,
                validator = AndroidPatternValidator,
                authDataVault = APIInjectorUtils.getAuthDataVault(requireContext()),
                repo = AccountSettingsUpdateRepo.initWithContext(requireContext()),
                analyticsLogger = Analog
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LegacyUpdateAccountPhoneNumberFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.phone.setText(args.phoneNumber)
        binding.save.setOnClickListener {
            // Clears an earlier wrong-password message, so it comes back only if this attempt also
            // ends in PasswordIncorrect.
            binding.password.error = null
            viewModel.action(
                input = SavePhoneNumberUpdate(
                    phoneNumber = binding.phone.text.toString(),
                    password = binding.password.text.toString()
                )
            )
        }

        viewModel.viewEffectStream
            .onEach { viewEffect ->
                when (viewEffect) {
                    is Loading -> {
                        // Save is disabled while a request runs, so repeated taps can't send
                        // duplicate updates; isLoading false enables it again.
                        binding.save.isEnabled = !viewEffect.isLoading
                    }

                    is PhoneNumberUpdateSucceeded -> didUpdate(
                        oldLogin = viewEffect.oldLogin,
                        updatedProfile = viewEffect.profile,
                        usesEmail = viewEffect.usesEmailLogin,
                    )

                    is PhoneNumberUpdateFailed -> {
                        // postValue hands the message to the shared LiveData, which delivers it
                        // later rather than immediately.
                        globalEventsViewModel.toastLiveData.postValue(viewEffect.error.message)
                    }

                    PasswordIncorrect -> {
                        // The error is shown inline on the field, not as a toast, and the next
                        // save tap clears it.
                        binding.password.error = resources.getString(R.string.current_password_error)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope + Dispatchers.Main)
    }

    private fun didUpdate(oldLogin: String?, updatedProfile: SlimProfile, usesEmail: Boolean) {
        // With email login this screen is only popped. Otherwise the old login, which may be null,
        // goes to deleteExistingUserInformation before the updated profile is passed on with
        // false.
        if (usesEmail) {
            findNavController().safelyPopBackStack()
        } else {
            deleteExistingUserInformation(oldLogin)
            onUserInformationUpdated(updatedProfile, false)
        }
    }
}
