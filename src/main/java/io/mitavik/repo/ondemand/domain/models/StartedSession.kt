package io.mitavik.repo.ondemand.domain.models

import io.mitavik.repo.ondemand.data.source.remote.api.models.response.ActionInfoWT
import io.mitavik.repo.ondemand.data.source.remote.api.models.response.CreatedSessionResponseWT

/**
 * A session the server started: its creation answer, its first action and the start value it was
 * requested with.
 */
data class StartedSession(
    val createdSession: CreatedSessionResponseWT,
    val action: ActionInfoWT,
    val sessionStartTime: Long,
)
