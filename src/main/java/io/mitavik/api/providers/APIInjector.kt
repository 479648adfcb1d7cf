/*
 * Acts as an overridable factory for the network stack: shared preferences, config, Gson, one
 * OkHttp client and several Retrofit clients, each aimed at a different base URL. Each Retrofit
 * getter gets its parts from getGson and getOKHttp and hands them to a provider singleton. That
 * singleton keeps the first instance it builds and ignores later arguments. Set
 * tokenRefreshDelegate before the first getOKHttp call. flush drops every cached client, so the
 * next call rebuilds them.
 */
package io.mitavik.api.providers

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import com.google.gson.Gson
import io.mitavik.api.auth.TokenRefreshDelegate
import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.shared.repo.AndroidConnectivityStatus
import io.mitavik.utils.extensions.appName
import io.mitavik.utils.extensions.UserSharedPrefs
import io.mitavik.utils.extensions.versionName
import okhttp3.OkHttpClient
import retrofit2.Retrofit

open class APIInjector {
    open fun getSharedPrefs(context: Context): SharedPreferences {
        return context.UserSharedPrefs
    }

    open fun getNetworkConfigurationProvider(context: Context): NetworkConfigProvider {
        return NetworkConfigProvider.getInstance(context)
    }

    open fun getGson(): Gson {
        return GsonProvider.provide()
    }

    protected open fun getSnakeCaseGsonProvider(): Gson {
        return SnakeCaseGsonProvider.provide()
    }

    open fun getOKHttp(context: Context): OkHttpClient {
        // The delegate read here is used only if no client is cached yet, so changing
        // tokenRefreshDelegate later has no effect until flush.
        return OkHttpProvider.provide(getNetworkConfigurationProvider(context), context.appName, context.versionName, tokenRefreshDelegate)
    }

    open fun getPhxxRetroFit(context: Context): Retrofit {
        // All three arguments are built on every call, even when the provider returns its cached
        // Retrofit. An overridden getOKHttp is picked up only if nothing is cached yet.
        return PhxxRetrofitProvider.provide(getGson(), getOKHttp(context), getNetworkConfigurationProvider(context))
    }

    open fun getSessionsRetrofitProvider(context: Context): Retrofit {
        return SessionsRetrofitProvider.provide(getGson(), getOKHttp(context), getNetworkConfigurationProvider(context))
    }

    open fun getGuestPassRetrofit(context: Context): Retrofit {
        return GuestPassRetrofitProvider.provide(getGson(), getOKHttp(context), getNetworkConfigurationProvider(context))
    }

    open fun getPrimaryRetroFit(context: Context): Retrofit {
        return PrimaryRetrofitProvider.provide(getGson(), getOKHttp(context), getNetworkConfigurationProvider(context))
    }

    open fun getAuthRetroFit(context: Context): Retrofit {
        return AuthRetrofitProvider.provide(getGson(), getOKHttp(context), getNetworkConfigurationProvider(context))
    }

    protected open fun getSnakeCasePrimaryRetrofit(context: Context): Retrofit {
        // Uses the snake-case Gson instead of getGson, so overriding getGson does not change this
        // client.
        return SnakeCaseRetrofitProvider.provide(getSnakeCaseGsonProvider(), getOKHttp(context), getNetworkConfigurationProvider(context))
    }

    open fun getBMWRetroFit(context: Context): Retrofit {
        return BMWRetrofitProvider.provide(getGson(), getOKHttp(context), getNetworkConfigurationProvider(context))
    }

    open fun getPMPreferences(context: Context): PMPreferences {
        return PMPreferences(context)
    }

    protected open fun getConnectivityManager(context: Context): ConnectivityManager {
        // The non-null cast throws if the system returns no connectivity service.
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    open fun getAndroidConnectivityStatus(context: Context): AndroidConnectivityStatus {
        return AndroidConnectivityStatus(getConnectivityManager(context))
    }

    private var _tokenRefreshDelegate: TokenRefreshDelegate? = null
    open var tokenRefreshDelegate: TokenRefreshDelegate?
        get() = _tokenRefreshDelegate
        set(value) {
            _tokenRefreshDelegate = value
        }

    /**
     * Each Retrofit keeps the client it was built with, so every provider is cleared along with
     * OkHttpProvider. Clearing only the client would leave old Retrofits on the old client.
     * GsonProvider's lazy instance is kept.
     */
    open fun flush() {
        OkHttpProvider.flush()
        PhxxRetrofitProvider.flush()
        SessionsRetrofitProvider.flush()
        GuestPassRetrofitProvider.flush()
        PrimaryRetrofitProvider.flush()
        AuthRetrofitProvider.flush()
        BMWRetrofitProvider.flush()
        SnakeCaseRetrofitProvider.flush()
    }
}
