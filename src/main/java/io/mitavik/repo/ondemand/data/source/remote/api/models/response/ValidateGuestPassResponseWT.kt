/*
 * Guest pass validation result read into mutable fields and mapped to a domain
 * GuestPassCodeResponse.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models.response

import androidx.annotation.Keep

import io.mitavik.repo.ondemand.domain.models.GuestPassCodeResponse

@Keep
class ValidateGuestPassResponseWT {

    var active = 0

    var access_code: String? = null
    var pm_error_message: String? = null
    var supplier_error_message_code: String? = null
    var supplier_error_message: String? = null
    var zone = 0

    /**
     * A null supplier code or message becomes the text "null" through toString, not an empty
     * string.
     */
    fun generateGuestPassCodeResponse() = GuestPassCodeResponse(
        zoneId = zone,
        active = active,
        error_code = supplier_error_message_code.toString(),
        error_message = supplier_error_message.toString()
    )
}
