/*
 * Stand-in for the Datadog Android SDK v1 (RUM, traces and logs), the monitoring service, which no
 * reached registry serves and which is not rebuilt here. A monitor records nothing. Only the
 * members the app calls are here.
 */
package com.datadog.android.rum;

public class RumMonitor {
    public static class Builder {
        public RumMonitor build() {
            return new RumMonitor();
        }
    }
}
