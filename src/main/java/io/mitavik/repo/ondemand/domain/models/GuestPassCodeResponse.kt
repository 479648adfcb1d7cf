package io.mitavik.repo.ondemand.domain.models

/**
 * The check of a guest pass code: its zone, whether it is active, and the supplier's error.
 */
data class GuestPassCodeResponse(
    val zoneId: Int,
    val active: Int,
    val error_code: String,
    val error_message: String,
)
