/*
 * Stand-in for the Braze (Appboy) Android SDK, the marketing service, which no reached registry
 * serves and which is not rebuilt here. What a listener asks to do with an in-app message about to
 * show. Only the members the app calls are here.
 */
package com.appboy.ui.inappmessage;

public enum InAppMessageOperation {
    DISPLAY_NOW
}
