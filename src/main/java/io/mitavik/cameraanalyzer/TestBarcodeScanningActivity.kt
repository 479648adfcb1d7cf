/*
 * Shows a camera preview in a texture view, feeds its frames to a barcode analyzer and stops the
 * camera once a single barcode is reported. The camera is started from two places, both gated on
 * the camera permission: the surface-available callback set in onCreate, and onResume when the
 * surface already exists. onResume requests the permission when it is missing, and the activity
 * finishes if the request comes back without it. The analyzer's result stream is collected on the
 * main thread in a scope that onDestroy cancels, after it clears the view callbacks.
 */
package io.mitavik.cameraanalyzer

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.mitavik.cameraanalyzer.analyzers.BarcodeAnalyzer
import io.mitavik.cameraanalyzer.utils.CameraQuality
import io.mitavik.cameraanalyzer.views.AutoFitTextureView
import io.mitavik.cameraanalyzer.views.BoundingBoxView
import io.mitavik.cameraanalyzer.views.ViewFinderView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

class TestBarcodeScanningActivity : AppCompatActivity() {

    private lateinit var camera2SourceManager: CameraSourceManager
    private lateinit var textureView: AutoFitTextureView
    private lateinit var viewFinderView: ViewFinderView
    private lateinit var boundingBoxView: BoundingBoxView
    /**
     * Not bound to the lifecycle, so the collector launched in onCreate keeps running until
     * onDestroy cancels this scope.
     */
    private val activityScope = CoroutineScope(SupervisorJob())

    /**
     * Empty until a result with exactly one barcode arrives, then holds that barcode's raw value.
     */
    private var lastBarcode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_test_barcode_scanning)

        textureView = findViewById(R.id.texture_view)
        viewFinderView = findViewById(R.id.zxing_viewfinder_view)
        boundingBoxView = findViewById(R.id.bounding_box_view)

        val analyzer = BarcodeAnalyzer()
        camera2SourceManager = CameraSourceManager.setupCameraSource(
            textureView,
            lifecycle,
            windowManager.defaultDisplay,
            this,
            analyzer
        )

        CameraSourceManager.setupViewFinder(viewFinderView, analyzer)

        // If the permission is still missing when the surface becomes ready, this callback skips
        // the start and onResume starts the camera once the permission dialog returns.
        textureView.setSurfaceAvailable { isReady ->
            if (isReady && isCameraPermissionGranted()) {
                camera2SourceManager.start(CameraQuality.Most, textureView)
            }
        }

        // Stop the camera once exactly one barcode is detected
        activityScope.launch(Dispatchers.Main) {
            // Consecutive responses that compare equal are dropped, so an unchanged result does
            // not repeat its toast.
            analyzer.getAnalysisStream().distinctUntilChanged().collect { response ->
                withContext(Dispatchers.Main) {
                    if (response.hasResult && response.result.isNotEmpty()) {
                        // With two barcodes in view, only the toast appears and the camera keeps
                        // running so the user can reframe; a response without a result, or with an
                        // empty result, is ignored.
                        if (response.result.size > 1) {
                            Toast.makeText(this@TestBarcodeScanningActivity, "Multiple barcodes found. Please focus on only one.", Toast.LENGTH_SHORT).show()
                        } else {
                            lastBarcode = response.result.first().rawValue
                            camera2SourceManager.stop()
                            Toast.makeText(this@TestBarcodeScanningActivity, "Found Barcode: ${response.result.first().rawValue}", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isCameraPermissionGranted()) {
            // When the surface is not ready yet, the callback from onCreate starts the camera
            // instead.
            if (textureView.isAvailable) {
                camera2SourceManager.start(CameraQuality.Most, textureView)
            }
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing these callbacks drops the lambdas that capture this activity.
        textureView.setSurfaceAvailable(null)
        viewFinderView.setViewReady(null)
        activityScope.cancel()
    }

    private fun isCameraPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            baseContext,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // grantResults is not read; the permission is checked again directly.
        if (requestCode == REQUEST_CAMERA_PERMISSION && !isCameraPermissionGranted()) {
            Toast.makeText(this, "Camera permission is required.", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    companion object {
        private const val REQUEST_CAMERA_PERMISSION = 10
    }
}
