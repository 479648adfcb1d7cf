/*
 * Holds a guest pass code and a zone for a validation request.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * Gson writes guestPassCode under the JSON key access_code.
 */
class ValidateGuestPassRequestWT(
        @SerializedName("access_code")
        var guestPassCode: String?,
        var zone: String?
)
