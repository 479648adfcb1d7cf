/*
 * Request body that carries the code sent to the verify endpoint.
 */
package io.mitavik.repo.user.wire.models

data class EmailVerificationRequestWT(val verification_code: String)
