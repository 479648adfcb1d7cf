/*
 * Builds and caches the single OkHttpClient that the Retrofit providers share, with optional
 * tracing, header, user-agent and key interceptors, fixed timeouts and a token-refresh
 * authenticator. provide builds it on the first call and returns the same client until flush
 * clears it. Arguments passed after that are ignored.
 */
package io.mitavik.api.providers

import com.datadog.android.DatadogInterceptor
import com.datadog.android.tracing.TracedRequestListener
import io.opentracing.Span
import io.mitavik.api.auth.RefreshTokenAuthenticator
import io.mitavik.api.auth.TokenRefreshDelegate
import io.mitavik.api.config.NetworkConfig
import io.mitavik.api.interceptors.HeadersInterceptor
import io.mitavik.api.interceptors.KeyInterceptor
import io.mitavik.api.interceptors.UserAgentInterceptor
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.util.UUID
import java.util.concurrent.TimeUnit

object OkHttpProvider {
    /**
     * Overwritten on every create and left set by flush; reading it before the first create
     * throws.
     */
    lateinit var networkConfig: NetworkConfig
    var okHttpClient: OkHttpClient? = null

    fun create(
        networkConfig: NetworkConfig,
        appName: String?,
        appVersion: String?,
        tokenRefreshDelegate: TokenRefreshDelegate?
    ): OkHttpClient {
        this.networkConfig = networkConfig
        // Fresh for each built client, so every rebuild after flush starts a new session id for
        // HeadersInterceptor.
        val sessionId = UUID.randomUUID().toString()
        val httpClient = OkHttpClient().newBuilder()

        // The flag is read once per build, so toggling it later takes effect only after flush.
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.REMOTE_NETWORK_LOGGING_FLAG)) {
            httpClient.networkInterceptors().add(
                DatadogInterceptor(
                    networkConfig.getListOfURLHosts(),
                    object : TracedRequestListener {
                        override fun onRequestIntercepted(
                            request: Request,
                            span: Span,
                            response: Response?,
                            throwable: Throwable?
                        ) {
                            // No extra handling of traced requests
                        }
                    }
                )
            )
        }

        // Network interceptors run in the order they are added: tracing when enabled, then
        // headers, user agent and key.
        httpClient.networkInterceptors()
            .add(HeadersInterceptor(networkConfig, sessionId))
        // A null app name or version becomes an empty string.
        httpClient.networkInterceptors()
            .add(UserAgentInterceptor(appName.orEmpty(), appVersion.orEmpty()))
        httpClient.connectTimeout(15L, TimeUnit.SECONDS)
        httpClient.readTimeout(30L, TimeUnit.SECONDS)
        httpClient.writeTimeout(30L, TimeUnit.SECONDS)
        // Limits the client to HTTP/1.1, so HTTP/2 is never negotiated.
        httpClient.protocols(listOf(Protocol.HTTP_1_1))
        // Keeps at most 5 idle connections and evicts each one after 4 seconds idle.
        httpClient.connectionPool(
            ConnectionPool(5, 4L, TimeUnit.SECONDS)
        )
        httpClient.networkInterceptors().add(KeyInterceptor(networkConfig))
        // tokenRefreshDelegate may be null here and is passed on as is.
        httpClient.authenticator(RefreshTokenAuthenticator(tokenRefreshDelegate))
        return httpClient.build()
    }

    fun provide(networkConfig: NetworkConfig, appName: String?, appVersion: String?, tokenRefreshDelegate: TokenRefreshDelegate?): OkHttpClient {
        return okHttpClient ?: create(networkConfig, appName, appVersion, tokenRefreshDelegate).also {
            okHttpClient = it
        }
    }

    fun flush() {
        okHttpClient = null
    }
}
