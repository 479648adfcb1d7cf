/*
 * Base for singletons that each cache one Retrofit. Subclasses choose the base URL in provide and
 * store the result of create in retrofit.
 */
package io.mitavik.api.providers

import com.google.gson.Gson
import io.mitavik.api.config.NetworkConfigProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class RetrofitProvider {

    /**
     * Null until the first provide and again after flush.
     */
    var retrofit: Retrofit? = null

    abstract fun provide(
        gson: Gson,
        okHttpClient: OkHttpClient,
        networkConfigProvider: NetworkConfigProvider): Retrofit

    fun create(
        gson: Gson,
        okHttpClient: OkHttpClient,
        baseURL: String
    ): Retrofit {
        // Retrofit rejects a base URL whose path does not end in "/".
        return Retrofit
            .Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseURL)
            .client(okHttpClient)
            .build()
    }

    fun flush() {
        retrofit = null
    }
}
