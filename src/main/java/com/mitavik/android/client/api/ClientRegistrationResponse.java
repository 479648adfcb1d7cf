package com.mitavik.android.client.api;

import java.util.ArrayList;

/**
 * Registration result with a success flag and a list of errors; errorMessage and clientId have no
 * accessors.
 */
public class ClientRegistrationResponse {
    private boolean success;
    private String errorMessage;
    private String clientId;
    private ArrayList<String> errors;


    public ClientRegistrationResponse() {

    }

    /**
     * Returns null if the errors list was never filled.
     */
    public ArrayList<String> getErrors() {
        return errors;
    }

    public boolean isSuccess() {
        return success;
    }
}
