package io.mitavik.repo.ondemand.data.source.remote.api.models

/**
 * How a session is run in a zone: gated (ticket takeover, Amano, Eval), started with a duration,
 * or started and stopped by the user.
 */
enum class ZoneType {
    UNKNOWN,
    STARTSTOP,
    START_DURATION,
    TICKET_TAKEOVER,
    AMANO,
    EVAL,
}
