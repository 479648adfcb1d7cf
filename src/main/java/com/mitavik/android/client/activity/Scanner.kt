/*
 * Shows a full-screen camera barcode scanner and handles each decoded code according to a mode
 * taken from the navigation arguments. The view is built in onCreateView and the mode is copied in
 * onViewCreated. The camera runs between onResume and onPause, and this fragment is registered as
 * the result handler, so handleResult receives every scan. Gated mode starts an off-street ticket
 * session with the code, zone mode looks the code up as a zone, and promo mode stores the code in
 * the shared parkViewModel and leaves the screen.
 */
package com.mitavik.android.client.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.zxing.Result
import com.mitavik.android.client.R
import com.mitavik.android.client.api.OffstreetSessionInfo
import com.mitavik.android.client.api.repo.ParkingSessionRepo
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.interfaces.ZoneListQueryCallback

import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyPopBackStack

import kotlin.annotation.AnnotationRetention

import me.dm7.barcodescanner.zxing.ZXingScannerView

class Scanner : AppBaseFragment(), ZXingScannerView.ResultHandler,
    ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Created in onCreateView and null before that, which is why the lifecycle and result methods
     * use null-safe calls.
     */
    private var mScannerView: ZXingScannerView? = null

    /**
     * Holds one of the companion constants, but the annotation has source retention only, so
     * nothing checks the value at run time. It stays 0, the gated mode, until onViewCreated copies
     * the argument in. Any other value matches no branch in handleResult, so the scan is ignored.
     */
    @ScannerMode
    var scannerMode: Int = 0

    val scannerArgs: ScannerArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mScannerView = ZXingScannerView(activity)
        // The cast cannot fail because the field was assigned on the line above. It only turns the
        // nullable field into the non-null View that this override must return.
        return mScannerView as ZXingScannerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scannerMode = scannerArgs.scanType
        // The camera starts in onResume, which runs after scannerMode is set, so the first result
        // is routed with the right mode. The camera is stopped in onPause.
    }

    override fun onResume() {
        super.onResume()
        startCapture()
    }

    private fun startCapture() {
        // The handler is set again on every resume, so scans made after a pause still reach
        // handleResult.
        mScannerView?.setResultHandler(this)
        mScannerView?.startCamera()
    }

    override fun onPause() {
        super.onPause()
        mScannerView?.stopCamera()
    }

    /**
     * A null result only shows the failure message and does not resume the preview.
     */
    override fun handleResult(rawResult: Result?) {
        if (rawResult != null) {
            when (scannerMode) {
                SCANNER_GATED -> {
                    // The scan is stored and the screen left only once the session has started.
                    // Popping up to nav_graph, as the action does, keeps Back from returning to
                    // the zone and leaves the sessions screen at the root, outside the map tab.
                    parkViewModel.startOffstreetTicketParking(rawResult.text, object: ParkingSessionRepo.OffstreetSessionStartListener {
                        override fun onSuccess(responseInfo: OffstreetSessionInfo) {
                            // The code is saved only after the session start succeeds, so a failed
                            // start leaves the earlier scanResult in place.
                            parkViewModel.scanResult = rawResult.text
                            val direction = ScannerDirections.actionGlobalParkingSessionFragment()
                            findNavController().safelyNavigate(
                                direction,
                                NavOptions.Builder().setPopUpTo(R.id.nav_graph, false).build())
                        }

                        override fun onError(error: String) {
                            // On failure the scanner screen is closed first, and then the error
                            // text from the callback is shown.
                            findNavController().safelyPopBackStack()
                            Toast.makeText(context, error, Toast.LENGTH_LONG).show()
                        }
                    })
                }
                SCANNER_ZONE -> {
                    // Check if its a parking Zone being scanned
                    if (rawResult.text.contains("go.app.example/qr/")) {
                        // The zone code is everything after the last "/qr/"
                        val qrCode = rawResult.text.substring(
                            rawResult.text.lastIndexOf(
                                "/qr/"
                            ) + 4
                        )

                        parkViewModel.getZoneForQRCode(qrCode, object : ZoneListQueryCallback {
                            override fun onSuccess(zoneList: java.util.ArrayList<Zone>) {
                                // The emptiness check guarantees that firstOrNull returns a zone
                                // here. Only that first zone is opened, together with the code
                                // that found it.
                                if(zoneList.isNotEmpty()) {
                                    safelyOpenZone(zoneList.firstOrNull(), qrCode, "Scanner")
                                } else {
                                    findNavController().safelyPopBackStack()
                                    Toast.makeText(context, getString(R.string.error_scanner_no_zones_found), Toast.LENGTH_LONG).show()
                                }
                            }

                            override fun onError(errorMessage: String) {
                                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                                // Inside the callback object a plain this would mean the
                                // ZoneListQueryCallback, so the fragment is named explicitly. It
                                // is registered again as the result handler while the preview
                                // restarts for another try.
                                mScannerView?.resumeCameraPreview(this@Scanner)
                            }
                        })
                    } else {
                        // A code without the zone marker is rejected without a lookup, and the
                        // preview resumes so the user can scan again.
                        Toast.makeText(context, getString(R.string.error_scan_failed), Toast.LENGTH_LONG).show()
                        mScannerView?.resumeCameraPreview(this)
                    }
                }
                SCANNER_PROMO -> {
                    // Promo codes are stored exactly as read, with no format check, before the
                    // screen is left.
                    parkViewModel.scanResult = rawResult.text
                    findNavController().safelyNavigate(ScannerDirections.actionScannerPop())
                }
            }
        } else {
            resultLost()
        }
    }

    private fun resultLost() {
        Toast.makeText(context, getString(R.string.error_scan_failed), Toast.LENGTH_LONG).show()
    }

    companion object {
        @Retention(AnnotationRetention.SOURCE)
        annotation class ScannerMode
        /**
         * These values are compared against scannerMode in handleResult, and they arrive through
         * scannerArgs.scanType.
         */
        const val SCANNER_GATED = 0
        const val SCANNER_ZONE = 1
        const val SCANNER_PROMO = 2
    }
}
