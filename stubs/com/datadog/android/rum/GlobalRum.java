/*
 * Stand-in for the Datadog Android SDK v1 (RUM, traces and logs), the monitoring service, which no
 * reached registry serves and which is not rebuilt here. It holds the one registered monitor. Only
 * the members the app calls are here.
 */
package com.datadog.android.rum;

public class GlobalRum {
    private static RumMonitor monitor;

    /** Registers the monitor unless one is registered already; returns whether it did. */
    public static synchronized boolean registerIfAbsent(RumMonitor rumMonitor) {
        if (monitor != null) {
            return false;
        }
        monitor = rumMonitor;
        return true;
    }
}
