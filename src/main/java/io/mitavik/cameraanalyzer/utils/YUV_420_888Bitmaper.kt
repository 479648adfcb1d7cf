package io.mitavik.cameraanalyzer.utils

import android.media.Image
import java.nio.ByteBuffer

/**
 * Copies a YUV_420_888 camera image into one buffer in YV12 order: the Y plane, then V, then U,
 * each row without padding.
 */
object YUV_420_888Bitmaper {

    fun imageToByteBuffer(image: Image): ByteBuffer {
        val width = image.width
        val height = image.height
        val out = ByteBuffer.allocateDirect(width * height + 2 * (width / 2) * (height / 2))
        copyPlane(image.planes[0], width, height, out)
        copyPlane(image.planes[2], width / 2, height / 2, out)
        copyPlane(image.planes[1], width / 2, height / 2, out)
        out.rewind()
        return out
    }

    private fun copyPlane(plane: Image.Plane, width: Int, height: Int, out: ByteBuffer) {
        val buffer = plane.buffer
        for (row in 0 until height) {
            val rowStart = row * plane.rowStride
            for (column in 0 until width) {
                out.put(buffer.get(rowStart + column * plane.pixelStride))
            }
        }
    }
}
