/*
 * Builds a VehiclesViewModel from the stored application and repositories, creating a new
 * PMPreferences from the application on every create call.
 */
package com.mitavik.vehicles

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mitavik.vehicles.api.bmw.repo.BMWConnectedRepo
import io.mitavik.api.cache.PMPreferences
import io.mitavik.repo.vehicles.VehicleRepo

/**
 * Factory for [VehiclesViewModel]
 */
class VehiclesViewModelFactory(
    private val application: Application,
    private val vehicleRepo: VehicleRepo,
    private val bmwConnectedRepo: BMWConnectedRepo
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The requested modelClass is never checked, so the unchecked cast only holds when callers ask
     * for VehiclesViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        VehiclesViewModel(
            PMPreferences(application), vehicleRepo, bmwConnectedRepo
        ) as T
}
