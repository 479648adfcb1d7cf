/*
 * Lazily builds and caches one instance each of the on-demand, parking sessions and guest pass
 * repositories. Each is wired with a Retrofit service, Gson, a connectivity status and the IO
 * dispatcher, using helpers inherited from APIInjector. Each getter creates its repository on the
 * first call and returns the cached one afterwards, so a Context passed on later calls is ignored.
 * flush resets inherited and OkHttp state and drops the on-demand repository, so the next
 * getOnDemandRepo call rebuilds it.
 */
package com.mitavik.ondemand.api

import android.content.Context

import com.mitavik.ondemand.guestpass.GuestPassInterface
import com.mitavik.ondemand.guestpass.GuestPassRepository
import com.mitavik.ondemand.sessions.ParkingSessionsInterface
import com.mitavik.ondemand.sessions.ParkingSessionsRepository

import io.mitavik.api.providers.APIInjector
import io.mitavik.api.providers.OkHttpProvider

import kotlinx.coroutines.Dispatchers

object OnDemandInjectorUtils : APIInjector() {

    private var onDemandRepository: OnDemandRepository? = null
    private var parkingSessionsRepository: ParkingSessionsRepository? = null
    private var guestPassRepository: GuestPassRepository? = null

    fun getOnDemandRepo(context: Context): OnDemandRepository {
        if (onDemandRepository == null) {
            // Unlike the other two repositories, this one is built without a network configuration
            // provider.
            onDemandRepository = OnDemandRepository(getOnDemandInterface(context), getAndroidConnectivityStatus(context), getGson(), Dispatchers.IO)
        }
        // This is non-null because the branch above assigned it whenever it was missing.
        return onDemandRepository!!
    }

    fun getParkingSessionsRepo(context: Context): ParkingSessionsRepository {
        if (parkingSessionsRepository == null) {
            parkingSessionsRepository = ParkingSessionsRepository(
                getParkingSessionsInterface(context),
                getNetworkConfigurationProvider(context),
                getAndroidConnectivityStatus(context), getGson(), Dispatchers.IO
            )
        }
        return parkingSessionsRepository!!
    }

    fun getGuestPassRepo(context: Context): GuestPassRepository {
        if (guestPassRepository == null) {
            guestPassRepository = GuestPassRepository(
                getGuestPassInterface(context),
                getNetworkConfigurationProvider(context),
                getAndroidConnectivityStatus(context), getGson(), Dispatchers.IO
            )
        }
        return guestPassRepository!!
    }

    private fun getOnDemandInterface(context: Context): OnDemandInterface {
        // Each call creates a new service proxy, and it is only reached when the on-demand
        // repository is first built.
        return getPhxxRetroFit(context).create(OnDemandInterface::class.java)
    }

    private fun getParkingSessionsInterface(context: Context): ParkingSessionsInterface {
        return getSessionsRetrofitProvider(context).create(ParkingSessionsInterface::class.java)
    }

    private fun getGuestPassInterface(context: Context): GuestPassInterface {
        return getGuestPassRetrofit(context).create(GuestPassInterface::class.java)
    }

    override fun flush() {
        super.flush()
        OkHttpProvider.flush()
        // Only the on-demand cache is cleared here; the next getOnDemandRepo builds a repository
        // around a newly created OnDemandInterface.
        onDemandRepository = null
    }

}
