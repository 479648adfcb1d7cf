/*
 * Runs a back camera through the older android.hardware.Camera API, shows its preview in a
 * TextureView, and passes NV21 frames to the analyzer one at a time. start chooses the camera,
 * size and focus, then registers a single reusable callback buffer. The camera fills that buffer,
 * and it goes back to the camera only when a frame is skipped or when the analyzer's completion
 * callback runs. The opened camera is the only state kept, and stop releases it.
 */
package io.mitavik.cameraanalyzer.sources

import android.graphics.ImageFormat
import android.hardware.Camera
import android.util.Size
import android.view.Display
import android.view.TextureView
import io.mitavik.cameraanalyzer.analyzers.Analyzer
import io.mitavik.cameraanalyzer.utils.CameraQuality
import io.mitavik.cameraanalyzer.views.AutoFitTextureView

/**
 * The back camera through the old camera API, for low-memory and 32-bit devices: a preview in the
 * TextureView and NV21 frames for the analyzer.
 */
@Suppress("DEPRECATION")
class LegacyCamera1Source(
    private val display: Display,
    private val analyzer: Analyzer<*>?
) : CameraSource {

    private var camera: Camera? = null

    override fun start(quality: CameraQuality, textureView: TextureView) {
        val info = Camera.CameraInfo()
        // There is no fallback: with no back-facing camera, start returns without opening one.
        // info keeps the data of the last camera queried, which is the chosen one because the
        // search stops at the match; its orientation is used for every frame.
        val cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
        } ?: return
        val opened = Camera.open(cameraId)
        camera = opened
        val parameters = opened.parameters
        // The size with the largest area among the supported preview sizes.
        val size = quality.choose(parameters.supportedPreviewSizes.map { Size(it.width, it.height) })
        parameters.setPreviewSize(size.width, size.height)
        parameters.previewFormat = ImageFormat.NV21
        if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        }
        opened.parameters = parameters
        (textureView as? AutoFitTextureView)?.setAspectRatio(size.width, size.height)
        opened.setPreviewTexture(textureView.surfaceTexture)
        // This allocates one NV21 buffer at 12 bits per pixel: 1920x1080 needs 1920*1080*12/8 =
        // 3,110,400 bytes. With only this buffer, no new frame is delivered until it is added
        // back.
        opened.addCallbackBuffer(ByteArray(size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8))
        opened.setPreviewCallbackWithBuffer { data, cam ->
            if (analyzer == null || analyzer.isRunning) {
                cam.addCallbackBuffer(data)
            } else {
                // The completion lambda returns the buffer to the camera, which resumes frame
                // delivery.
                analyzer.startAnalysis(data, ImageFormat.NV21, size.height, size.width, display.rotation, info.orientation) {
                    cam.addCallbackBuffer(data)
                }
            }
        }
        opened.startPreview()
    }

    override fun stop() {
        // Analysis is cancelled before the camera and its buffer are released.
        analyzer?.cancelAnalysis()
        camera?.run {
            // The callback is cleared first, so no frame reaches the analyzer while the preview
            // stops.
            setPreviewCallbackWithBuffer(null)
            stopPreview()
            release()
        }
        camera = null
    }

    override fun hasCameraSession() = camera != null
}
