/*
 * Picks either the legacy Camera1 source or the Camera2 preview source, based on the device's
 * memory and ABIs, and ties it to a lifecycle. setupCameraSource builds the manager from system
 * services and registers it and the CameraView as observers. The caller then calls start with a
 * TextureView. ON_STOP stops the source, and ON_DESTROY drops it so that the next start builds a
 * new one. setupViewFinder separately passes the viewfinder geometry to a BarcodeAnalyzer.
 */
package io.mitavik.cameraanalyzer

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Build
import android.util.Size
import android.view.Display
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.mitavik.cameraanalyzer.analyzers.Analyzer
import io.mitavik.cameraanalyzer.analyzers.BarcodeAnalyzer
import io.mitavik.cameraanalyzer.sources.Camera2Source
import io.mitavik.cameraanalyzer.sources.CameraSource
import io.mitavik.cameraanalyzer.sources.LegacyCamera1Source
import io.mitavik.cameraanalyzer.utils.CameraQuality
import io.mitavik.cameraanalyzer.views.CameraView
import io.mitavik.cameraanalyzer.views.ViewFinderView

/**
 * Manages the setup for the correct CameraSource implementation
 */
class CameraSourceManager(
    private val defaultDisplay: Display,
    private val cameraManager: CameraManager,
    activityManager: ActivityManager,
    private val analyzer: Analyzer<*>? = null
) : LifecycleObserver {

    /**
     * Decided once, at construction; every source this manager creates uses the same API.
     */
    private val useLegacyCamera = useLegacyCameraAPI(activityManager)
    private var cameraSource: CameraSource? = null

    /**
     * A new source is built only when none exists or the current one has no camera session.
     * Otherwise the call does nothing and ignores the given quality and view.
     */
    fun start(quality: CameraQuality, textureView: TextureView) {
        if (cameraSource == null) {
            startCamera(quality, textureView)
        } else if (!cameraSource!!.hasCameraSession()) {
            startCamera(quality, textureView)
        }
    }

    private fun startCamera(quality: CameraQuality, textureView: TextureView) {
        // Any earlier source reference is replaced by a fresh instance.
        cameraSource =
            if (useLegacyCamera)
                LegacyCamera1Source(defaultDisplay, analyzer)
            else
                Camera2Source(cameraManager, defaultDisplay, analyzer)

        cameraSource?.start(quality, textureView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        // The reference is kept, so a later start can check whether its session still exists.
        cameraSource?.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing the reference makes the next start build a new source.
        cameraSource = null
    }

    /**
     * Uses the old API (LegacyCameraSource = true) if the device is low memory
     * or has no 64 bit ABIs.
     */
    private fun useLegacyCameraAPI(activityManager: ActivityManager): Boolean {
        // Uses the legacy API on low-memory devices, or when the device lists no 64-bit ABIs.
        return isLowMemoryDevice(activityManager) || !Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()
    }

    private fun isLowMemoryDevice(actManager: ActivityManager): Boolean {
        val memInfo = ActivityManager.MemoryInfo()
        actManager.getMemoryInfo(memInfo)
        // Bytes are converted to GiB. For example, 2147483648 bytes gives 2.0, which is below 2.1,
        // so the device counts as low-memory; 3 GiB gives 3.0, so it does not.
        return memInfo.totalMem / 1024f / 1024f / 1024f < 2.1f // total memory in GiB
    }

    companion object {
        /**
         * Sets up the viewfinder; the analyzer gets the viewfinder rect once the view is ready
         */
        fun setupViewFinder(viewFinderView: ViewFinderView, analyzer: BarcodeAnalyzer) {
            viewFinderView.setViewReady {
                // The callback receives a readiness flag; the rect is passed on only when it is
                // true.
                if (it) {
                    val rect = viewFinderView.getViewFinderRect()
                    // The preview size is the viewfinder view's own pixel size. The display
                    // rotation is passed with it, which requires the view's context to be an
                    // Activity.
                    val previewSize = Size(viewFinderView.width, viewFinderView.height)
                    analyzer.setViewFinderRect(
                        rect,
                        previewSize,
                        (viewFinderView.context as Activity).windowManager.defaultDisplay.rotation
                    )
                }
            }
        }

        /**
         * Sets up the CameraSource for use. Context is used to get theCameraManager and ActivityManager
         * classes.
         */
        fun setupCameraSource(
            cameraView: CameraView,
            lifecycle: Lifecycle,
            display: Display,
            context: Context,
            analyzer: Analyzer<*>? = null
        ): CameraSourceManager {
            // Both services come from the given context, so any context that provides them will
            // do.
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val source = CameraSourceManager(display, cameraManager, activityManager, analyzer)
            // Both observers are registered on the same lifecycle. start must still be called
            // before any camera opens.
            lifecycle.addObserver(cameraView)
            lifecycle.addObserver(source)
            return source
        }
    }
}
