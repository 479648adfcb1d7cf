/*
 * Caches the Retrofit client for session calls, built on the phxx scheme and host.
 */
package io.mitavik.api.providers

import com.google.gson.Gson
import io.mitavik.api.config.NetworkConfigProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object SessionsRetrofitProvider: RetrofitProvider() {
    override fun provide(
        gson: Gson,
        okHttpClient: OkHttpClient,
        networkConfigProvider: NetworkConfigProvider
    ): Retrofit {
        // Arguments matter only on the first call or after flush.
        return retrofit
            ?: run {
                // Base URL is the phxx scheme and host followed by "/sessions/"
                val startOfHostIndex = networkConfigProvider.phxxURL.indexOf("://") + 3
                val protocolAndSubdomain = networkConfigProvider.phxxURL.substring(0, startOfHostIndex)
                val URL = protocolAndSubdomain + networkConfigProvider.getPhxxURLHost() + "/sessions/"

                create(gson, okHttpClient, URL).also { retrofit = it }
            }
    }
}
