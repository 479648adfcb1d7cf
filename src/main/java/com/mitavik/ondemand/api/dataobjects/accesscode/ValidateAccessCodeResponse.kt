/*
 * Gson-mapped result of access-code validation: the echoed code, an integer active flag, the
 * supplier and PM error messages, and the zone id.
 */
package com.mitavik.ondemand.api.dataobjects.accesscode

import com.google.gson.annotations.SerializedName

class ValidateAccessCodeResponse {
    @SerializedName("access_code")
    var accessCode: String? = null
    var active = 0

    @SerializedName("supplier_error_message")
    var supplierErrorMessage: String? = null

    @SerializedName("supplier_error_message_code")
    var supplierErrorMessageCode: String? = null

    @SerializedName("pm_error_message")
    var pmErrorMessage: String? = null

    /**
     * The JSON key zone maps to an Int here, although the request sends zone as a String; it stays
     * 0 if absent.
     */
    @SerializedName("zone")
    var zoneId = 0
}
