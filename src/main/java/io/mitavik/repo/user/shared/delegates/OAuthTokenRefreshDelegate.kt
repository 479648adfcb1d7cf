/*
 * Returns a fresh bearer access token for callers that block on the result, given the
 * Authorization value a request carried. refreshBearerToken first compares that value with the
 * stored token under a lock, then asks the throttler whether a refresh may run now. If it may, it
 * sends a RefreshToken event holding a CompletableDeferred to the actor channel, blocks until the
 * deferred completes and records the fetch time. The companion builds an instance from a Context,
 * with its own OkHttp client and a Retrofit for the auth URL.
 */
package io.mitavik.repo.user.shared.delegates

import android.content.Context
import com.google.gson.Gson
import analytics.AnalyticsEvents
import analytics.AnalyticsLogger
import io.mitavik.api.config.NetworkConfig
import io.mitavik.api.providers.ApiProviders
import io.mitavik.api.shared.repo.TokenNotExpireException
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.repo.user.shared.utils.AndroidJWTDecoderGenerator
import io.mitavik.repo.user.shared.utils.AuthDataVault
import io.mitavik.repo.user.shared.utils.JWTDecoderGenerator
import io.mitavik.repo.user.utils.AccessTokenSaver
import io.mitavik.repo.user.utils.userAuthDataVault
import io.mitavik.repo.user.wire.interfaces.AuthInterface
import io.mitavik.repo.user.wire.models.OAuthRequestResponseWT
import io.mitavik.utils.extensions.appVersion
import io.mitavik.utils.extensions.deviceDescription
import io.mitavik.utils.utils.SingletonHolder
import auth.BearerTokenRefresher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import interceptors.AuthInterceptor
import interceptors.HeaderInterceptor
import interceptors.TokenInterceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import converters.GsonConverters
import logging.ErrorLogger

class OAuthTokenRefreshDelegate(
    networkConfig: NetworkConfig,
    override val jwtDecoderGenerator: JWTDecoderGenerator = AndroidJWTDecoderGenerator,
    authDataVault: AuthDataVault,
    override val refreshTokenHelper: RefreshTokenActor,
    val tokenTimeRefreshThrottler: TokenTimeRefreshThrottler,
    private val analyticsLogger: AnalyticsLogger = AnalyticsEvents,
    retrofit: Retrofit
) : BearerTokenRefresher, AccessTokenSaver {

    override val networkConfig: NetworkConfig = networkConfig
    override val authDataVault: AuthDataVault = authDataVault

    private var authInterface: AuthInterface = retrofit.create(AuthInterface::class.java)

    override fun refreshBearerToken(authorizationHeader: String): String? {
        synchronized(networkConfig.refreshToken) {
            // With no stored access token there is nothing to refresh, so null is returned.
            val accessToken = networkConfig.accessToken ?: return null
            // A mismatch means the stored token has changed since that request, so the stored
            // token is returned and no refresh is made.
            if (authorizationHeader != accessToken.token) {
                return accessToken.token
            }
        }

        // While the throttler refuses, callers get null rather than a token.
        if (!tokenTimeRefreshThrottler.canAttemptTokenRefresh()) return null

        // runBlocking holds the calling thread until the actor answers, which keeps this method
        // synchronous.
        return runBlocking {
            try {
                // The actor reports through this pair: a response body, an exception, or both
                // null.
                val task = CompletableDeferred<Pair<OAuthRequestResponseWT?, Exception?>>()

                refreshTokenHelper.refreshTokenConfluence.send(
                    RefreshTokenEvents.RefreshToken(
                        authInterface,
                        networkConfig,
                        authDataVault,
                        jwtDecoderGenerator,
                        task
                    )
                )

                // This runs before the await, so it identifies with the vault's current id and
                // name; a null value becomes the text "null".
                if (ConfigBehavior.isEnabled(FeatureFlag.UPDATE_MIXPANEL_ID_ON_TOKEN_REFRESH)) {
                    analyticsLogger.identify(
                        authDataVault.userId.toString(),
                        authDataVault.username.toString()
                    )
                }

                val (body, error) = task.await()
                // The fetch time is recorded whenever the await returns, whether or not a token
                // came back.
                tokenTimeRefreshThrottler.updateLastFetchTime()

                val refreshToken = body?.accessToken
                if (refreshToken != null) {
                    // Now requests should proceed
                    refreshToken
                } else {
                    // With no token and no error, a NullPointerException is thrown so the generic
                    // catch below handles it.
                    if (error != null) {
                        throw error
                    } else {
                        throw NullPointerException()
                    }
                }
            } catch (e: TokenNotExpireException) {
                // Now requests should proceed
                networkConfig.accessToken?.token
            } catch (e: Exception) {
                // TokenNotExpireException is caught first and yields the current token; any other
                // failure is logged, the fetch time recorded again, and null returned.
                ErrorLogger.log(e)
                tokenTimeRefreshThrottler.updateLastFetchTime()
                null
            }
        }
    }

    companion object : SingletonHolder<OAuthTokenRefreshDelegate, Context>(
        { context ->
            val apiProviders = ApiProviders.Companion
            val provider = apiProviders.networkConfigProvider(context)
            val authDataVault = apiProviders.userAuthDataVault(context)
            val client = OkHttpClient().newBuilder().let {
                // AuthInterceptor and HeaderInterceptor are network interceptors, so OkHttp runs
                // them for every network request, redirects included.
                it.networkInterceptors().add(
                    AuthInterceptor(provider)
                )
                it.networkInterceptors().add(
                    HeaderInterceptor(
                        context.appVersion(),
                        context.deviceDescription()
                    )
                )

                // TokenInterceptor is an application interceptor, run once per call before any
                // network interceptor.
                it.interceptors().add(
                    TokenInterceptor(provider)
                )

                // Connecting may take up to 15 seconds; reads and writes up to 30 each.
                it.connectTimeout(15, TimeUnit.SECONDS)
                it.readTimeout(30, TimeUnit.SECONDS)
                it.writeTimeout(30, TimeUnit.SECONDS)
                // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
                it.protocols(listOf(Protocol.HTTP_1_1))
                it.build()
            }
            /**
             * Retrofit rejects a base URL whose path does not end in "/", so authURL must meet
             * that.
             */
            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverters.create(Gson()))
                .baseUrl(provider.authURL)
                .client(client)
                .build()

            /**
             * The decoder and analytics logger keep their defaults; the actor and throttler are
             * shared objects.
             */
            OAuthTokenRefreshDelegate(
                networkConfig = provider,
                authDataVault = authDataVault,
                refreshTokenHelper = RefreshTokenActorProvider.threadSafeRefreshTokenActor,
                tokenTimeRefreshThrottler = ThreadSafeTokenTimeRefreshThrottler,
                retrofit = retrofit
            )
        }
    )
}
