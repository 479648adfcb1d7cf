/*
 * Singleton that caches the Retrofit client whose base URL is the config's primaryURL.
 */
package io.mitavik.api.providers

import com.google.gson.Gson
import io.mitavik.api.config.NetworkConfigProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object PrimaryRetrofitProvider: RetrofitProvider() {
    override fun provide(
        gson: Gson,
        okHttpClient: OkHttpClient,
        networkConfigProvider: NetworkConfigProvider
    ): Retrofit {
        // Arguments matter only on the first call or after flush; otherwise the cached instance is
        // returned unchanged.
        return retrofit
            ?: create(gson, okHttpClient, networkConfigProvider.primaryURL).also {
                retrofit = it
            }
    }
}
