/*
 * Stand-in for the Braze (Appboy) Android SDK, the marketing service, which no reached registry
 * serves and which is not rebuilt here. com.braze is the SDK's newer package; one local instance
 * per process, custom events go nowhere. Only the members the app calls are here.
 */
package com.braze;

import android.content.Context;

import com.braze.models.outgoing.BrazeProperties;

public class Braze {
    private static Braze instance;

    public static synchronized Braze getInstance(Context context) {
        if (instance == null) {
            instance = new Braze();
        }
        return instance;
    }

    public void logCustomEvent(String eventName) {
    }

    public void logCustomEvent(String eventName, BrazeProperties properties) {
    }
}
