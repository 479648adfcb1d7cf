package com.mitavik.android.client.api;

/**
 * Request body for registration/client: the new account's email address and password.
 */
public class ClientRegistrationRequest {
    private String email;
    private String password;

    public ClientRegistrationRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
