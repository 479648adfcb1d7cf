/*
 * Stand-in for the Datadog Android SDK v1 (RUM, traces and logs), the monitoring service, which no
 * reached registry serves and which is not rebuilt here. Nothing is set up and nothing is sent
 * anywhere. Only the members the app calls are here.
 */
package com.datadog.android;

import android.content.Context;

public class Datadog {
    public static void setVerbosity(int level) {
    }

    public static void initialize(Context context, DatadogConfig config) {
    }
}
