/*
 * Renders a string as a 400 by 400 QR code, choosing by feature flag between the in-house
 * generator and the ZXing BarcodeEncoder, whose bitmap is set on this view.
 */
package com.mitavik.android.features.utils.extensions

import android.widget.ImageView

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

import io.mitavik.barcode.Code
import io.mitavik.barcode.tryToGenerateCode
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag

fun ImageView.generateQRCode(qrCodeNumber: String) {

    if (ConfigBehavior.isFeatureEnabled(FeatureFlag.INHOUSE_BITMAP_CODE_GENERATION)) {
        tryToGenerateCode(Code.QRCode, qrCodeNumber, 400, 400)
    } else {
        try {
            val barcodeEncoder = BarcodeEncoder()

            val bitmap = barcodeEncoder.encodeBitmap(qrCodeNumber, BarcodeFormat.QR_CODE, 400, 400)

            setImageBitmap(bitmap)
        } catch (e: WriterException) {
            // An encoding failure only prints the stack trace; the view keeps whatever image it
            // had before.
            e.printStackTrace()
        }
    }
}
