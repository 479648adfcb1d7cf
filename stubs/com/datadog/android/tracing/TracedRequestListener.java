/*
 * Stand-in for the Datadog v1 Android SDK (not served): a pass-through interceptor that traces nothing.
 */
package com.datadog.android.tracing;

import io.opentracing.Span;
import okhttp3.Request;
import okhttp3.Response;

public interface TracedRequestListener {
    void onRequestIntercepted(Request request, Span span, Response response, Throwable throwable);
}
