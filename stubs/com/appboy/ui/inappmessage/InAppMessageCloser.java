/*
 * Stand-in for the Braze (Appboy) Android SDK, the marketing service, which no reached registry
 * serves and which is not rebuilt here. No in-app message is shown, so there is none to close.
 * Only the members the app calls are here.
 */
package com.appboy.ui.inappmessage;

public class InAppMessageCloser {
}
