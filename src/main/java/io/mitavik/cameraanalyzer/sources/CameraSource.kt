package io.mitavik.cameraanalyzer.sources

import android.view.TextureView
import io.mitavik.cameraanalyzer.utils.CameraQuality

/**
 * A back camera shown in a TextureView, its frames handed to an analyzer.
 */
interface CameraSource {
    fun start(quality: CameraQuality, textureView: TextureView)

    fun stop()

    fun hasCameraSession(): Boolean
}
