package io.mitavik.repo.ondemand.data.source.remote.api.models

/**
 * Whether a zone takes an access (guest pass) code; the names match the server's values in upper
 * case.
 */
enum class AccessCodeOption {
    NOT_ACCEPTED,
    OPTIONAL,
    REQUIRED,
}
