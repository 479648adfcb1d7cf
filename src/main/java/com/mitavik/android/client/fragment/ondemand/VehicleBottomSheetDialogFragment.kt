/*
 * Bottom sheet that lists the user's vehicles and records the tapped one as the selected vehicle
 * in the activity-scoped ParkViewModel. onCreateView gets the view model from the host activity.
 * onViewCreated loads the vehicles from the repository and builds the adapter on the main thread,
 * passing the current selection's vehicleId. A tap comes back through listVehicleClick and writes
 * the choice into the shared view model.
 */
package com.mitavik.android.client.fragment.ondemand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.adapter.BottomSheetVehicleAdapter
import com.mitavik.android.client.databinding.VehicleBottomSheetLayoutBinding
import com.mitavik.android.client.holders.BottomVehicleHolder
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.utils.extensions.viewLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VehicleBottomSheetDialogFragment : BottomSheetDialogFragment(),
    BottomVehicleHolder.BottomVehicleClickListener {

    private lateinit var parkViewModel: ParkViewModel
    var binding: VehicleBottomSheetLayoutBinding by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VehicleBottomSheetLayoutBinding.inflate(inflater)
        activity?.let {
            // Scoping to the activity makes this sheet share one ParkViewModel instance with other
            // fragments of the same activity.
            parkViewModel = ViewModelProviders.of(it).get(ParkViewModel::class.java)
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted keeps the block suspended while the lifecycle is below STARTED, so the
        // list is filled only while the sheet is started.
        lifecycleScope.launchWhenStarted {
            val vehicles = parkViewModel.getRepoVehicles()
            withContext(Dispatchers.Main) {
                val bottomSheetVehicleAdapter =
                    BottomSheetVehicleAdapter(vehicles, parkViewModel.selectedVehicle?.vehicleId, this@VehicleBottomSheetDialogFragment)
                binding.vehicleBottomRecycler.adapter = bottomSheetVehicleAdapter
                binding.vehicleBottomRecycler.layoutManager = LinearLayoutManager(context)
            }
        }
    }

    override fun listVehicleClick(vehicle: Vehicle?) {
        parkViewModel.selectedVehicle = vehicle
    }
}
