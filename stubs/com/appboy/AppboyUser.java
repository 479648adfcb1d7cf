/*
 * Stand-in for the Braze (Appboy) Android SDK, the marketing service, which no reached registry
 * serves and which is not rebuilt here. A user is an id and an email kept in memory. Only the
 * members the app calls are here.
 */
package com.appboy;

public class AppboyUser {
    private final String userId;
    private String email;

    AppboyUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
