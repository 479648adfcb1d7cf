/*
 * Read-only view of a decoded JWT: the raw string plus its claims, registered fields and header.
 * Optional registered fields are nullable, so callers must handle tokens that omit them.
 */
package io.mitavik.repo.user.shared.utils

import com.auth0.android.jwt.Claim
import java.util.Date

interface JWTDecoder {
    val jwtString : String
    fun getClaim(name: String): Claim
    fun getClaims(): Map<String, Claim>
    fun isExpired(time: Long): Boolean
    fun getAudience(): List<String?>
    fun getExpiresAt(): Date?
    fun getHeader(): Map<String, String?>
    fun getId(): String?
    fun getIssuedAt(): Date?
    fun getIssuer(): String?
    fun getNotBefore(): Date?
    fun getSignature(): String?
    fun getSubject(): String?
}
