/*
 * Stand-in for the Datadog Android SDK v1 (RUM, traces and logs), the monitoring service, which no
 * reached registry serves and which is not rebuilt here. The callback for a traced request; the
 * stand-in interceptor traces none, so never calls it. Only the members the app calls are here.
 */
package com.datadog.android.tracing;

import io.opentracing.Span;
import okhttp3.Request;
import okhttp3.Response;

public interface TracedRequestListener {
    void onRequestIntercepted(Request request, Span span, Response response, Throwable throwable);
}
