/*
 * Adapts the auth0 Android JWT type to the JWTDecoder interface. The string is parsed once at
 * construction, so parsing errors surface when the decoder is created, and every getter reads from
 * that single parsed object.
 */
package io.mitavik.repo.user.shared.utils

import com.auth0.android.jwt.Claim
import com.auth0.android.jwt.JWT
import java.util.Date

class AndroidJWTDecoder(override val jwtString: String) : JWTDecoder {
    val jwt = JWT(jwtString)
    override fun getClaim(name: String): Claim {
        return jwt.getClaim(name)
    }

    override fun getClaims(): Map<String, Claim> {
        return jwt.claims
    }

    override fun isExpired(time: Long): Boolean {
        return jwt.isExpired(time)
    }

    override fun getAudience(): List<String> {
        // A missing audience claim becomes an empty list, so callers never receive null here.
        return jwt.audience ?: emptyList()
    }

    override fun getExpiresAt(): Date? {
        return jwt.expiresAt
    }

    override fun getHeader(): Map<String, String> {
        return jwt.header
    }

    override fun getId(): String? {
        return jwt.id
    }

    override fun getIssuedAt(): Date? {
        return jwt.issuedAt
    }

    override fun getIssuer(): String? {
        return jwt.issuer
    }

    override fun getNotBefore(): Date? {
        return jwt.notBefore
    }

    override fun getSignature(): String {
        return jwt.signature
    }

    override fun getSubject(): String? {
        return jwt.subject
    }
}
