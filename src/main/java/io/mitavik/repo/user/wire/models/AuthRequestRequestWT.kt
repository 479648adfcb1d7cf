/*
 * Login request body, in which the token field defaults to null.
 */
package io.mitavik.repo.user.wire.models

class AuthRequestRequestWT(
        val appId : String,
        val appVersion : String,
        val scope : String,
        var token: String? = null
)
