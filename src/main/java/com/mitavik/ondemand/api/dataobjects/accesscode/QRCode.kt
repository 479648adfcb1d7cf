/*
 * Carries a serial and a parked flag, and builds a Google Chart QR image URL from the serial when
 * it is non-null.
 */
package com.mitavik.ondemand.api.dataobjects.accesscode

class QRCode {
    val serial: String? = null
    val parked: Boolean = false

    val googleQRCode: String?
        get() = if (serial != null) "https://chart.googleapis.com/chart?cht=qr&chs=300x300&chl=$serial" else null
}
