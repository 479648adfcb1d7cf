package io.mitavik.repo.reservations.data.source.remote.di

import android.content.Context
import com.google.gson.Gson
import io.mitavik.api.providers.ApiProviders
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.repo.reservations.data.repository.ReservationsRepository
import io.mitavik.repo.reservations.data.source.remote.api.ReservationsApi
import kotlinx.coroutines.Dispatchers

object ReservationsProvider {

    // region - Public methods

    /**
     * Provide the retrofit api for the reservations repo.
     *
     * @param context - The context used for building the network components.
     * @return A retrofit interface generated for the reservations api.
     */
    fun provideReservationsApi(context: Context): ReservationsApi {
        // Each call builds a new interface via create, so callers that want one shared instance
        // should keep the result.
        return ApiProviders.primaryRetrofit(context).create(ReservationsApi::class.java)
    }

    /**
     * Provide the reservations repository that is used for the android module for reservations.
     *
     * @param context - The context used for building the network components.
     * @param reservationsApi - The API that will be used for the operations.
     * @param connectivityStatus - The connectivity status object that will be used to determine if network operations can process.
     * @param gson - The gson object used to handle the json requests and responses.
     * @return The reservations repo that will process the network requests and responses.
     */
    fun provideReservationsRepo(
        context: Context,
        reservationsApi: ReservationsApi = provideReservationsApi(context = context),
        connectivityStatus: ConnectivityStatus = ApiProviders.connectivityStatus(context),
        gson: Gson = ApiProviders.gson()
    ): ReservationsRepository {
        // The dispatcher is fixed here and cannot be overridden by callers.
        return ReservationsRepository(
            reservationsApi = reservationsApi,
            connectivityStatus = connectivityStatus,
            gson = gson,
            dispatcher = Dispatchers.IO
        )
    }

    // endregion
}
