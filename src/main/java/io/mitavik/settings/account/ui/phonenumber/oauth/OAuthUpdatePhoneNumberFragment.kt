/*
 * Shows the shared phone-number update screen for accounts signed in through OAuth. It supplies a
 * view model wired to the account settings repository, the pattern validator, the stored auth data
 * and the analytics logger. Once the base view setup has run, it fills the phone field from the
 * navigation argument and hides the current-password field.
 */
package io.mitavik.settings.account.ui.phonenumber.oauth

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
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

class OAuthUpdatePhoneNumberFragment : UpdatePhoneNumberFragment() {

    private val args: UpdatePhoneNumberFragmentArgs by navArgs()

    override val viewModel: UpdatePhoneNumberViewModel by viewModels<UpdatePhoneNumberViewModel> {
        // The factory receives the saved state handle and dispatcher and builds the repository
        // from the fragment's context, so it can only run while the fragment is attached.
        BaseViewModelFactory2(this, arguments) { handle, dispatcher ->
            val repo = AccountSettingsUpdateRepo.initWithContext(requireContext())
            OAuthUpdatePhoneNumberViewModel(
                handle, dispatcher, repo,
                validator = AndroidPatternValidator,
                authDataVault = APIInjectorUtils.getAuthDataVault(requireContext()),
                analyticsLogger = Analog
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.phone.setText(args.phoneNumber)
        binding.passwordCurrentLayout.isVisible = false
    }
}
