package com.mitavik.android.client.api;

/**
 * The account profile as account/profile returns it.
 */
public class ValidateProfileResponse {
    private String email;
    private String mobile;

    public ValidateProfileResponse() {

    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
