/*
 * Factory contract that turns a raw JWT string into a JWTDecoder.
 */
package io.mitavik.repo.user.shared.utils

interface JWTDecoderGenerator {
    fun generateJWTDecoder(jwtString: String): JWTDecoder
}
