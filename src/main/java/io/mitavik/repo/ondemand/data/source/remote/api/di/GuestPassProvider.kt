/*
 * Wires the guest pass stack by hand. It builds the API from the guest pass Retrofit instance and
 * wraps it in a repository that runs on the IO dispatcher. Callers may pass their own connectivity
 * status and Gson, but the API is always built inside.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.di

import android.content.Context

import com.google.gson.Gson

import io.mitavik.api.providers.ApiProviders
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.repo.ondemand.data.source.remote.api.GuestPassApi
import io.mitavik.repo.ondemand.data.source.remote.api.repository.GuestPassRepository

import kotlinx.coroutines.Dispatchers

object GuestPassProvider {

    fun provideGuestPassApi(context: Context): GuestPassApi {
        val retrofit = ApiProviders.guestPassRetrofit(context)
        return retrofit.create(GuestPassApi::class.java)
    }

    fun provideGuestPassRepo(
        context: Context,
        connectivityStatus: ConnectivityStatus = ApiProviders.connectivityStatus(context),
        gson: Gson = ApiProviders.gson(),
    ): GuestPassRepository {
        // Unlike the connectivity and Gson arguments, the API cannot be passed in here, so each
        // call builds a new proxy.
        val guestPassApi = provideGuestPassApi(context)
        return GuestPassRepository(
            guestPassApi = guestPassApi,
            connectivityStatus = connectivityStatus,
            gson = gson,
            dispatcher = Dispatchers.IO
        )
    }

}
