/*
 * Email and password sent as the client registration request body.
 */
package io.mitavik.repo.user.wire.models

data class ClientRegistrationRequestWT(
        val email : String,
        val password : String) {
}
