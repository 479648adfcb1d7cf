/*
 * Builds the ViewModelProvider.Factory used to create ReserveViewModel for ReserveFragment. Each
 * invoke call creates the zone cache, location service, repository, preferences and maps service
 * from the fragment's context. It then hands them to a BaseViewModelFactory2 lambda, which also
 * supplies the SavedStateHandle and dispatcher. Because the class is a () ->
 * ViewModelProvider.Factory, it can be passed wherever a function producing a factory is expected.
 */
package com.mitavik.android.features.planned.reservation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import com.mitavik.android.client.model.GlobalData
import com.mitavik.android.client.service.location.GoogleMapsService
import com.mitavik.android.features.planned.reservation.repo.repo.ReservationRepo
import com.mitavik.location.LocationService2Impl
import io.mitavik.api.cache.PMPreferences
import io.mitavik.database.reservation.ReservationZoneDB
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class ReserveViewModelFactoryProvider(
    private val fragment: ReserveFragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireContext throws when the fragment is not attached, so invoke must only be called
        // while it is attached.
        val zoneDao = ReservationZoneDB.getInstance(fragment.requireContext())
        // The location service is given the fragment's lifecycle and the main dispatcher.
        val locationService = LocationService2Impl(fragment.requireContext(), Dispatchers.Main, fragment.lifecycle)
        val reservationRepo = ReservationRepo(fragment.requireContext())
        val pmPreferences = PMPreferences(fragment.requireContext())
        val googleMapsService = GoogleMapsService(fragment.requireContext())

        // The dependencies above are created once per invoke and captured by this lambda, so every
        // ViewModel built by the returned factory shares the same instances.
        return BaseViewModelFactory2(fragment, fragment.arguments) { handle: SavedStateHandle, dispatcher: CoroutineDispatcher ->
            ReserveViewModel(
                handle,
                dispatcher,
                locationService = locationService,
                preferences = pmPreferences,
                tinyDB = fragment.tinyDB,
                reservationRepo = reservationRepo,
                googleMapsService = googleMapsService,
                data = GlobalData,
                cache = zoneDao
            )
        }
    }
}
