package io.mitavik.repo.ondemand.domain.models

/**
 * Whether a space number is valid in a zone; when it is not, the server's error.
 */
data class SpaceValidation(
    val isValidated: Boolean,
    val errorDescription: String? = null,
    val errorCode: String? = null,
)
