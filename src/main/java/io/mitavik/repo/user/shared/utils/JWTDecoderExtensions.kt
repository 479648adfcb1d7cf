/*
 * Adds a freshness check: a token counts as current only when it has an expiry strictly after now.
 */
@file:JvmName("JWTDecoderKt")

package io.mitavik.repo.user.shared.utils

import java.time.Instant
import java.util.Date

fun JWTDecoder.isCurrent(): Boolean {
    val now = Date.from(Instant.now())

    val expiresAt = getExpiresAt()
    return expiresAt != null && expiresAt > now
}
