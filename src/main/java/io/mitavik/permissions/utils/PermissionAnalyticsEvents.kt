/*
 * Defines analytics events for permission prompts, and each event reports a single Permission
 * argument. That argument comes from a nullable PackageManager result code passed through
 * PermissionSelection.
 */
package io.mitavik.permissions.utils

import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import io.mitavik.analytics.events.AnalyticsDataEvent

sealed class PermissionAnalyticsEvents(
    override val eventId: String,
    private val permissionSelection: Int?
) : AnalyticsDataEvent {

    override fun args(): Map<String, String> = mapOf(
        "Permission" to PermissionSelection.packagePermissionToPermissionSelection(permissionSelection).type
    )

    class InitialLocationPermissionRequested(
        permissionSelection: Int? = null
    ) : PermissionAnalyticsEvents("Initial_Location_Permission_Requested", permissionSelection)

    enum class PermissionSelection(val type: String) {
        SKIPPED("Skipped"),
        GRANTED("Granted"),
        DENIED("Denied");

        companion object {
            /**
             * PERMISSION_GRANTED maps to Granted and PERMISSION_DENIED to Denied; null or any
             * other code falls through to Skipped.
             */
            fun packagePermissionToPermissionSelection(type: Int? = null): PermissionSelection =
                when (type) {
                    PERMISSION_GRANTED -> GRANTED
                    PERMISSION_DENIED -> DENIED
                    else -> SKIPPED
                }
        }
    }
}
