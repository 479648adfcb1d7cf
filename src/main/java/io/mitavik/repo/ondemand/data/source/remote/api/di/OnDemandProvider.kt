/*
 * Assembles the on-demand repository from two APIs on different Retrofit instances: amenities from
 * the primary one and the parking endpoints from phxxRetrofit. Every dependency is a default
 * parameter, so callers can supply their own and only the omitted ones are built. The repository's
 * work is pinned to the IO dispatcher.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.di

import android.content.Context

import com.google.gson.Gson

import io.mitavik.api.providers.ApiProviders
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.repo.ondemand.data.source.remote.api.AmenitiesApi
import io.mitavik.repo.ondemand.data.source.remote.api.OnDemandApi
import io.mitavik.repo.ondemand.data.source.remote.api.repository.NewOnDemandRepository

import kotlinx.coroutines.Dispatchers

object OnDemandProvider {

    fun provideAmenitiesApi(context: Context): AmenitiesApi {
        val retrofit = ApiProviders.primaryRetrofit(context)
        return retrofit.create(AmenitiesApi::class.java)
    }

    fun provideOnDemandApi(context: Context): OnDemandApi {
        val retrofit = ApiProviders.phxxRetrofit(context)
        return retrofit.create(OnDemandApi::class.java)
    }

    /**
     * Defaults are evaluated on each call, so each call that omits them creates new API proxies
     * through retrofit.create.
     */
    fun provideOnDemandRepo(
        context: Context,
        onDemandApi: OnDemandApi = provideOnDemandApi(context),
        amenitiesApi: AmenitiesApi = provideAmenitiesApi(context),
        connectivityStatus: ConnectivityStatus = ApiProviders.connectivityStatus(context),
        gson: Gson = ApiProviders.gson()
    ): NewOnDemandRepository {
        return NewOnDemandRepository(
            onDemandApi = onDemandApi,
            amenitiesApi = amenitiesApi,
            connectivityStatus = connectivityStatus,
            gson = gson,
            dispatcher = Dispatchers.IO
        )
    }

}
