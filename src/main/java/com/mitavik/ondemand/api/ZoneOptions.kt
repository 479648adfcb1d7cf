/*
 * Serializable holder of per-zone settings; each one starts false or empty until it is set.
 */
package com.mitavik.ondemand.api

import java.io.Serializable

class ZoneOptions : Serializable {
    var payBySpace: Boolean = false
    var ratesBySpace: Boolean = false
    var spaceValidationFlag: Boolean = false
    var spaceValidator: String = ""
    var accessCodeOption: String = ""
    var internalZoneCode: String = ""
}
