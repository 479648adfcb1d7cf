package io.mitavik.repo.ondemand.domain.models

import io.mitavik.api.shared.models.zone.TimeBlock

/**
 * A predefined duration of a zone: amount counted in unit, shown under displayName.
 */
data class TimeBlockOption(
    val id: Int,
    val displayName: String?,
    val amount: Int,
    val unit: TimeBlock.TimeBlockUnit?,
)
