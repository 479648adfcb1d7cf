/*
 * Lets the user pick reservation filter options as a list of checkable views, each backed by a
 * boolean in parkViewModel.pmPreferences. onStart copies the stored preferences into the views.
 * The results button copies the views back into the preferences and navigates up. The toolbar menu
 * clears every preference and view at once and sets a flag on GlobalData. Leaving through the
 * toolbar's up arrow does not write anything, so toggles made since onStart are not kept unless
 * reset already stored them.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentReservationFilterBinding
import com.mitavik.android.client.model.GlobalData

import io.mitavik.ui.extensions.safelyNavigateUp
import io.mitavik.utils.extensions.viewLifecycle

/**
 * Any new filter must be added to loadCurrentOptions, resetSelections and writeFiltersToPMPrefs,
 * because each lists all thirteen options by hand.
 */
class ReservationFilterFragment : AppBaseFragment() {

    companion object {
        fun newInstance(): ReservationFilterFragment {
            return ReservationFilterFragment()
        }

        private const val TAG = "ReservationFilterSettings"

        /**
         * Bundle key that carries prePopulated across recreation, written in onSaveInstanceState
         * and read in onActivityCreated.
         */
        const val PRE_POPULATED = "prePopulated"
    }

    /**
     * Points at the GlobalData object by default; resetSelections sets its
     * isReservationFiltersUpdated flag.
     */
    internal var data: GlobalData = GlobalData

    private var count = 0
    private var prePopulated = false

    /**
     * Assigned in onCreateView, so every other method that touches the views must run after that.
     */
    var binding by viewLifecycle<FragmentReservationFilterBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReservationFilterBinding.inflate(inflater)

        // The menu is inflated straight into the toolbar, and its clicks are handled by the
        // toolbar listener set in onViewCreated.
        setHasOptionsMenu(true)
        binding.toolbar.inflateMenu(R.menu.filter_menu)

        // Up navigation here skips writeFiltersToPMPrefs, so unsaved toggles are dropped.
        binding.toolbar.setNavigationOnClickListener {
            findNavController().safelyNavigateUp()
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(PRE_POPULATED, prePopulated)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On a first creation there is no bundle, so prePopulated keeps its default of false.
        if (savedInstanceState != null) {
            prePopulated = savedInstanceState.getBoolean(PRE_POPULATED, false)
        }
        // count goes back to zero on every activity creation, whether or not state was restored.
        count = 0
    }

    /**
     * Runs on every start, so returning to this screen re-syncs the views with the stored
     * preferences and replaces any toggles that were not saved.
     */
    override fun onStart() {
        super.onStart()
        loadCurrentOptions()
    }

    /**
     * Copies each of the thirteen stored preferences into its matching view, one to one.
     */
    private fun loadCurrentOptions() {
        binding.coveredParking.setChecked(
            parkViewModel.pmPreferences.filterCoveredParkingPreference
        )
        binding.securityGuardOnSite.setChecked(
            parkViewModel.pmPreferences.filterSecurityGuardPreference
        )
        binding.inAndOutAllowed.setChecked(
            parkViewModel.pmPreferences.filterInAndOutAllowedPreference
        )
        binding.evChargingAvailable.setChecked(
            parkViewModel.pmPreferences.filterEvChargingPreference
        )
        binding.valet.setChecked(
            parkViewModel.pmPreferences.filterValetPreference
        )
        binding.selfPark.setChecked(
            parkViewModel.pmPreferences.filterSelfParkPreference
        )
        binding.handicapAccessible.setChecked(
            parkViewModel.pmPreferences.filterHandicapAccessiblePreference
        )
        binding.tailgatingAllowed.setChecked(
            parkViewModel.pmPreferences.filterTailgatingAllowedPreference
        )
        binding.paved.setChecked(
            parkViewModel.pmPreferences.filterPavedPreference
        )
        binding.mobilePermitAccepted.setChecked(
            parkViewModel.pmPreferences.filterMobilePermitPreference
        )
        binding.oversizedVehicle.setChecked(
            parkViewModel.pmPreferences.filterOversizedVehiclePreference
        )
        binding.motorcycleParking.setChecked(
            parkViewModel.pmPreferences.filterMotorcycleParkingPreference
        )
        binding.airportShuttle.setChecked(
            parkViewModel.pmPreferences.filterAirportShuttlePreference
        )
    }

