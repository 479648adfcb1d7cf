package io.mitavik.repo.user.shared.utils

/**
 * Builds a new decoder on every call. Parsing happens in AndroidJWTDecoder's constructor.
 */
object AndroidJWTDecoderGenerator : JWTDecoderGenerator {
    /**
     * Produces a JWT Decoder from a JWT string.
     */
    override fun generateJWTDecoder(jwtString: String): JWTDecoder {
        return AndroidJWTDecoder(jwtString)
    }
}
