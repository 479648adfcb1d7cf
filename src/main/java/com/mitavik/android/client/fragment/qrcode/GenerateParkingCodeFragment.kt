/*
 * Shows a parking QR code fetched from the on-demand repository and regenerates it on a repeating
 * 4-second timer. After the view is created, checkQRCode shows the spinner and requests a code. If
 * the response says the user is already parked, the fragment navigates to the parking session
 * screen. Otherwise it draws the serial as a 400x400 bitmap and starts the timer, whose every
 * finish calls updateQRCode to redraw or, once parked, navigate away and cancel. countDownTimer is
 * shared by checkQRCode, the timer itself, updateQRCode and onDestroy.
 */
package com.mitavik.android.client.fragment.qrcode

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.databinding.FragmentGenerateParkingCodeBinding
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.ondemand.api.OnDemandInjectorUtils
import io.mitavik.barcode.Code
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.viewmodel.BaseViewModelFactory2

class GenerateParkingCodeFragment : AppBaseFragment() {
    /**
     * Assigned in onCreateView; every method below reads it, so they must run only while the view
     * exists.
     */
    var binding: FragmentGenerateParkingCodeBinding by viewLifecycle()
    /**
     * Created only when the first response is not parked; until then it is null and the cancel
     * calls do nothing.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * The factory ignores its two lambda parameters and builds the view model around the
     * repository taken from the context, on first access of the view model.
     */
    private val generateParkingCodeViewModel by viewModels<GenerateParkingCodeViewModel> {
        val onDemandRepository = OnDemandInjectorUtils.getOnDemandRepo(requireContext())
        BaseViewModelFactory2(this, arguments) { _, _ ->
            GenerateParkingCodeViewModel(onDemandRepository)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGenerateParkingCodeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoadingDialog()
        checkQRCode()
    }

    private fun showLoadingDialog() {
        with(binding.qrProgress) {
            visibility = View.VISIBLE
        }
    }

    private fun dismissLoadingDialog() {
        with(binding.qrProgress) {
            visibility = View.GONE
        }
    }

    @SuppressLint("NullSafeMutableLiveData")
    private fun checkQRCode() {
        showLoadingDialog()
        // Each call returns a fresh LiveData, so this observer sees only this request's result,
        // and it is dropped when the view is destroyed.
        generateParkingCodeViewModel.generateQRCode().observe(viewLifecycleOwner) { response ->
            response.success?.let { qr ->
                dismissLoadingDialog()
                // When parked, no code is drawn and no timer is started.
                if (qr.parked) {
                    NavHostFragment.findNavController(this)
                        .navigate(NavGraphDirections.actionGlobalParkingSessionFragment())
                } else {
                    qr.serial?.let { showQRCode(it) }

                    // Refreshes the code every few seconds while the fragment is attached and has a view
                    countDownTimer = object : CountDownTimer(4000, 1000) {
                        // Ticks are ignored; only onFinish matters, giving one refresh per 4000
                        // ms.
                        override fun onTick(millisUntilFinished: Long) {
                            // do nothing
                        }

                        override fun onFinish() {
                            // Once the fragment is no longer added or its view is gone, the loop
                            // stops itself instead of restarting.
                            if (isAdded && view != null) {
                                updateQRCode()
                                // Restarting the same timer schedules the next refresh 4000 ms
                                // later, so refreshes repeat until something cancels it.
                                countDownTimer?.start()
                            } else {
                                cancel()
                            }
                        }
                    }.also { it.start() }
                }
            }

            response.error?.let { error ->
                error.message?.let { message ->
                    dismissLoadingDialog()
                    // The error text is shown through the toast LiveData, and the idling resource
                    // is marked idle so waiting tests can continue.
                    zoneViewModel.value?.toastLiveData?.value = message
                    idlingResource?.setIdleState(true)
                }
            }
        }
    }

    @SuppressLint("NullSafeMutableLiveData")
    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending onFinish from refreshing after the fragment is destroyed.
        countDownTimer?.cancel()
    }

    private fun showQRCode(serial: String) {
        val bitmap =
            if (ConfigBehavior.isFeatureEnabled(FeatureFlag.INHOUSE_BITMAP_CODE_GENERATION)) {
                Code.QRCode.generate(serial, 400, 400)
            } else {
                val barcodeEncoder = BarcodeEncoder()
                barcodeEncoder.encodeBitmap(
                    serial,
                    BarcodeFormat.QR_CODE, 400, 400
                )
            }

        binding.generateParkingCodeImage.setImageBitmap(bitmap)
    }

    @SuppressLint("NullSafeMutableLiveData")
    private fun updateQRCode() {
        // Called from the timer's onFinish, just before the timer is restarted; the response
        // arrives asynchronously.
        generateParkingCodeViewModel.generateQRCode().observe(viewLifecycleOwner) { response ->
            response.success?.let { qr ->
                dismissLoadingDialog()
                if (qr.parked) {
                    NavHostFragment.findNavController(this)
                        .navigate(NavGraphDirections.actionGlobalParkingSessionFragment())
                    idlingResource?.setIdleState(true)
                    // Because onFinish has already restarted the timer by the time this response
                    // arrives, this cancel stops that restarted run and ends the refresh loop.
                    countDownTimer?.cancel()
                } else {
                    qr.serial?.let { showQRCode(it) }
                }
            }
            // Marks idle on every response, success or error.
            idlingResource?.setIdleState(true)
            response.error?.let { error ->
                error.message?.let { message ->
                    dismissLoadingDialog()
                    zoneViewModel.value?.toastLiveData?.value = message
                    idlingResource?.setIdleState(true)
                }
            }
        }
    }
}
