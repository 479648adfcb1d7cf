/*
 * Stand-in for the Datadog Android SDK v1 (RUM, traces and logs), the monitoring service, which no
 * reached registry serves and which is not rebuilt here. The interceptor passes every request on
 * unchanged and traces nothing. Only the members the app calls are here.
 */
package com.datadog.android;

import androidx.annotation.NonNull;

import com.datadog.android.tracing.TracedRequestListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DatadogInterceptor implements Interceptor {
    public DatadogInterceptor(List<String> firstPartyHosts, TracedRequestListener tracedRequestListener) {
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
