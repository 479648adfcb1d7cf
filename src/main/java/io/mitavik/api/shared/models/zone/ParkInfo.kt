/*
 * Serializable parking details for a zone. They cover whether parking is allowed and why not,
 * duration choices, maximum time, payment options, promotions, time blocks and stop-time limits.
 * Most fields can be read from outside but set only inside the class. durationSelections,
 * maxParkingTime, isStartDuration and maxStopTimeLocal stay writable from outside.
 */
package io.mitavik.api.shared.models.zone

import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import java.io.Serializable
import java.util.ArrayList

class ParkInfo : Serializable {
    private var accessCodeOption: String? = null
    var durationSelections: DurationSelection? = null
    var maxParkingTime: ParkingTimeInfo? = null
    var paymentOptions: PaymentOptionsResponse? = null
        private set
    var promotion: ArrayList<PromotionCode>? = null
        private set
    private var startTimeLocal: String? = null
    var timeBlocks: ArrayList<TimeBlock>? = null
        private set
    private var hasDurationSelections = false
    private var hasValidations: Boolean? = null
    private var isPayBySpace = false
    private var isRequireSpaceValidation = false
    var isStartDuration = false
    var isParkingAllowed = false
        private set
    var isGroupParkingZone = false
        private set
    /**
     * Read-only from outside, like isParkingAllowed and isCanMoveStopTime.
     */
    var parkingNotAllowedReason: String? = null
        private set
    var isCanMoveStopTime = false
        private set
    var maxStopTimeLocal: String? = null

    /**
     * String constants named for access-code options. The class keeps accessCodeOption private and
     * does not compare it against them here.
     */
    companion object {
        const val ACCESS_CODE_OPTION_NOT_ACCEPTED = "NotAccepted"
        const val ACCESS_CODE_OPTION_OPTIONAL = "Optional"
        const val ACCESS_CODE_OPTION_REQUIRED = "Required"
    }
}
