package io.mitavik.settings.account.ui.phonenumber.mitavik

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navArgs
import analytics.AnalyticsEvents
import io.mitavik.api.providers.ApiProviders
import io.mitavik.repo.user.utils.AuthDataVaultFactory
import io.mitavik.settings.account.networking.AccountSettingsUpdateRepo
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberFragment
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewModel
import io.mitavik.utils.viewmodel.ViewModelFactory
import kotlinx.coroutines.CoroutineDispatcher
import validation.ValidatorConfig

class MitaVikUpdatePhoneNumberFragment: UpdatePhoneNumberFragment() {

    private val args: MitaVikUpdatePhoneNumberFragmentArgs by navArgs()

    /**
     * The factory runs when viewModel is first read, so requireContext() throws if the fragment is
     * not attached at that point.
     */
    override val viewModel: UpdatePhoneNumberViewModel by viewModels {
        ViewModelFactory(this, arguments) { handle: SavedStateHandle, dispatcher: CoroutineDispatcher ->
            MitaVikUpdatePhoneNumberViewModel(
                handle = handle,
                dispatcher = dispatcher,
                validator = ValidatorConfig,
                authDataVault = AuthDataVaultFactory.create(ApiProviders.MITAVIK, requireContext()),
                repo = AccountSettingsUpdateRepo.initWithContext(requireContext()),
                analyticsLogger = AnalyticsEvents,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the base class setup comes first, then prefills the input with the
        // phone number passed in the navigation arguments.
        binding.phoneTextInput.setText(args.phoneNumber)
    }
}
