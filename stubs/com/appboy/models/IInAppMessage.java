/*
 * Stand-in for the Braze (Appboy) Android SDK, the marketing service, which no reached registry
 * serves and which is not rebuilt here. No in-app message ever arrives. Only the members the app
 * calls are here.
 */
package com.appboy.models;

import android.net.Uri;

public interface IInAppMessage {
    Uri getUri();
}
