package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

/**
 * What a scan is for; the scanner receives the ordinal.
 */
enum class ScannerType {
    GATED,
    ZONE,
    PROMO,
    RESULT
}

object ScannerRouteFactory {
    /**
     * Launch the scanner for the given ScannerType ordinal.
     */
    fun createRoute(scannerType: Int): Uri {
        return "app://io.mitavik.scanner/$scannerType".toUri()
    }
}
