/*
 * Runs a camera through camera2 and sends each frame both to a TextureView preview and to an
 * ImageReader, whose frames go to the analyzer one at a time. start picks the camera and size,
 * creates a HandlerThread on which every camera and image callback below runs, and opens the
 * device. The session is configured asynchronously, and only onConfigured starts the repeating
 * request. thread, device, session and reader are filled during start and its callbacks; stop
 * closes and clears them, and the configure-failure, disconnect and error callbacks all call it.
 */
package io.mitavik.cameraanalyzer.sources

import android.annotation.SuppressLint
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.view.Display
import android.view.Surface
import android.view.TextureView
import io.mitavik.cameraanalyzer.analyzers.Analyzer
import io.mitavik.cameraanalyzer.utils.CameraQuality
import io.mitavik.cameraanalyzer.views.AutoFitTextureView

/**
 * The back camera through the camera2 API: a preview in the TextureView and YUV frames for the
 * analyzer.
 */
class Camera2Source(
    private val cameraManager: CameraManager,
    private val display: Display,
    private val analyzer: Analyzer<*>?
) : CameraSource {

    private var thread: HandlerThread? = null
    private var device: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var reader: ImageReader? = null

    @SuppressLint("MissingPermission")
    override fun start(quality: CameraQuality, textureView: TextureView) {
        // Takes the first camera that reports LENS_FACING_BACK, else the first camera listed. With
        // no cameras at all, start returns before creating anything.
        val cameraId = cameraManager.cameraIdList.firstOrNull {
            cameraManager.getCameraCharacteristics(it)
                .get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
        } ?: cameraManager.cameraIdList.firstOrNull() ?: return
        val characteristics = cameraManager.getCameraCharacteristics(cameraId)
        // Sent to the analyzer with each frame; a camera that does not report it is taken as 0
        // degrees.
        val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: return
        // With CameraQuality.Most this is the YUV size with the largest area: 4000x3000
        // (12,000,000 pixels) beats 3840x2160 (8,294,400). The reader and the preview buffer both
        // use it, so the two streams have the same size.
        val size = quality.choose(map.getOutputSizes(ImageFormat.YUV_420_888).toList())
        (textureView as? AutoFitTextureView)?.setAspectRatio(size.width, size.height)

        // stop quits this thread, after which no further callbacks are delivered.
        val handler = Handler(HandlerThread("Camera2Source").also { thread = it; it.start() }.looper)
        // A capacity of 2 lets acquireLatestImage take the newest frame and drop an older pending
        // one, so frames do not queue up behind a slow analysis.
        val imageReader = ImageReader.newInstance(size.width, size.height, ImageFormat.YUV_420_888, 2)
        imageReader.setOnImageAvailableListener({
            val image = it.acquireLatestImage() ?: return@setOnImageAvailableListener
            // Only one frame is analysed at a time. With no analyzer, or while it is busy, the
            // image is closed at once to free its slot in the reader; otherwise it is handed over
            // without being closed here.
            if (analyzer == null || analyzer.isRunning) {
                image.close()
            } else {
                analyzer.startAnalysis(image, display.rotation, sensorOrientation)
            }
        }, handler)
        reader = imageReader
        // This is set before the camera is opened, so it is in place before the first frame can
        // arrive.
        analyzer?.imageReader = imageReader

        // A TextureView whose surface is not yet available makes start return before the camera is
        // opened. The thread and reader created above stay set until stop.
        val texture: SurfaceTexture = textureView.surfaceTexture ?: return
        // The preview stream is produced at the same chosen size as the analysis stream.
        texture.setDefaultBufferSize(size.width, size.height)
        val preview = Surface(texture)
        cameraManager.openCamera(cameraId, object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                device = camera
                // Every surface a request will target must be listed when the session is created,
                // so both the preview and the reader surface are declared here.
                @Suppress("DEPRECATION")
                camera.createCaptureSession(listOf(preview, imageReader.surface), object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(captureSession: CameraCaptureSession) {
                        session = captureSession
                        // The preview template targets both surfaces, so each captured frame
                        // reaches the screen and the reader, and uses continuous autofocus.
                        val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                            addTarget(preview)
                            addTarget(imageReader.surface)
                            set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                        }
                        // The request repeats until the session is closed in stop. No capture
                        // callback is passed because frames are read from the surfaces.
                        captureSession.setRepeatingRequest(request.build(), null, handler)
                    }

                    override fun onConfigureFailed(captureSession: CameraCaptureSession) {
                        // A failed configuration tears everything down, so hasCameraSession stays
                        // false.
                        stop()
                    }
                }, handler)
            }

            override fun onDisconnected(camera: CameraDevice) {
                stop()
            }

            override fun onError(camera: CameraDevice, error: Int) {
                stop()
            }
        }, handler)
    }

    /**
     * Closes in dependency order: the session, then the device, then any running analysis is
     * cancelled before the reader that produced its image is closed, and finally the thread quits
     * after its pending messages. Each field is cleared, so a second call only cancels analysis
     * again.
     */
    override fun stop() {
        session?.close()
        session = null
        device?.close()
        device = null
        analyzer?.cancelAnalysis()
        reader?.close()
        reader = null
        thread?.quitSafely()
        thread = null
    }

    /**
     * True from onConfigured until stop.
     */
    override fun hasCameraSession() = session != null
}
