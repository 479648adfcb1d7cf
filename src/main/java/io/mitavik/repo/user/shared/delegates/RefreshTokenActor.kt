/*
 * Wraps the send-only channel through which refresh events are submitted.
 */
package io.mitavik.repo.user.shared.delegates

import kotlinx.coroutines.channels.SendChannel

data class RefreshTokenActor(
    val refreshTokenConfluence: SendChannel<RefreshTokenEvents>
)
