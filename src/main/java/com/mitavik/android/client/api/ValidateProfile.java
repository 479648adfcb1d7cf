package com.mitavik.android.client.api;

/**
 * Body of PUT account/profile. Only the fields being changed are set; the others stay null and
 * are left out of the JSON.
 */
public class ValidateProfile {
    private String email;
    private String mobile;
    private String password;

    public ValidateProfile() {

    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
