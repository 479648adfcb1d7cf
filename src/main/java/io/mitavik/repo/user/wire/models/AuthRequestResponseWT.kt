/*
 * Login response in which every field is nullable, so success fields and error fields may each be
 * absent.
 */
package io.mitavik.repo.user.wire.models

data class AuthRequestResponseWT(
        var token: String? = null,
        var tokenExpirationUtc: String? = null,
        var clientId: Int? = null,
        var userId : Int? = null,
        var email: String? = null,
        var errorMessage: String? = null,
        var errorCode: Int? = null
)
