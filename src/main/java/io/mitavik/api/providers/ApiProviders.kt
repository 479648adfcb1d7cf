package io.mitavik.api.providers

import android.content.Context
import com.google.gson.Gson
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.shared.repo.ConnectivityStatus
import retrofit2.Retrofit

/**
 * The API providers the app signs in with; MITAVIK is the only one. The companion hands out the
 * shared network objects, taken from [APIInjectorUtils] so they are the same instances (and the
 * same token refresh) the rest of the app uses.
 */
enum class ApiProviders {
    MITAVIK;

    companion object {
        fun gson(): Gson = APIInjectorUtils.getGson()

        fun networkConfigProvider(context: Context): NetworkConfigProvider =
            APIInjectorUtils.getNetworkConfigurationProvider(context)

        fun connectivityStatus(context: Context): ConnectivityStatus =
            APIInjectorUtils.getAndroidConnectivityStatus(context)

        /** Retrofit on the primary API host. */
        fun primaryRetrofit(context: Context): Retrofit = APIInjectorUtils.getPrimaryRetroFit(context)

        /** Retrofit on the phxx (account and parking) API host. */
        fun phxxRetrofit(context: Context): Retrofit = APIInjectorUtils.getPhxxRetroFit(context)

        /** Retrofit on the guest pass API host. */
        fun guestPassRetrofit(context: Context): Retrofit = APIInjectorUtils.getGuestPassRetrofit(context)
    }
}
