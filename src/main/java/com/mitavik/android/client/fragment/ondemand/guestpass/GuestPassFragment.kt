/*
 * Collects a guest pass code for an on-demand zone and checks on the device that it has only
 * letters and digits. It then asks GuestPassViewmodel to validate the code for the zone. An active
 * result stores the code on the park request and opens the zone detail screen. The required nav
 * argument decides whether the user may skip entering a code. While a request is pending, the
 * submit button is disabled and a progress indicator is shown, and the idling resource is marked
 * busy.
 */
package com.mitavik.android.client.fragment.ondemand.guestpass

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentGuestPassBinding
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.ondemand.api.OnDemandInjectorUtils
import com.mitavik.ondemand.guestpass.GuestPassViewmodel
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.utils.extensions.isNotNullOrEmpty
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.viewmodel.BaseViewModelFactory2

/**
 * A Class that handles all interaction with the guest pass code for zones that require one.
 */
class GuestPassFragment : AppBaseFragment() {

  var binding by viewLifecycle<FragmentGuestPassBinding>()
  val args: GuestPassFragmentArgs by navArgs()
  private var guestPassRequired: Boolean = false

  /**
   * Built lazily on first access; the repository comes from requireContext(), so the first access
   * must come after the fragment is attached.
   */
  private val guestPassViewModel: GuestPassViewmodel by viewModels {
    val guestPassRepo = OnDemandInjectorUtils.getGuestPassRepo(requireContext())
    BaseViewModelFactory2(this, arguments) { _, _ ->
      GuestPassViewmodel(guestPassRepo)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Copied once here, so onClickNoGuestPass reads a plain field instead of going through args
    // each time.
    guestPassRequired = args.required
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = FragmentGuestPassBinding.inflate(inflater).also { binding = it }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.guestPassCodeInput.filters =
      arrayOf(InputFilter.AllCaps()) // keep the guest pass in all caps
    // Returning false leaves the editor action unconsumed, so the default IME handling still runs
    // after the code is submitted.
    binding.guestPassCodeInput.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        onInputGuestPass()
      }
      return@setOnEditorActionListener false
    }

    binding.guestPassBackButton.setOnClickListener {
      findNavController().safelyPopBackStack()
    }

    binding.clickNoGuestPass.setOnClickListener {
      onClickNoGuestPass()
    }

    binding.buttonGuestPassSubmit.setOnClickListener {
      onInputGuestPass()
    }
  }

  private fun onInputGuestPass() {
    activity?.let { hideKeyboard(it) }
    // Clears any earlier message so a stale error does not stay on screen while the new input is
    // checked.
    binding.textInputGuestPassCode.error = ""
    val guestPass = binding.guestPassCodeInput.text.toString()
    // Any character that is not a letter or digit rejects the input, e.g. "AB-12" fails on '-'
    // while "AB12" passes. An empty input has no characters to fail, so it still goes to
    // validation.
    if (guestPass.toCharArray().any { i -> !i.isLetterOrDigit() }) {
      binding.textInputGuestPassCode.error =
        getString(R.string.guest_pass_error_special_characters)
    } else {
      validateAccessCode(guestPass)
    }
  }

  private fun onClickNoGuestPass() {
    // When a pass is required, skipping only shows a toast. Otherwise it navigates with the zone
    // code from the nav args.
    if (guestPassRequired) {
      zoneViewModel.value.toastLiveData.value =
        getString(R.string.guest_pass_required)
    } else {
      findNavController().safelyNavigate(
        GuestPassFragmentDirections.actionGuestPassFragmentToOnDemandZoneDetailInfoFragment(
          args.internalZoneCode
        )
      )
    }
  }

  private fun validateAccessCode(accessCode: String) {
    binding.buttonGuestPassSubmit.isEnabled = false
    binding.guestPassProgress.visibility = android.view.View.VISIBLE
    idlingResource?.setIdleState(false)
    // Each submit observes a new LiveData tied to the view lifecycle, so its callbacks stop when
    // the view is destroyed.
    guestPassViewModel.validateGuestPassCode(accessCode, args.internalZoneCode).observe(
        viewLifecycleOwner
      ) {
        it.success?.let { validate ->
          if (validate.active != 1) {
            binding.textInputGuestPassCode.error =
              validate.supplierErrorMessage?.takeIf { it.isNotNullOrEmpty() } ?: resources.getString(R.string.no_validate_response)
            guestError()
          } else {
            binding.buttonGuestPassSubmit.isEnabled = true
            binding.guestPassProgress.visibility = android.view.View.GONE
            parkViewModel.activeRequest.accessCode = "${validate.accessCode}"
            // The destination zone here comes from parkViewModel rather than the nav args. When it
            // is null, no navigation happens.
            val internalZoneCode = parkViewModel.currentZoneSelected.internalZoneCode
            internalZoneCode?.let {
              findNavController().safelyNavigate(
                GuestPassFragmentDirections
                  .actionGuestPassFragmentToOnDemandZoneDetailInfoFragment(it)
              )
            }
          }
          idlingResource?.setIdleState(true)
        }
        // Checked separately from success, so a response carrying both runs both branches. An
        // error with no message resets nothing.
        it.error?.message?.let { message ->
          guestError()
          zoneViewModel.value.toastLiveData.value = message
          idlingResource?.setIdleState(true)
        }
      }
  }

  private fun guestError() {
    binding.guestPassProgress.visibility = android.view.View.GONE
    binding.buttonGuestPassSubmit.isEnabled = true
  }
}
