package io.mitavik.repo.ondemand.domain.models

import io.mitavik.repo.ondemand.data.source.remote.api.models.AccessCodeOption

/**
 * What a zone asks for before parking: a space number, its validation, and an access code.
 */
data class ZoneOptions(
    val internalZoneCode: String,
    val payBySpace: Boolean,
    val spaceValidationFlag: Boolean,
    val accessCodeOption: AccessCodeOption,
)
