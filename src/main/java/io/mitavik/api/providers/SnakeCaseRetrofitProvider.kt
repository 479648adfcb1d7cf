/*
 * Supplies a Retrofit for the primary URL, building it once through the inherited create and then
 * caching it.
 */
package io.mitavik.api.providers

import com.google.gson.Gson

import io.mitavik.api.config.NetworkConfigProvider

import okhttp3.OkHttpClient

import retrofit2.Retrofit

object SnakeCaseRetrofitProvider : RetrofitProvider() {
  override fun provide(
    gson: Gson,
    okHttpClient: OkHttpClient,
    networkConfigProvider: NetworkConfigProvider
  ): Retrofit {
    // Only the first call builds the instance, so the arguments of any later call are ignored.
    if (retrofit == null) {
      retrofit = create(gson, okHttpClient, networkConfigProvider.primaryURL)
    }
    return retrofit!!
  }
}
