package io.mitavik.repo.user.shared

import com.google.gson.Gson

import io.mitavik.api.auth.TokenRefreshDelegate
import io.mitavik.api.config.NetworkConfig
import io.mitavik.repo.user.wire.interfaces.AuthInterface

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Protocol

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OAuthTokenRefreshDelegate(
    override val networkConfig: NetworkConfig,
    retrofit: Retrofit
) : TokenRefreshDelegate {

    private var authInterface: AuthInterface = retrofit.create(AuthInterface::class.java)

    /**
     * Blocks the calling thread until the refresh call returns; network failures surface as
     * exceptions from execute().
     */
    override fun refreshBearerToken(): String? {
        // A reply without a body returns null and leaves networkConfig untouched.
        val oauthResponse = authInterface.refreshPMTokenFromGoogleToken(
            refreshTokenOverride = networkConfig.refreshToken).execute().body() ?: return null

        networkConfig.refreshToken = oauthResponse.refreshToken
        // The current time is given in seconds, e.g. 1,700,000,000,000 ms becomes 1,700,000,000.
        networkConfig.accessToken = oauthResponse.toAccessToken(System.currentTimeMillis() / 1000)

        return oauthResponse.accessToken
    }

    companion object {
        /**
         * Initialize the OAuthTokenRefreshDelegate with a network config
         */
        fun initialize(networkConfig: NetworkConfig): OAuthTokenRefreshDelegate {
            val httpClient = OkHttpClient().newBuilder().apply {
                connectTimeout(15, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
                // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
                protocols(listOf(Protocol.HTTP_1_1))
            }.build()

            val retrofit = Retrofit.Builder().apply {
                addConverterFactory(GsonConverterFactory.create(Gson()))
                // Retrofit rejects a base URL whose path does not end in "/". The token endpoint
                // is on the auth host, where the login got the tokens.
                baseUrl(networkConfig.authURL)
                client(httpClient)
            }.build()

            return OAuthTokenRefreshDelegate(networkConfig, retrofit)
        }
    }
}
