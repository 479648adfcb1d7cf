package io.mitavik.cameraanalyzer.utils

import android.util.Size

/**
 * Picks the camera's frame size from the sizes it supports.
 */
enum class CameraQuality {
    /** The largest size the camera offers. */
    Most;

    fun choose(sizes: List<Size>): Size = sizes.maxBy { it.width.toLong() * it.height }
}
