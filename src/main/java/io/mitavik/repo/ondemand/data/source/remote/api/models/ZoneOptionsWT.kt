/*
 * Converts remote zone options into a domain ZoneOptions, copying the zone code and both flags
 * unchanged and resolving the free-text access code option to an AccessCodeOption constant.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models

import io.mitavik.repo.ondemand.domain.models.ZoneOptions

data class ZoneOptionsWT(
    var internalZoneCode: String = "",
    val payBySpace: Boolean = false,
    var spaceValidationFlag: Boolean = false,
    var accessCodeOption: String? = null,
) {
    fun generateZoneOptions(): ZoneOptions =
        ZoneOptions(
            internalZoneCode,
            payBySpace,
            spaceValidationFlag,
            // Option names are matched in uppercase; missing or unknown values fall back to NOT_ACCEPTED
            accessCodeOption?.uppercase()?.let {
                // Uppercasing makes the match case-insensitive, so "not_accepted" resolves to
                // NOT_ACCEPTED.
                try {
                    AccessCodeOption.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    AccessCodeOption.NOT_ACCEPTED
                }
            } ?: AccessCodeOption.NOT_ACCEPTED,
        )
}
