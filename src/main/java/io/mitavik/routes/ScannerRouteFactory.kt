package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

object ScannerRouteFactory {
    //region public routes

    /**
     * Launch the scanner of an EVAL gated zone; the type goes into the query.
     */
    fun evalScannerRoute(scannerType: Int): Uri {
        return "app://io.mitavik.scanner/eval?scannerType=$scannerType"
            .toUri()
    }

    /**
     * Launch the screen that follows a ticket taken over at a gate.
     */
    fun ticketTakeoverRoute(): Uri {
        return "app://io.mitavik.scanner/ticketTakeover"
            .toUri()
    }

    //endregion Fragments
}
