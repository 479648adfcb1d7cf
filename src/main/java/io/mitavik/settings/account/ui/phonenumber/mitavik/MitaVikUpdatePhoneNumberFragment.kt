/*
 * Supplies the MitaVik view model to the shared update-phone-number screen and pre-fills the phone
 * field from the navigation arguments. The view model is created lazily through a factory that
 * adds the validator, auth vault, repo and analytics logger to the saved-state handle and
 * dispatcher.
 */
package io.mitavik.settings.account.ui.phonenumber.mitavik

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.navArgs
import io.mitavik.analytics.logging.Analog
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.repo.user.utils.getAuthDataVault
import io.mitavik.settings.account.networking.AccountSettingsUpdateRepo
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberFragment
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberFragmentArgs
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewModel
import io.mitavik.utils.validators.AndroidPatternValidator
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.CoroutineDispatcher

class MitaVikUpdatePhoneNumberFragment: UpdatePhoneNumberFragment() {

    /**
     * Read from the fragment's arguments, the same bundle that is also handed to the view model
     * factory below.
     */
    private val args: UpdatePhoneNumberFragmentArgs by navArgs()

    override val viewModel: UpdatePhoneNumberViewModel by viewModels {
        // The lambda calls requireContext(), so the view model must first be accessed while the
        // fragment is attached.
        BaseViewModelFactory2(this, arguments) { handle: SavedStateHandle, dispatcher: CoroutineDispatcher ->
            MitaVikUpdatePhoneNumberViewModel(
                handle = handle,
                dispatcher = dispatcher,
                validator = AndroidPatternValidator,
                authDataVault = APIInjectorUtils.getAuthDataVault(requireContext()),
                repo = AccountSettingsUpdateRepo.initWithContext(requireContext()),
                analyticsLogger = Analog,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so each new view starts from the number passed in the
        // arguments.
        binding.phone.setText(args.phoneNumber)
    }
}
