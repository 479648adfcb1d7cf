/*
 * Shows a form for a licence plate, state or province, nickname and default flag, and saves it as
 * a new vehicle or as an update to sharedModel.selectedVehicle; whether that vehicle is null picks
 * the mode. onViewCreated wires the country toggle and the save button, and in edit mode it fills
 * in the fields and shows a delete button. Both save paths build their payload with updatedVehicle
 * and lock the form with disableButtons. Each observes the returned result, then either leaves the
 * screen or unlocks the form and shows the error message. The idling resource is marked busy
 * before each save request and idle again when a success or error arrives.
 */
package com.mitavik.android.client.fragment.vehicles

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.android.client.R
import com.mitavik.android.client.VehicleGraphDirections
import com.mitavik.android.client.databinding.FragmentAddVehicleBinding
import com.mitavik.vehicles.util.VehicleUtils
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.braze.BrazeProperties
import io.mitavik.api.shared.models.Country
import io.mitavik.api.shared.models.Country.CountryCode
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyPopBackStack

// This fragment is used for both adding and editing a vehicle.
class AddVehicleFragment : BaseVehicle() {
    /**
     * Assigned in onCreateView; since it is lateinit, any access before then throws.
     */
    lateinit var binding: FragmentAddVehicleBinding
    private val addVehicleArgs: AddVehicleFragmentArgs by navArgs()
    /**
     * Written only by setupCountry and its toggle listener, and set back to USA each time
     * setupCountry runs.
     */
    private var mCountryCode: CountryCode = CountryCode.USA

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAddVehicleBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the edit prefill below, so the state field already has the US list attached
        // when its text is set.
        setupCountry()

        // LISTENERS
        binding.save.setOnClickListener {
            // Locking the form first stops a second tap from starting another request while the
            // first is pending.
            disableButtons()
            // A non-null selectedVehicle means this screen is editing an existing vehicle; null
            // means adding.
            if (sharedModel.selectedVehicle != null) {
                updateVehicle()
            } else {
                addVehicle()
            }
        }
        // A vehicle that is already the default stays checked and cannot be unchecked here;
        // enableButtons checks the same condition so unlocking keeps this.
        if (sharedModel.selectedVehicle?.default == true) {
            binding.makeDefault.isChecked = true
            binding.makeDefault.isEnabled = false
        }

