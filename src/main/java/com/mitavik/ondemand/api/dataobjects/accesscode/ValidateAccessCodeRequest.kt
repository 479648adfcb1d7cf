/*
 * Request body that sends an access code together with a zone.
 */
package com.mitavik.ondemand.api.dataobjects.accesscode

import com.google.gson.annotations.SerializedName

class ValidateAccessCodeRequest(
    @field:SerializedName("access_code") var accessCode: String?,
    var zone: String?
)
