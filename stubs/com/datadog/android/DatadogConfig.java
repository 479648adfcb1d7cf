/*
 * Stand-in for the Datadog Android SDK v1 (RUM, traces and logs), the monitoring service, which no
 * reached registry serves and which is not rebuilt here. The builder takes the settings and drops
 * them. Only the members the app calls are here.
 */
package com.datadog.android;

import com.datadog.android.rum.tracking.FragmentViewTrackingStrategy;

public class DatadogConfig {
    public static class Builder {
        public Builder(String clientToken, String envName, String applicationId) {
        }

        public Builder setServiceName(String serviceName) {
            return this;
        }

        public Builder useUSEndpoints() {
            return this;
        }

        public Builder setTracesEnabled(boolean enabled) {
            return this;
        }

        public Builder trackInteractions() {
            return this;
        }

        public Builder useViewTrackingStrategy(FragmentViewTrackingStrategy strategy) {
            return this;
        }

        public Builder setRumEnabled(boolean enabled) {
            return this;
        }

        public Builder setLogsEnabled(boolean enabled) {
            return this;
        }

        public DatadogConfig build() {
            return new DatadogConfig();
        }
    }
}
