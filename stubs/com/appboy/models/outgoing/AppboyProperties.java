/*
 * Stand-in for the Braze (Appboy) Android SDK, the marketing service, which no reached registry
 * serves and which is not rebuilt here. Properties are taken and dropped. Only the members the app
 * calls are here.
 */
package com.appboy.models.outgoing;

import java.util.Date;

public class AppboyProperties {
    public AppboyProperties addProperty(String key, int value) {
        return this;
    }

    public AppboyProperties addProperty(String key, String value) {
        return this;
    }

    public AppboyProperties addProperty(String key, boolean value) {
        return this;
    }

    public AppboyProperties addProperty(String key, Date value) {
        return this;
    }
}