    /**
     * Unlike plain toggles, a reset is written to the preferences at once, so it stays in effect
     * even if the user then leaves by the up arrow.
     */
    private fun resetSelections() {
        parkViewModel.pmPreferences.filterCoveredParkingPreference = false
        parkViewModel.pmPreferences.filterSecurityGuardPreference = false
        parkViewModel.pmPreferences.filterInAndOutAllowedPreference = false
        parkViewModel.pmPreferences.filterEvChargingPreference = false
        parkViewModel.pmPreferences.filterValetPreference = false
        parkViewModel.pmPreferences.filterSelfParkPreference = false
        parkViewModel.pmPreferences.filterHandicapAccessiblePreference = false
        parkViewModel.pmPreferences.filterTailgatingAllowedPreference = false
        parkViewModel.pmPreferences.filterPavedPreference = false
        parkViewModel.pmPreferences.filterMobilePermitPreference = false
        parkViewModel.pmPreferences.filterOversizedVehiclePreference = false
        parkViewModel.pmPreferences.filterMotorcycleParkingPreference = false
        parkViewModel.pmPreferences.filterAirportShuttlePreference = false
        binding.coveredParking.setChecked(false)
        binding.securityGuardOnSite.setChecked(false)
        binding.inAndOutAllowed.setChecked(false)
        binding.evChargingAvailable.setChecked(false)
        binding.valet.setChecked(false)
        binding.selfPark.setChecked(false)
        binding.handicapAccessible.setChecked(false)
        binding.tailgatingAllowed.setChecked(false)
        binding.paved.setChecked(false)
        binding.mobilePermitAccepted.setChecked(false)
        binding.oversizedVehicle.setChecked(false)
        binding.motorcycleParking.setChecked(false)
        binding.airportShuttle.setChecked(false)

        // Only the reset path sets this flag; writeFiltersToPMPrefs leaves it untouched.
        data.isReservationFiltersUpdated = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The clicked item is not inspected, so any menu item triggers a reset; returning true
        // marks the click as handled.
        binding.toolbar.setOnMenuItemClickListener {
            resetSelections()
            true
        }

        binding.buttonResults.setOnClickListener {
            // Saving comes before navigation, so the preferences hold the new values by the time
            // this screen is left.
            writeFiltersToPMPrefs()
            findNavController().safelyNavigateUp()
        }
    }

    /**
     * Reads the current checked state of each view into its preference. All thirteen are
     * overwritten, including those the user did not touch.
     */
    private fun writeFiltersToPMPrefs() {
        parkViewModel.pmPreferences.filterCoveredParkingPreference =
            binding.coveredParking.isChecked()
        parkViewModel.pmPreferences.filterSecurityGuardPreference =
            binding.securityGuardOnSite.isChecked()
        parkViewModel.pmPreferences.filterInAndOutAllowedPreference =
            binding.inAndOutAllowed.isChecked()
        parkViewModel.pmPreferences.filterEvChargingPreference =
            binding.evChargingAvailable.isChecked()
        parkViewModel.pmPreferences.filterValetPreference =
            binding.valet.isChecked()
        parkViewModel.pmPreferences.filterSelfParkPreference =
            binding.selfPark.isChecked()
        parkViewModel.pmPreferences.filterHandicapAccessiblePreference =
            binding.handicapAccessible.isChecked()
        parkViewModel.pmPreferences.filterTailgatingAllowedPreference =
            binding.tailgatingAllowed.isChecked()
        parkViewModel.pmPreferences.filterPavedPreference =
            binding.paved.isChecked()
        parkViewModel.pmPreferences.filterMobilePermitPreference =
            binding.mobilePermitAccepted.isChecked()
        parkViewModel.pmPreferences.filterOversizedVehiclePreference =
            binding.oversizedVehicle.isChecked()
        parkViewModel.pmPreferences.filterMotorcycleParkingPreference =
            binding.motorcycleParking.isChecked()
        parkViewModel.pmPreferences.filterAirportShuttlePreference =
            binding.airportShuttle.isChecked()
    }
}
