/*
 * Shows a bottom sheet with a dismiss button and a button that leads to OAuth login, which is
 * shown only when the navigation argument showTryAlternativeLogin is true. onCreateView inflates
 * the layout, sets the button's visibility from that argument and wires both click handlers to
 * private methods. Tapping the login button navigates with safelyNavigate, and tapping the dismiss
 * button closes the sheet.
 */
package io.mitavik.authflow.account.exist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.mitavik.authflow.databinding.AccountAlreadyExistDialogFragmentBinding
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.viewLifecycle

class AccountAlreadyExistDialogFragment : BottomSheetDialogFragment() {

    private val bindingDelegate = viewLifecycle<AccountAlreadyExistDialogFragmentBinding>()
    /**
     * The binding is assigned only in onCreateView, so every read of it must happen after the
     * inflate call there.
     */
    private var binding by bindingDelegate
    private val args: AccountAlreadyExistDialogFragmentArgs by navArgs()

    /**
     * Takes a View only so the method reference fits the click listener signature.
     */
    private fun navigateToOauthLogin(view: View) {
        findNavController().safelyNavigate(
            AccountAlreadyExistDirections
                .actionToOauthloginFragment()
        )
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AccountAlreadyExistDialogFragmentBinding.inflate(inflater, container, false)
        // GONE, not INVISIBLE, so a hidden button also takes no space in the sheet's layout.
        binding.tryAlternativeLoginButton.visibility = if (args.showTryAlternativeLogin) {View.VISIBLE} else {
            View.GONE}
        binding.tryAlternativeLoginButton.setOnClickListener(::navigateToOauthLogin)
        binding.dismissButton.setOnClickListener(::dismissOnClick)
        return binding.root
    }
}
