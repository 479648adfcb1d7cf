package io.mitavik.repo.user.shared.delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

// Holds one shared actor so every caller sends refresh events to the same channel.
object RefreshTokenActorProvider {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. The scope is never
     * cancelled, so the actor lives as long as the process.
     */
    private val scope = CoroutineScope(SupervisorJob())
    val threadSafeRefreshTokenActor: RefreshTokenActor = RefreshTokenActor(scope.refreshTokenConfluence())
}
