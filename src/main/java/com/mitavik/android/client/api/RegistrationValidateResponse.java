package com.mitavik.android.client.api;

/**
 * Empty response type with only a no-argument constructor and no fields.
 */
public class RegistrationValidateResponse {

    public RegistrationValidateResponse() {

    }
}
