/*
 * Shows a generated code in an ImageView; if encoding throws WriterException, it only logs and
 * leaves the image unchanged.
 */
package io.mitavik.barcode

import android.widget.ImageView
import com.google.zxing.WriterException

fun ImageView.tryToGenerateCode(codeType: Code, codeValue: String, width: Int, height: Int) {
    try {
        this.setImageBitmap(codeType.generate(codeValue, width, height))
    } catch (e: WriterException) {
        e.printStackTrace()
    }

}
