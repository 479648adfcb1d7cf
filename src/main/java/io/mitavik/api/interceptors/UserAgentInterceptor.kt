/*
 * Replaces the User-Agent of every request with one string built once from the app name, version
 * and device details.
 */
package io.mitavik.api.interceptors

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class UserAgentInterceptor(appName: String, appVersion: String) : Interceptor {
    /**
     * Example shape: App/2.1 (Android 14; model; brand device; en); values are read at
     * construction, so a later locale change is not reflected.
     */
    private val userAgent: String = appName + "/" + appVersion +
            " (Android " + Build.VERSION.RELEASE +
            "; " + Build.MODEL +
            "; " + Build.BRAND + " " + Build.DEVICE +
            "; " + Locale.getDefault().language + ")"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestWithUserAgent = originalRequest.newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(requestWithUserAgent)
    }
}
