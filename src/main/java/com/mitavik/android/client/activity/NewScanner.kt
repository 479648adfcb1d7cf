/*
 * Scans barcodes through the camera and acts on a single result according to the scanner mode
 * passed in the navigation arguments. onCreate subscribes to the analyzer's result stream.
 * onViewCreated binds the views and builds the camera source around that same analyzer. The camera
 * then starts once the texture surface becomes available, or in onResume if it already is. A lone
 * barcode stops the camera and goes to handleResult, which starts a gated parking session, looks
 * up a zone or stores a promo value, then navigates or resumes scanning on failure.
 */
package com.mitavik.android.client.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.android.client.R
import com.mitavik.android.client.api.OffstreetSessionInfo
import com.mitavik.android.client.api.repo.ParkingSessionRepo
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.interfaces.ZoneListQueryCallback
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.cameraanalyzer.CameraSourceManager
import io.mitavik.cameraanalyzer.analyzers.Barcode
import io.mitavik.cameraanalyzer.analyzers.BarcodeAnalyzer
import io.mitavik.cameraanalyzer.utils.CameraQuality
import io.mitavik.cameraanalyzer.views.AutoFitTextureView
import io.mitavik.cameraanalyzer.views.BoundingBoxView
import io.mitavik.cameraanalyzer.views.ViewFinderView
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyPopBackStack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Barcode Scanner
 */
class NewScanner : AppBaseFragment(), ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Class to hold scanner mode values
     */
    companion object {
        @Retention(AnnotationRetention.SOURCE)
        annotation class ScannerMode

        /**
         * Values compared in handleResult; a scannerMode matching none of them makes a scan result
         * fall through every branch.
         */
        const val SCANNER_GATED = 0
        const val SCANNER_ZONE = 1
        const val SCANNER_PROMO = 2
    }

    @ScannerMode
    var scannerMode = SCANNER_GATED

    private lateinit var textureView: AutoFitTextureView
    private lateinit var viewFinderView: ViewFinderView
    private lateinit var boundingBoxView: BoundingBoxView

    private lateinit var camera2SourceManager: CameraSourceManager

    val scannerArgs: ScannerArgs by navArgs()

    /**
     * One instance is shared by the camera source, the view finder and the result collector in
     * onCreate, so they all see the same analysis.
     */
    private val barcodeAnalyzer = BarcodeAnalyzer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection pauses while the fragment is below STARTED, so results are not handled in the
        // background.
        lifecycleScope.launchWhenStarted {
            // distinctUntilChanged drops an analysis equal to the previous one, so the same result
            // is not handled twice in a row.
            barcodeAnalyzer.getAnalysisStream()
                .distinctUntilChanged()
                .collect {
                    withContext(Dispatchers.Main) {
                        if (it.hasResult && it.result.isNotEmpty()) {
                            // Several barcodes in frame only show a toast; the camera keeps
                            // running so the user can reframe.
                            if (it.result.size > 1) {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.error_multiple_barcode),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Stopping before handling keeps further results from arriving
                                // while the request or navigation runs; failure paths call
                                // startCamera to resume.
                                camera2SourceManager.stop()
                                handleResult(it.result.first())
                            }
                        }
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_test_barcode_scanning, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The mode must be set before any result is handled, which holds because the camera is
        // only created and started after this point.
        scannerMode = scannerArgs.scanType
        textureView = view.findViewById(R.id.texture_view)
        viewFinderView = view.findViewById(R.id.zxing_viewfinder_view)
        boundingBoxView = view.findViewById(R.id.bounding_box_view)

        camera2SourceManager = CameraSourceManager.setupCameraSource(
            cameraView = textureView,
            analyzer = barcodeAnalyzer,
            display = view.display,
            lifecycle = lifecycle,
            context = requireContext()
        )

        CameraSourceManager.setupViewFinder(
            viewFinderView = viewFinderView,
            analyzer = barcodeAnalyzer
        )

        // When the surface becomes ready after onResume has run, this callback starts the camera
        // instead.
        textureView.setSurfaceAvailable {
            if (it) startCamera()
        }
    }

    override fun onResume() {
        super.onResume()

        // Covers a surface that already exists at resume, such as coming back to this screen.
        if (textureView.isAvailable) {
            startCamera()
        }
    }

    private fun startCamera() {
        camera2SourceManager.start(CameraQuality.Most, textureView)
    }

    fun handleResult(barcode: Barcode) {
        // Scanning a Gate QR code
        if (scannerMode == SCANNER_GATED) {
            // The raw value is sent as the ticket code; on success it is also stored in the view
            // model before navigating.
            parkViewModel.startOffstreetTicketParking(
                barcode.rawValue,
                object : ParkingSessionRepo.OffstreetSessionStartListener {
                    override fun onSuccess(info: OffstreetSessionInfo) {
                        // isAdded guards the async callback, since requireContext and
                        // findNavController throw once the fragment is detached.
                        if (!isAdded) return
                        parkViewModel.scanResult = barcode.rawValue
                        val offStreetPoleRef = ScannerDirections.actionGlobalParkingSessionFragment()
                        // popUpTo the graph root, not inclusive, removes the scanner from the back
                        // stack, so Back from the session screen does not return here.
                        val scanOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.nav_graph, false).build()
                        findNavController().safelyNavigate(
                            offStreetPoleRef,
                            scanOptions
                        )
                    }

                    override fun onError(errorMessage: String) {
                        if (!isAdded) return
                        // A failed gated start leaves the scanner rather than rescanning.
                        findNavController().safelyPopBackStack()
                        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
            )
        }
        // Scanning a Zone QR Code
        else if (scannerMode == SCANNER_ZONE) {
            if (barcode.rawValue.contains("scan.example/qr/")) {
                // Takes everything after the last /qr/: for a value ending in /qr/AB12,
                // lastIndexOf gives the slash position and +4 skips the four marker characters,
                // leaving AB12.
                val qrCodeExtract = barcode.rawValue.substring(
                    (barcode.rawValue.lastIndexOf("/qr/") + 4)
                )
                parkViewModel.getZoneForQRCode(qrCodeExtract, object : ZoneListQueryCallback {
                    override fun onSuccess(zones: ArrayList<Zone>) {
                        if (!isAdded) return
                        if (zones.isNotEmpty()) {
                            // Only the first returned zone is opened.
                            safelyOpenZone(zones.first(), qrCodeExtract, "New Scanner")
                        } else {
                            findNavController().safelyPopBackStack()
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.error_scanner_no_zones_found),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                    override fun onError(errorMessage: String) {
                        if (!isAdded) return
                        // Lookup errors resume scanning on this screen, unlike gated errors, which
                        // leave it.
                        startCamera()
                        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                    }
                })
            } else {
                // A value without the zone marker is rejected locally with no lookup.
                startCamera()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_scan_failed),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // Promo code scanner
        else if (scannerMode == SCANNER_PROMO) {
            // The promo value is handed back through the shared view model, then the scanner pops
            // itself off.
            parkViewModel.scanResult = barcode.rawValue
            val directions = ScannerDirections.actionScannerPop()
            findNavController().safelyNavigate(directions)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callbacks drops their references to this fragment; the try swallows the
        // UninitializedPropertyAccessException thrown when no view was ever created and the
        // lateinit fields are unset.
        try {
            textureView.setSurfaceAvailable(null)
            viewFinderView.setViewReady(null)
        } catch (ignored: Exception) {
        }
    }
}
