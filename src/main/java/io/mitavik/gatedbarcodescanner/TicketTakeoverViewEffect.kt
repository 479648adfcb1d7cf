/*
 * Sealed effects: a loading flag, or a scan outcome carrying a fixed integer code.
 */
package io.mitavik.gatedbarcodescanner

import io.mitavik.utils.loading.Error

sealed class TicketTakeoverViewEffect {
    data class Loading(val isLoading: Boolean) : TicketTakeoverViewEffect()
    /**
     * Each subtype fixes resultCode, so callers can read it without matching every case.
     */
    sealed class ScanResult(val resultCode: Int) : TicketTakeoverViewEffect() {
        object TooManyBarcodes : ScanResult(resultCode = 429)
        object SessionStarted : ScanResult(resultCode = 200)
        data class SessionFailed(val error: Error) : ScanResult(resultCode = 400)
    }
}
