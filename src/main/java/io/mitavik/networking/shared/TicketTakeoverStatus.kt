/*
 * Takeover states carried by the status response. Gson maps each constant from the PascalCase name
 * in its SerializedName annotation.
 */
package io.mitavik.networking.shared

import com.google.gson.annotations.SerializedName

/**
 * A server value that matches no annotation deserializes to null under Gson rather than failing.
 */
enum class TicketTakeoverStatus {
    @SerializedName("Received")
    RECEIVED,

    @SerializedName("PushFailed")
    PUSH_FAILED,

    @SerializedName("Pushed")
    PUSHED,

    @SerializedName("SessionFailed")
    SESSION_FAILED,

    @SerializedName("SessionStarted")
    SESSION_STARTED,

    @SerializedName("PaymentFailed")
    PAYMENT_FAILED,

    @SerializedName("Paid")
    PAID,

    @SerializedName("PaymentCancelled")
    PAYMENT_CANCELLED
}
