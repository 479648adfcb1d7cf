/*
 * Turns the camera's barcode stream into a ticket takeover session for the zone code read from
 * saved state. The init block reads the zone code and starts one long-running collection of
 * analyzer results. A frame with exactly one barcode goes to processBarcode, which opens a session
 * and hands its id to getTicketStatus. Outcomes reach the screen only as view effects:
 * Loading(true), then Loading(false) and a final ScanResult, with a matching analytics event for
 * each. The zone code is written once in init and read by processBarcode; the collection job is
 * cancelled in onCleared.
 */
package io.mitavik.gatedbarcodescanner

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.mitavik.analytics.events.AnalyticsEvent
import io.mitavik.analytics.events.AnalyticsEvents
import io.mitavik.analytics.firebase.FirebaseAnalyticsEventLogger
import io.mitavik.cameraanalyzer.analyzers.Analyzer
import io.mitavik.cameraanalyzer.analyzers.Barcode
import io.mitavik.networking.repo.TicketTakeoverRepo
import io.mitavik.networking.shared.BarcodeType
import io.mitavik.networking.shared.TicketTakeoverStatus
import io.mitavik.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * backPressureInterval defaults to 350 and is only passed on to BaseViewModel; the state type is
 * Unit and the action type is Nothing.
 */
class TicketTakeoverViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    backPressureInterval: Long = 350L,
    private val ticketTakeoverRepo: TicketTakeoverRepo,
    private val barcodeAnalyzer: Analyzer<List<Barcode>>,
    private val analyticsEventLogger: FirebaseAnalyticsEventLogger
) : BaseViewModel<Nothing, Unit, TicketTakeoverViewEffect>(handle, dispatcher, backPressureInterval) {
    /**
     * Stays uninitialized when saved state has no "TTIZC" entry, so every read must go through the
     * isInitialized check in processBarcode.
     */
    private lateinit var internalZoneCode: String
    /**
     * Runs on operationScope rather than viewModelScope, so onCleared cancels it by hand.
     */
    private val longRunningJob: Job

    init {
        // Without a zone code no session can be created, so report a failure right away
        handle.get<String>("TTIZC")?.let {
            internalZoneCode = it
        } ?: run {
            // Launched on the given dispatcher, so the failure is reported as a view effect like
            // every other scan result.
            viewModelScope.launch(dispatcher) {
                updateViewEffect(TicketTakeoverViewEffect.ScanResult.SessionFailed(TicketTakeoverRepo.GenericError))
            }
        }

        analyticsEventLogger.log(AnalyticsEvents.TicketTakeoverScanStarted)

        // distinctUntilChanged drops consecutive equal emissions, so repeated equal analyzer
        // results reach collect only once.
        longRunningJob = operationScope.launch(dispatcher) {
            barcodeAnalyzer.getAnalysisStream()
                .distinctUntilChanged()
                .collect {
                    // Frames with no result or an empty list are ignored and scanning continues.
                    if (it.hasResult && it.result.isNotEmpty()) {
                        // With two or more barcodes nothing is sent to the repo; the user gets
                        // TooManyBarcodes instead.
                        if (it.result.size > 1) {
                            analyticsEventLogger.log(AnalyticsEvents.TicketTakeoverScanFailed, AnalyticsEvent.createBundleWithErrorCode("GPK-9001"))
                            updateViewEffect(TicketTakeoverViewEffect.ScanResult.TooManyBarcodes)
                        } else {
                            val barcode = it.result.first()
                            processBarcode(barcode.rawValue, barcode.format.toBarcodeType())
                        }
                    }
                }
        }
    }

    private fun processBarcode(barcodeValue: String, barcodeType: BarcodeType) {
        // Unrecognized formats are dropped silently and scanning goes on.
        // Without a zone code the failure was already reported, so barcodes are dropped as well.
        if (barcodeType == BarcodeType.UNKNOWN || !::internalZoneCode.isInitialized) return

        // Loading(true) goes out before the request, and each branch below, or in getTicketStatus,
        // sends Loading(false) before its ScanResult.
        viewModelScope.launch(dispatcher) {
            updateViewEffect(TicketTakeoverViewEffect.Loading(true))
            ticketTakeoverRepo.createTicketTakeoverSession(internalZoneCode, barcodeValue, barcodeType).collect {
                when {
                    // The status check runs inside this same coroutine, so the status flow is
                    // collected before this flow continues.
                    it.hasResult -> getTicketStatus(it.result!!)
                    it.hasException -> {
                        updateViewEffect(TicketTakeoverViewEffect.Loading(false))
                        updateViewEffect(TicketTakeoverViewEffect.ScanResult.SessionFailed(TicketTakeoverRepo.GenericError))
                        analyticsEventLogger.log(AnalyticsEvents.TicketTakeoverScanFailed)
                    }
                    it.hasError -> {
                        updateViewEffect(TicketTakeoverViewEffect.Loading(false))
                        updateViewEffect(TicketTakeoverViewEffect.ScanResult.SessionFailed(it.error))
                        analyticsEventLogger.log(AnalyticsEvents.TicketTakeoverScanFailed, AnalyticsEvent.createBundleWithErrorCode(it.error.code))
                    }
                }
            }
        }
    }

    private suspend fun getTicketStatus(sessionId: String) {
        ticketTakeoverRepo.getTicketTakeoverSessionStatus(sessionId).collect {
            when {
                it.hasResult -> {
                    // Only SESSION_STARTED counts as success; every other status ends with
                    // GenericError on screen.
                    if (it.result == TicketTakeoverStatus.SESSION_STARTED) {
                        updateViewEffect(TicketTakeoverViewEffect.Loading(false))
                        updateViewEffect(TicketTakeoverViewEffect.ScanResult.SessionStarted)
                        analyticsEventLogger.log(AnalyticsEvents.TicketTakeoverScanSucceeded)
                    } else {
                        // SESSION_FAILED is logged with an error code, and any other status is
                        // logged without one.
                        if (it.result == TicketTakeoverStatus.SESSION_FAILED) {
                            analyticsEventLogger.log(AnalyticsEvents.TicketTakeoverScanFailed, AnalyticsEvent.createBundleWithErrorCode("GPK-408"))
                        } else {
                            analyticsEventLogger.log(AnalyticsEvents.TicketTakeoverScanFailed)
                        }
                        updateViewEffect(TicketTakeoverViewEffect.Loading(false))
                        updateViewEffect(TicketTakeoverViewEffect.ScanResult.SessionFailed(TicketTakeoverRepo.GenericError))
                    }
                }
                // Unlike processBarcode, error is checked before exception here; this order
                // matters only if both flags are set.
                it.hasError -> {
                    updateViewEffect(TicketTakeoverViewEffect.Loading(false))
                    updateViewEffect(TicketTakeoverViewEffect.ScanResult.SessionFailed(it.error))
                    analyticsEventLogger.log(AnalyticsEvents.TicketTakeoverScanFailed, AnalyticsEvent.createBundleWithErrorCode(it.error.code))
                }
                it.hasException -> {
                    updateViewEffect(TicketTakeoverViewEffect.Loading(false))
                    updateViewEffect(TicketTakeoverViewEffect.ScanResult.SessionFailed(TicketTakeoverRepo.GenericError))
                    analyticsEventLogger.log(AnalyticsEvents.TicketTakeoverScanFailed)
                }
            }
        }
    }

    /**
     * No view state is kept; all output goes through view effects.
     */
    override fun initViewState() {}

    /**
     * With Nothing as the input type, this method can never be called.
     */
    override fun action(input: Nothing) {}

    override fun onCleared() {
        super.onCleared()
        // Stops the analyzer collection once the view model is cleared, so no more barcodes are
        // processed.
        longRunningJob.cancel()
    }
}
