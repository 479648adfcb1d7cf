package io.mitavik.gatedbarcodescanner

import com.google.mlkit.vision.barcode.Barcode as MLBarcode
import io.mitavik.networking.shared.BarcodeType

/**
 * Maps an ML Kit barcode format code to the ticket type the ticket takeover API takes: QR codes as
 * QRCODE, one-dimensional formats as BARCODE, anything else as UNKNOWN.
 */
fun Int.toBarcodeType(): BarcodeType = when (this) {
    MLBarcode.FORMAT_QR_CODE -> BarcodeType.QRCODE
    MLBarcode.FORMAT_CODE_128,
    MLBarcode.FORMAT_CODE_39,
    MLBarcode.FORMAT_CODE_93,
    MLBarcode.FORMAT_CODABAR,
    MLBarcode.FORMAT_EAN_13,
    MLBarcode.FORMAT_EAN_8,
    MLBarcode.FORMAT_ITF,
    MLBarcode.FORMAT_UPC_A,
    MLBarcode.FORMAT_UPC_E -> BarcodeType.BARCODE
    else -> BarcodeType.UNKNOWN
}
