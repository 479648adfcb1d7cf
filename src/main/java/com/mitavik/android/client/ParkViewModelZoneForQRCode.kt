/*
 * Delivers a zone query result to the callback and maps both not-found error codes to one fixed
 * message.
 */
package com.mitavik.android.client

import com.mitavik.android.client.interfaces.ZoneListQueryCallback
import com.mitavik.ondemand.api.ZoneResponse
import io.mitavik.api.utils.APIResult

internal fun handleZoneForQrCodeResult(
    zoneListQueryCallback: ZoneListQueryCallback,
    result: APIResult<ZoneResponse>
) {
    // When both success and error are null, no callback fires.
    result.success?.let { data ->
        zoneListQueryCallback.onSuccess(data.zones)
    } ?: run {
        result.error?.let { error ->
            // Both not-found error codes get the same user-facing message
            val message = if (error.code == "PHXX-400" || error.code == "PHXX-404") {
                "Could not find zone"
            } else {
                // Any other code passes the error's own message through unchanged.
                error.message
            }
            zoneListQueryCallback.onError(message)
        }
    }
}
