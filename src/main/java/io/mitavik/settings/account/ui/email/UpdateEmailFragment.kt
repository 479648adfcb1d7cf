/*
 * Lets the user change their account email. The screen is pre-filled with the email from the
 * navigation arguments, and the save button sends the typed email and password to
 * UpdateEmailViewModel as a SaveEmailUpdate action. The view model's effect stream then drives the
 * UI. Loading toggles the save button, and a wrong password marks the password field. A failure
 * posts its message to the activity-scoped MainActivityViewModel as toast text. A success removes
 * the data stored under the old login and applies the returned profile.
 */
package io.mitavik.settings.account.ui.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.mitavik.analytics.logging.Analog
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.identity.IdentityFragment
import io.mitavik.repo.user.utils.getAuthDataVault
import io.mitavik.settings.account.R
import io.mitavik.settings.account.databinding.LegacyUpdateAccountEmailFragmentBinding
import io.mitavik.settings.account.networking.AccountSettingsUpdateRepo
import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.settings.account.utils.deleteExistingUserInformation
import io.mitavik.settings.account.utils.onUserInformationUpdated
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

/**
 * Fragment used to update the user's email.
 */
class UpdateEmailFragment : IdentityFragment() {

    //region Properties
    private val globalEventsViewModel: MainActivityViewModel by activityViewModels {
        // The view model is scoped to the activity, so toast text posted here is seen outside this
        // fragment.
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }
    /**
     * The binding is held through the view lifecycle delegate, so it is only valid between
     * onCreateView and the view's destruction.
     */
    private var binding by viewLifecycle<LegacyUpdateAccountEmailFragmentBinding>()
    private val args by navArgs<UpdateEmailFragmentArgs>()
    //endregion

    //region Lifecycle callbacks
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container, so layout params come from the layout's root alone.
        binding = LegacyUpdateAccountEmailFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.email.setText(args.email)
        // Clearing the error first stops an earlier "incorrect password" message from lingering
        // during a new attempt.
        binding.save.setOnClickListener {
            //reset error state
            binding.password.error = null

            //send to view model
            viewModel.action(
                UpdateEmailViewActions.SaveEmailUpdate(
                    email = binding.email.text.toString(),
                    password = binding.password.text.toString()
                )
            )
        }

        // Collected in the view lifecycle scope so collection stops with the view and never
        // touches a destroyed binding.
        viewModel.viewEffectStream.onEach {
            when (it) {
                is UpdateEmailViewEffects.Loading -> {
                    // Disabling save while loading blocks repeated submissions of the same update.
                    binding.save.isEnabled = !it.isLoading
                }
                UpdateEmailViewEffects.PasswordIncorrect -> {
                    binding.password.error = resources.getString(R.string.current_password_error)
                }
                is UpdateEmailViewEffects.EmailUpdateFailed -> {
                    // postValue can be called from any thread; the message may be null.
                    globalEventsViewModel.toastLiveData.postValue(it.error.message)
                }
                is UpdateEmailViewEffects.EmailUpdateSucceeded -> {
                    didUpdate(oldLogin = it.oldLogin, updatedProfile = it.profile)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope + Dispatchers.Main)
    }

    /**
     * The view model is created lazily on first use, after onCreateView; its dependencies need
     * requireContext, so first access must happen while the fragment is attached.
     */
    private val viewModel: UpdateEmailViewModel by viewModels {
        BaseViewModelFactory2(
            owner = this,
            defaultArgs = arguments,
            creator = { handle, dispatcher ->
                UpdateEmailViewModel(
                    handle = handle,
                    dispatcher = dispatcher,
                    authDataVault = APIInjectorUtils.getAuthDataVault(requireContext()),
                    repo = AccountSettingsUpdateRepo.initWithContext(requireContext()),
                    analyticsLogger = Analog
                )
            })
    }
    //endregion

    //region Private methods
    private fun didUpdate(oldLogin: String?, updatedProfile: SlimProfile) {
        // The block runs only while the fragment has a context; its value is not used inside.
        context?.let {
            // Data for the old login is deleted before the updated profile is applied.
            deleteExistingUserInformation(oldLogin)
            onUserInformationUpdated(slimProfile = updatedProfile)
        }
    }
    //endregion
}
