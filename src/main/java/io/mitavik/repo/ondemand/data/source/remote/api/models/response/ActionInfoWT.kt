/*
 * Holds one parking action from a remote response, with its price detail, zone and master id, and
 * turns the UTC start and stop strings into Instant values each time they are read.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models.response

import androidx.annotation.Keep

import io.mitavik.repo.ondemand.data.source.remote.api.models.PriceDetailWT
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneWT
import io.mitavik.utils.utils.DateFormatHelper

import java.time.Instant
import java.time.ZonedDateTime

import java.util.Locale
import java.util.TimeZone

@Keep
data class ActionInfoWT(
    val priceDetail: PriceDetailWT,
    val zone: ZoneWT,
    val masterId: Int,
    val startUtc: String,
    val stopUtc: String,
) {
    /**
     * Parsed again on every read, not cached; text that does not fit the seconds-precision pattern
     * makes ZonedDateTime.parse throw.
     */
    val startDateUtc: Instant
        get() =
            ZonedDateTime.parse(
                this.startUtc,
                DateFormatHelper.getSimpleFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US, TimeZone.getTimeZone("UTC"))
            ).toInstant()

    /**
     * Uses the same pattern, locale and UTC zone as startDateUtc.
     */
    val stopDateUtc: Instant
        get() =
        ZonedDateTime.parse(
            this.stopUtc,
            DateFormatHelper.getSimpleFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US, TimeZone.getTimeZone("UTC"))
        ).toInstant()
}
