/*
 * Attaches authentication headers to each request, adding each one only when its value exists or
 * the request has not already set that header.
 */
package io.mitavik.api.interceptors

import io.mitavik.api.config.NetworkConfig
import io.mitavik.utils.extensions.isNotNullOrBlank
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class KeyInterceptor(val networkConfig: NetworkConfig) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // Send pm auth token
        if (networkConfig.pmAuthToken.isNotNullOrBlank())
            builder.addHeader("PMAuthenticationToken", networkConfig.pmAuthToken)

        // Send bearer access token
        if (chain.request().header("Authorization") == null)
            // A caller-supplied Authorization header wins; otherwise a bearer token is added only
            // when an access token is present.
            networkConfig.accessToken?.let { builder.addHeader("Authorization", "Bearer ${it.token}") }

        if(chain.request().header("x-api-key") == null)
            builder.addHeader("x-api-key", networkConfig.apiKey)

        return chain.proceed(builder.build())
    }
}
