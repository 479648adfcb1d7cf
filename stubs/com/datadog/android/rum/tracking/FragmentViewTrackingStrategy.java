/*
 * Stand-in for the Datadog Android SDK v1 (RUM, traces and logs), the monitoring service, which no
 * reached registry serves and which is not rebuilt here. No views are tracked. Only the members
 * the app calls are here.
 */
package com.datadog.android.rum.tracking;

public class FragmentViewTrackingStrategy {
    public FragmentViewTrackingStrategy(boolean trackArguments) {
    }
}
