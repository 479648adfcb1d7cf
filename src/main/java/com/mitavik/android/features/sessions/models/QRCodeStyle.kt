package com.mitavik.android.features.sessions.models

/**
 * Models possible states for styling the QR code when displaying.
 * - LotColor: color in hex for the QR code.
 * - LotName: lot name for display.
 */
sealed class QRCodeStyle {
    /**
     * The hex text is taken unchanged from the zone service.
     */
    data class LotColor(val lotColor: String) : QRCodeStyle()
    data class LotName(val name: String) : QRCodeStyle()
}
