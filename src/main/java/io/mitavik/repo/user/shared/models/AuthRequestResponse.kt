/*
 * Holds an auth token together with its user id and an optional email.
 */
package io.mitavik.repo.user.shared.models

data class AuthRequestResponse (

    var token: String,
    var userId: Int,
    var email: String?

)
