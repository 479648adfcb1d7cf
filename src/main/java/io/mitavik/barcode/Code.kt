/*
 * Turns text into a black-and-white barcode bitmap, and reads text back out of a bitmap, using
 * ZXing. Each Code subtype supplies a BitMatrix and its format through CodeGenerator. The shared
 * generate method then paints that matrix into a Bitmap one pixel at a time. decode works on any
 * bitmap, whatever the subtype, and returns null when no code can be read.
 */
package io.mitavik.barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter

sealed class Code : CodeGenerator {
    object QRCode : Code() {

        override fun createBitMapMatrix(code: String, width: Int, height: Int): BitMatrix {
            // No encoding hints are passed. Encoding can throw WriterException, which
            // tryToGenerateCode catches.
            return QRCodeWriter().encode(
                code,
                getFormat(),
                width,
                height
            )
        }

        override fun getFormat(): BarcodeFormat = BarcodeFormat.QR_CODE

        // QR codes expose bitmap generation outside the module
        public override fun generate(code: String, width: Int, height: Int): Bitmap {
            return super.generate(code, width, height)
        }
    }

    companion object {
        fun decode(bMap: Bitmap): String? {
            var contents: String? = null
            val width = bMap.width
            val height = bMap.height
            // One packed ARGB int per pixel; getPixels fills it row by row with a stride of width.
            val intArray = IntArray(width * height)
            bMap.getPixels(intArray, 0, width, 0, 0, width, height)

            val source = RGBLuminanceSource(width, height, intArray)
            // HybridBinarizer picks a local light/dark threshold before the reader looks for a
            // code.
            val bitmap = BinaryBitmap(HybridBinarizer(source))

            // With no hints, MultiFormatReader tries every format it supports, so decoding is not
            // limited to QR codes.
            val reader = MultiFormatReader()
            try {
                val result = reader.decode(bitmap)
                contents = result.text
            } catch (e: NotFoundException) {
                e.printStackTrace()
            } catch (e: ChecksumException) {
                e.printStackTrace()
            } catch (e: FormatException) {
                e.printStackTrace()
            }

            return contents

        }
    }

    internal open fun generate(code: String, width: Int, height: Int): Bitmap {
        val bitMatrix = createBitMapMatrix(code, width, height)

        val bitMatrixHeight = bitMatrix.height

        val bitMatrixWidth = bitMatrix.width

        // The bitmap takes the matrix's size, which can differ from the width and height that were
        // requested.
        val bmp = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.RGB_565)

        // One setPixel call per module pixel, for example 40,000 calls for a 200x200 matrix.
        for (x in 0 until bitMatrixWidth) {
            for (y in 0 until bitMatrixHeight) {
                bmp.setPixel(
                    x, y,
                    if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                )
            }
        }
        return bmp
    }
}
