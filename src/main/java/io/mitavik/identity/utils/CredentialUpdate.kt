package io.mitavik.identity.utils

/**
 * States of a Google Smart Lock credential update; Fetching lasts until the request ends as
 * Successful or Failed.
 */
sealed class CredentialUpdate {
    /**
     * Initial State, essentially the time it takes to create a new client
     */
    object Initializing : CredentialUpdate()
    /**
     * State used while we are trying to fetch a credential
     */
    object Fetching : CredentialUpdate()
    /**
     * On successful update of a credential this object will be returned
     */
    object Successful : CredentialUpdate()
    /**
     * State used when we cant even make a request for a credential - this is essentially when there is an exception fetching
     */
    object Failed : CredentialUpdate()
}
