/*
 * Collects a space number for an on-demand parking request and sends the user on to the next
 * screen. The view model is built lazily from the on-demand repo, and the nav args supply the
 * header text and the zone options. When Next is tapped, empty input shows a field error.
 * Otherwise the number is checked through the view model's LiveData if the zone's validation flag
 * is set, or stored on the shared active request straight away if it is not. Either path shows the
 * progress indicator and calls decideGuestPassOption, and onResume hides the indicator again.
 */
package com.mitavik.android.client.fragment.ondemand.spacenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentSpaceNumberBinding
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.ondemand.api.OnDemandInjectorUtils
import com.mitavik.ondemand.spacenumber.SpaceNumberViewmodel
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.viewmodel.BaseViewModelFactory2

class SpaceNumberFragment : AppBaseFragment() {
    @VisibleForTesting
    internal val spaceNumberViewModel: SpaceNumberViewmodel by viewModels {
        val onDemandRepo = OnDemandInjectorUtils.getOnDemandRepo(
            this.requireContext()
        )
        BaseViewModelFactory2(
            this,
            this.arguments
        ) { _, _ ->
            SpaceNumberViewmodel(onDemandRepo)
        }
    }

    val args: SpaceNumberFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView, so onViewCreated and onResume read it only after it has been
     * inflated.
     */
    var binding: FragmentSpaceNumberBinding by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpaceNumberBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            viewSessionHeaderZone.text = args.signageCode
            viewSessionHeaderLocation.text = args.locationName
            viewSessionHeaderClose.setOnClickListener {
                findNavController().safelyPopBackStack()
            }

            buttonNext.setOnClickListener {
                hideKeyboard(activity)
                // Only null or zero-length text fails this check, so a single space " " passes as
                // a space number.
                if (spaceNumber.text.isNullOrEmpty()) {
                    textInputLayoutSpaceNumber.error = getString(R.string.error_field_empty)
                } else {
                    textInputLayoutSpaceNumber.error = null

                    if (args.zoneOptions.spaceValidationFlag) {
                        // Marked busy while validation is in flight and set idle again after each
                        // response the observer receives.
                        idlingResource?.setIdleState(false)
                        spaceNumberViewModel.validateSpace(
                            args.zoneOptions.internalZoneCode,
                            spaceNumber.text.toString()
                        ).observe(viewLifecycleOwner) { response ->
                            if (response?.success != null && !spaceNumber.text.isNullOrEmpty()) {
                                parkViewModel.activeRequest.spaceNumber =
                                    spaceNumber.text.toString()
                                spaceNumberProgress.visibility = View.VISIBLE
                                decideGuestPassOption(args.zoneOptions.accessCodeOption)
                                // Clearing the field means a later emission sees empty text, so it
                                // cannot store or navigate a second time.
                                spaceNumber.setText("")
                            }
                            // This runs whether or not success was set, so a response carrying
                            // both a success and an error message both navigates and shows the
                            // toast.
                            response?.error?.message?.let {
                                zoneViewModel.value.toastLiveData.value = it
                            }
                            idlingResource?.setIdleState(true)
                        }
                    } else {
                        // Unlike the validated path, the field is not cleared here.
                        parkViewModel.activeRequest.spaceNumber = spaceNumber.text.toString()
                        spaceNumberProgress.visibility = View.VISIBLE
                        decideGuestPassOption(args.zoneOptions.accessCodeOption)
                    }
                }
            }
        }
    }

    /**
     * Matching is exact and case-sensitive. "Required" opens the guest pass screen with required
     * set to true, and "Optional" opens it without that flag. Any other value, such as "required"
     * or "None", goes to the zone detail info screen.
     */
    internal fun decideGuestPassOption(guestPassOption: String) {
        when (guestPassOption) {
            "Required" -> {
                findNavController().safelyNavigate(
                    SpaceNumberFragmentDirections.actionSpaceNumberToGuestPassFragment(
                        args.zoneOptions.internalZoneCode
                    ).setRequired(true)
                )
            }
            "Optional" -> {
                findNavController().safelyNavigate(
                    SpaceNumberFragmentDirections.actionSpaceNumberToGuestPassFragment(args.zoneOptions.internalZoneCode)
                )
            }
            else -> {
                findNavController().safelyNavigate(
                    SpaceNumberFragmentDirections.actionSpaceNumberToOnDemandZoneDetailInfoFragment(
                        args.zoneOptions.internalZoneCode
                    )
                )
            }
        }
    }

    override fun onResume() {
        // Hides the progress shown before navigating on, so coming back to this screen
        // does not leave it spinning.
        binding.spaceNumberProgress.visibility = View.GONE
        super.onResume()
    }
}