        // CHECK FOR EDIT VEHICLE OR ADD
        sharedModel.selectedVehicle?.let { selectedVehicle ->
            //plate
            binding.licensePlate.setText(selectedVehicle.vrn.toString())
            //nickname
            selectedVehicle.description?.let { nickname ->
                binding.nickname.setText(nickname)
            }
            //state
            selectedVehicle.state?.let { state ->
                val stateList =
                    when {
                        // The US, Canadian and Mexican lists are tried in that order, and the
                        // first one where getState returns non-null is used. If none matches,
                        // getState receives an empty list. Only the displayed text is chosen here;
                        // the toggle and adapter stay on the US setup.
                        VehicleUtils.getState(resources.getStringArray(R.array.us_states).toList(), state) != null -> {
                            resources.getStringArray(R.array.us_states).toList()
                        }

                        VehicleUtils.getState(resources.getStringArray(R.array.ca_states).toList(), state) != null -> {
                            resources.getStringArray(R.array.ca_states).toList()
                        }

                        VehicleUtils.getState(resources.getStringArray(R.array.mx_states).toList(), state) != null -> {
                            resources.getStringArray(R.array.mx_states).toList()
                        }

                        else -> {
                            emptyList()
                        }
                    }
                // Passing false as the filter argument of AutoCompleteTextView.setText sets the
                // text without filtering the dropdown.
                binding.stateComplete.setText(
                    VehicleUtils.getState(stateList, state),
                    false,
                )
            }
            // delete
            binding.removeVehicle.visibility = View.VISIBLE
            // Each tap starts a new observation of the delete result. On success the screen pops
            // back. On an error message, the form is unlocked, the loader hidden and the message
            // shown, but only while a context is attached.
            binding.removeVehicle.setOnClickListener {
                binding.addVehicleLoader.visibility = View.VISIBLE
                disableButtons()
                // Bound to viewLifecycleOwner, so results stop arriving once this view is
                // destroyed.
                sharedModel.deleteVehicle(selectedVehicle.vehicleId).observe(viewLifecycleOwner) { action ->
                    action.success?.let {
                        findNavController().safelyPopBackStack()
                    }
                    action.error?.message?.let { message ->
                        context?.let {
                            enableButtons()
                            binding.addVehicleLoader.visibility = View.GONE
                            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call restarts at USA with the US list before adding a listener.
     */
    private fun setupCountry() {
        mCountryCode = CountryCode.USA
        setupAdapter(R.array.us_states)
        // The listener gets both checks and unchecks, so each known toggle acts only when
        // isChecked is true. Any other id falls to the else branch and resets to USA whatever
        // isChecked is.
        binding.countrySelection.countryGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            when (checkedId) {
                R.id.stateprovince_toggle1 -> {
                    if (isChecked) {
                        mCountryCode = CountryCode.USA
                        setupAdapter(R.array.us_states)
                    }
                }

                R.id.stateprovince_toggle2 -> {
                    if (isChecked) {
                        mCountryCode = CountryCode.CANADA
                        setupAdapter(R.array.ca_states)
                    }
                }

                R.id.stateprovince_toggle3 -> {
                    if (isChecked) {
                        mCountryCode = CountryCode.MEXICO
                        setupAdapter(R.array.mx_states)
                    }
                }

                else -> {
                    mCountryCode = CountryCode.USA
                    setupAdapter(R.array.us_states)
                }
            }
        }
    }

    /**
     * Reads the string array through the fragment's resources inside context?.let. When no context
     * is attached, states is null and that null is what setAdapter receives.
     */
    private fun setupAdapter(id: Int) {
        val states =
            context?.let {
                val statesList = resources.getStringArray(id).toList()
                ArrayAdapter(
                    it,
                    R.layout.dropdown_menu_popup_item,
                    statesList,
                )
            }
        binding.stateComplete.setAdapter(states)
    }

    private fun updateVehicle() {
        idlingResource?.setIdleState(false)
        sharedModel.updateVehicle(
            updatedVehicle(),
        ).observe(viewLifecycleOwner) { action ->
            action.success?.let {
                findNavController().safelyPopBackStack()
                // Marked idle only after the back navigation has been requested.
                idlingResource?.setIdleState(true)
            }
            action.error?.message?.let { message ->
                enableButtons()
                context?.let {
                    Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
                }
                idlingResource?.setIdleState(true)
            }
        }
    }

    /**
     * Rebuilt from the current form fields on every call. vehicleId is 0 and vin is empty when no
     * vehicle is selected. state is the abbreviation Country.getAbbr gives for the displayed name.
     * country is the device locale's country, not the toggle choice, and is empty when no context
     * is attached.
     */
    private fun updatedVehicle(): Vehicle {
        val countryShort =
            context?.let {
                // Configuration.locales exists from API 24 (N); older versions read the single
                // locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    it.resources.configuration.locales[0].country
                } else {
                    it.resources.configuration.locale.country
                }
            }.orEmpty()

        return Vehicle(
            vehicleId = sharedModel.selectedVehicle?.vehicleId ?: 0,
            vrn = binding.licensePlate.text.toString(),
            state = Country.getAbbr(binding.stateComplete.text.toString()),
            country = countryShort,
            description = binding.nickname.text.toString(),
            default = binding.makeDefault.isChecked,
            vin = sharedModel.selectedVehicle?.vin.orEmpty(),
        )
    }

    /**
     * disableButtons also runs in the save listener; calling it again leaves the form in the same
     * locked state.
     */
    private fun addVehicle() {
        disableButtons()
        idlingResource?.setIdleState(false)
        sharedModel.addVehicle(
            updatedVehicle(),
        ).observe(viewLifecycleOwner) { action ->
            action.success?.let {
                context?.let {
                    // Runs only while a context is attached, so requireContext inside this block
                    // does not throw.
                    BrazeCustomEvents.AddVehicle(
                        BrazeProperties.IsNewUser(
                            zoneViewModel.value.isNewUser,
                        ),
                    ).logEvent(requireContext())
                }
                // Modes 0 and 3 reload the vehicle list and move on; any other mode just goes back
                when (addVehicleArgs.vehicleMode) {
                    // Fetches the list again and looks up the vehicle matching the plate just
                    // entered, falling back to the default vehicle. The form is still locked, so
                    // updatedVehicle() returns the plate that was saved. It then opens the payment
                    // graph with paymentMode 3 and pops the whole vehicle graph inclusive, so back
                    // does not return here.
                    3 -> {
                        sharedModel.fetchVehicles().observe(viewLifecycleOwner) { fetch ->
                            fetch.success?.let { vehicleList ->
                                val vehicleToPass =
                                    VehicleUtils.getVehicleForSession(updatedVehicle().vrn, vehicleList)
                                // IF THERE IS NO SAVED VEHICLE THEN USE THE DEFAULT
                                parkViewModel.selectedVehicle = vehicleToPass
                                    ?: VehicleUtils.getDefaultVehicle(vehicleList)
                                findNavController().safelyNavigate(
                                    R.id.payment_graph,
                                    bundleOf(
                                        "paymentMode" to 3,
                                    ),
                                    NavOptions.Builder().setPopUpTo(R.id.vehicle_graph, true).build(),
                                )
                            }
                            // Fetch errors go through zoneViewModel's toast LiveData rather than a
                            // direct Toast.
                            fetch.error?.message?.let { message ->
                                zoneViewModel.value.toastLiveData.value = message
                            }
                        }
                    }

                    // Chooses the vehicle the same way as mode 3, but then leaves the vehicle
                    // graph instead of opening payment.
                    0 -> {
                        sharedModel.fetchVehicles().observe(viewLifecycleOwner) { fetch ->
                            fetch.success?.let { vehicleList ->
                                val vehicle =
                                    VehicleUtils.getVehicleForSession(updatedVehicle().vrn, vehicleList)
                                // IF THERE IS NO SAVED VEHICLE THEN USE THE DEFAULT
                                parkViewModel.selectedVehicle = vehicle ?: VehicleUtils.getDefaultVehicle(vehicleList)
                                findNavController().safelyNavigate(VehicleGraphDirections.actionVehicleGraphPop())
                            }
                            fetch.error?.message?.let { message ->
                                zoneViewModel.value.toastLiveData.value = message
                            }
                        }
                    }

                    else -> {
                        findNavController().safelyPopBackStack()
                    }
                }
                // In modes 0 and 3 this runs right after the fetch is started, not after its
                // result arrives.
                idlingResource?.setIdleState(true)
            }
            // On a failed add the form is unlocked so the user can correct the fields and retry;
            // the message is shown only while attached.
            action.error?.message?.let { message ->
                context?.let {
                    Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
                }
                enableButtons()
                idlingResource?.setIdleState(true)
            }
        }
    }

    /**
     * Locks every input and shows the loader while a request is in flight. The state and nickname
     * fields are disabled through their layouts.
     */
    private fun disableButtons() {
        binding.save.isEnabled = false
        binding.licensePlate.isEnabled = false
        binding.stateLayout.isEnabled = false
        binding.nicknameLayout.isEnabled = false
        binding.addVehicleLoader.visibility = View.VISIBLE
        binding.makeDefault.isEnabled = false
        binding.removeVehicle.isEnabled = false
    }

    private fun enableButtons() {
        binding.save.isEnabled = true
        binding.licensePlate.isEnabled = true
        binding.stateLayout.isEnabled = true
        binding.nicknameLayout.isEnabled = true
        binding.addVehicleLoader.visibility = View.GONE
        // Re-enabled only when the selected vehicle is not already the default, matching the rule
        // set in onViewCreated.
        binding.makeDefault.isEnabled = sharedModel.selectedVehicle?.default != true
        binding.removeVehicle.isEnabled = true
    }
}
