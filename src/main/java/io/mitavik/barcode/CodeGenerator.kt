package io.mitavik.barcode

import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix

/**
 * An interface representing anything that is capable of generating a BarCode [BitMatrix].
 */
interface CodeGenerator {

    /**
     * Returns the [BitMatrix] of the code generated.
     *
     * @param code the text with which generate the bit matrix
     * @param height the height of the bit matrix
     * @param width the width of the bit matrix
     *
     * @return a [BitMatrix] of the Barcode
     */
    fun createBitMapMatrix(code: String, width: Int, height: Int): BitMatrix
    /**
     * Return the format some object of interface CodeGenerator generates
     */
    fun getFormat(): BarcodeFormat
}
