/*
 * Pairs a service code with its text value, and either may be null. When Gson reads it, as for a
 * lot's services list, a code string becomes the enum constant of the same name, and code is left
 * null when the string matches none of the nineteen constants.
 */
package io.mitavik.api.shared.models

import java.io.Serializable

/**
 * A service or amenity a zone offers.
 */
class ZoneServices : Serializable {
    var code: ZoneServicesCode? = null
    var value: String? = null

    enum class ZoneServicesCode {
        AIRPORT_SHUTTLE,
        CHARGE,
        COVERED,
        COVERED_ALTERNATIVE,
        DISABLED,
        HANDICAP_ACCESSIBLE,
        INOUT,
        MOBILE_ACCEPTED,
        MOTOR,
        MUST_PRINT_PERMIT,
        NOREFUND,
        OVERSIZED_VEHICLES,
        PAVED,
        SECURE,
        SELF_PARK,
        TAILGATE_ALLOWED,
        TRAFFIC_HEX,
        TRAFFIC_NAME,
        VALET
    }
}
