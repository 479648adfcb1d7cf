/*
 * Scans barcodes with the camera for a ticket takeover and hands the outcome back to the launching
 * activity as a result. On creation it reads an internal zone code from the intent and connects
 * one BarcodeAnalyzer to the camera source, the view finder and the view model. It starts the
 * camera once the texture surface exists, then reacts to view effects from the view model. Loading
 * effects stop the camera and show a dialog, and too many barcodes restarts scanning with a toast.
 * Session outcomes finish with the view model's result code and echo back the zone code.
 */
package io.mitavik.gatedbarcodescanner

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import io.mitavik.analytics.firebase.FirebaseAnalyticsEventLogger
import io.mitavik.cameraanalyzer.CameraSourceManager
import io.mitavik.cameraanalyzer.analyzers.BarcodeAnalyzer
import io.mitavik.cameraanalyzer.utils.CameraQuality
import io.mitavik.cameraanalyzer.views.AutoFitTextureView
import io.mitavik.cameraanalyzer.views.BoundingBoxView
import io.mitavik.cameraanalyzer.views.ViewFinderView
import io.mitavik.networking.injector.GatedInjectorUtils
import io.mitavik.ui.activity.LoadableActivity
import io.mitavik.ui.extensions.lifecycleOwner
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import io.mitavik.utils.viewmodel.viewModels
import kotlinx.coroutines.flow.collect

class TicketTakeoverActivity : LoadableActivity() {

    private lateinit var internalZoneCode: String

    private lateinit var viewFinderView: ViewFinderView
    private lateinit var textureView: AutoFitTextureView
    private lateinit var boundingBoxView: BoundingBoxView
    /**
     * This one instance is shared by the camera source, the view finder and the view model, so
     * frames the camera analyzes reach the view model.
     */
    private val barcodeAnalyzer = BarcodeAnalyzer()

    private lateinit var camera2SourceManager: CameraSourceManager
    /**
     * The factory runs on first access of viewModel and receives the intent extras as the saved
     * state defaults.
     */
    private val viewModel: TicketTakeoverViewModel by viewModels {
        val repo = GatedInjectorUtils.getTicketTakeoverRepo(this)
        val firebaseAnalyticsEventLogger = FirebaseAnalyticsEventLogger(this)
        BaseViewModelFactory2(this, intent.extras) { savedStateHandle, dispatcher ->
            TicketTakeoverViewModel(
                handle = savedStateHandle,
                dispatcher = dispatcher,
                ticketTakeoverRepo = repo,
                barcodeAnalyzer = barcodeAnalyzer,
                analyticsEventLogger = firebaseAnalyticsEventLogger,
            )
        }
    }

    companion object {
        /**
         * These keys name extras in the returned result, and the zone code key also reads the
         * launch input.
         */
        const val TICKET_TAKEOVER_ERROR_CODE = "TTEC"
        const val TICKET_TAKEOVER_INTERNAL_ZONE_CODE = "TTIZC"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_test_barcode_scanning)

        textureView = findViewById(R.id.texture_view)
        viewFinderView = findViewById(R.id.zxing_viewfinder_view)
        boundingBoxView = findViewById(R.id.bounding_box_view)

        // A missing extra or missing extras both become an empty string, which triggers the 500
        // result below.
        internalZoneCode = intent.extras?.getString(TICKET_TAKEOVER_INTERNAL_ZONE_CODE) ?: ""

        // Result code 500 is reported when no internal zone code was passed in
        if (internalZoneCode == "") {
            setResult(500, Intent())
            if (!isFinishing) {
                finish()
            }
        }

        camera2SourceManager = CameraSourceManager.setupCameraSource(
            textureView, lifecycle, windowManager.defaultDisplay, this,
            barcodeAnalyzer
        )
        CameraSourceManager.setupViewFinder(viewFinderView, barcodeAnalyzer)
        // Handles the first launch, when the surface is not ready yet; onResume covers surfaces
        // that already exist.
        textureView.setSurfaceAvailable { isAvailable ->
            if (isAvailable) {
                camera2SourceManager.start(CameraQuality.Most, textureView)
            }
        }

        // Collection pauses while the activity is below the started state, so effects are applied
        // only while it is visible.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewEffectStream.collect { effect(it) }
        }
    }

    private fun effect(effect: TicketTakeoverViewEffect) {
        when (effect) {
            is TicketTakeoverViewEffect.Loading -> {
                // A false loading flag only hides the spinner; the camera stays stopped until
                // TooManyBarcodes or onResume restarts it.
                if (effect.isLoading) {
                    camera2SourceManager.stop()
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }
            is TicketTakeoverViewEffect.ScanResult -> {
                when (effect) {
                    // The camera has to be started again here because a preceding loading effect
                    // stopped it.
                    TicketTakeoverViewEffect.ScanResult.TooManyBarcodes -> {
                        camera2SourceManager.start(CameraQuality.Most, textureView)
                        Toast.makeText(this, R.string.multiple_barcodes_found_error, Toast.LENGTH_LONG).show()
                    }
                    TicketTakeoverViewEffect.ScanResult.SessionStarted -> {
                        val intent = Intent()
                        // Returning the zone code lets the caller match this result to the zone it
                        // requested.
                        intent.putExtra(TICKET_TAKEOVER_INTERNAL_ZONE_CODE, internalZoneCode)
                        // The view model decides the result code; this activity only forwards it.
                        setResult(effect.resultCode, intent)
                        if (!isFinishing) {
                            finish()
                        }
                    }
                    is TicketTakeoverViewEffect.ScanResult.SessionFailed -> {
                        val intent = Intent()
                        // The failure carries its error as an extra beside the zone code.
                        intent.putExtra(TICKET_TAKEOVER_ERROR_CODE, effect.error)
                        intent.putExtra(TICKET_TAKEOVER_INTERNAL_ZONE_CODE, internalZoneCode)
                        setResult(effect.resultCode, intent)
                        if (!isFinishing) {
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the surface is usually not available, so only the surface callback
        // starts the camera.
        if (textureView.isAvailable) {
            camera2SourceManager.start(CameraQuality.Most, textureView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing both callbacks keeps the views from calling into this activity after it is
        // destroyed.
        textureView.setSurfaceAvailable(null)
        viewFinderView.setViewReady(null)
    }
}
