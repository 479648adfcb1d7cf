/*
 * Defines the event id contract and a static helper that builds a Bundle with a single
 * "error_code" entry.
 */
package io.mitavik.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf

interface AnalyticsEvent {
    val eventId: String

    companion object {
        @JvmStatic
        fun createBundleWithErrorCode(errorCode: String): Bundle {
            return bundleOf(Pair("error_code", errorCode))
        }
    }
}
