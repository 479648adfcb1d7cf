/*
 * Base fragment for vehicle screens, giving them a delete confirmation dialog and a view model
 * scoped to the vehicle navigation graph. Every fragment in that graph gets the same instance, so
 * vehicles stored by one screen are seen by the next.
 */
package com.mitavik.android.client.fragment.vehicles

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.mitavik.android.client.R
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.fragment.payments.DeleteConfirmationDialog
import com.mitavik.vehicles.VehiclesViewModel
import com.mitavik.vehicles.VehiclesViewModelFactory
import com.mitavik.vehicles.api.BMWInjectorUtils
import com.mitavik.vehicles.util.VehicleUtils
import io.mitavik.repo.vehicles.VehicleInjectorUtils

open class BaseVehicle : AppBaseFragment() {
    protected fun deleteVehicle() {
        val fm: FragmentManager = parentFragmentManager
        val dialog = DeleteConfirmationDialog()
        // The target fragment and request code let the dialog report its answer to this fragment
        // under VehicleUtils.DELETE_DIALOG.
        dialog.setTargetFragment(this, VehicleUtils.DELETE_DIALOG)
        dialog.show(fm, "dialog")
    }

    protected val sharedModel: VehiclesViewModel by navGraphViewModels(R.id.vehicle_graph) {
        activity?.let { hostActivity ->
            VehiclesViewModelFactory(
                hostActivity.application,
                VehicleInjectorUtils.getVehicleRepo(hostActivity),
                BMWInjectorUtils.getBMWConnectedRepo(hostActivity)
            )
        } ?: ViewModelProvider.NewInstanceFactory()
    }
}
