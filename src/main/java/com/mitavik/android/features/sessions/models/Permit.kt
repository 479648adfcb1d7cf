package com.mitavik.android.features.sessions.models

/**
 * Models possible states for a parking permit:
 * - None: No permit required when parking.
 * - QRCode: QR Code is needed when parking.
 * - MustPrint: Location requires the permit to be printed.
 */
sealed class Permit {
    object None : Permit()
    /**
     * Holds the number to encode; style may be empty when the zone gives no styling.
     */
    data class QRCode(
        val number: String,
        val style: Set<QRCodeStyle>
    ) : Permit()
    object MustPrint : Permit()
}
