/*
 * Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig in this folder); the
 * app changes none of them.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
