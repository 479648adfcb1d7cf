/*
 * Adds fixed client headers to every outgoing request before passing it down the OkHttp chain.
 */
package io.mitavik.api.interceptors

import io.mitavik.api.config.NetworkConfig
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class HeadersInterceptor(
    val networkConfig: NetworkConfig,
    val uuid: String,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("Connection", "keep-alive")
        builder.addHeader("SourceAppKey", networkConfig.sourceAppKey)
        // The same app key is sent under two header names.
        builder.addHeader("source_app_key", networkConfig.sourceAppKey)
        // uuid is fixed at construction, so every request through one instance carries the same
        // request id.
        builder.addHeader("x-request-id", uuid)
        // A Content-Type already set on the request is kept; JSON is only the default.
        if (chain.request().header("Content-Type") == null)
            builder.addHeader("Content-Type", "application/json")
        return chain.proceed(builder.build())
    }
}
