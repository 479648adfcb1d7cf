package com.mitavik.android.client.api;

/**
 * Empty request type with only a no-argument constructor and no fields.
 */
public class RegistrationValidateRequest {

    public RegistrationValidateRequest() {

    }
}
