package io.mitavik.identity.utils

/**
 * Sealed class used to encapsulate the state of a google smart lock credential fetch.
 */
sealed class CredentialFetch {
    /**
     * Initial State, essentially the time it takes to create a new client
     */
    object Initializing : CredentialFetch()
    /**
     * State used while we are trying to fetch a credential
     */
    object Fetching : CredentialFetch()
    /**
     * On successful fetch of a password credential this object will be returned
     */
    data class SuccessfulPassword(val email: String, val password: String) : CredentialFetch()
    /**
     * On successful fetch of a oauth credential this object will be returned
     */
    data class SuccessfulOAuth(val idToken: String, val username: String) : CredentialFetch()
    /**
     * State used when the credential could be fetched but we were unable to fetch a credential
     */
    object SingInRequired : CredentialFetch()

    /**
     * State used when we cant even make a request for a credential - this is essentially when there is an exception fetching
     */
    object Failed : CredentialFetch()
    /**
     * State when a user cancels resolution of the request
     */
    object Canceled : CredentialFetch()
}
