/*
 * Stand-in for the Datadog v1 Android SDK (not served): a pass-through interceptor that traces nothing.
 */
package com.datadog.android;

import com.datadog.android.tracing.TracedRequestListener;
import java.io.IOException;
import java.util.List;
import okhttp3.Interceptor;
import okhttp3.Response;

public class DatadogInterceptor implements Interceptor {
    public DatadogInterceptor(List<String> firstPartyHosts, TracedRequestListener listener) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
