/*
 * Shows a QR code for a parking serial and polls until the server reports the user as parked, then
 * navigates to the scanner route. onViewCreated shows the loading overlay and calls checkQRCode,
 * which observes the view model's LiveData. On a non-parked result it draws the serial as a bitmap
 * and starts a repeating CountDownTimer. Each time the timer finishes, updateQRCode observes a
 * fresh LiveData and the timer restarts, while a parked result navigates and cancels it. Errors
 * hide the overlay and show a toast, and onDestroyView cancels the timer.
 */
package io.mitavik.ondemand.legacy.qrcode

import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import barcode.qr.QrCodeUtils
import com.mitavik.ondemand.legacy.api.OnDemandInjectorUtils
import routes.ScannerRouteFactory
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.ondemand.OnDemandIds
import io.mitavik.ondemand.databinding.FragmentGenerateParkingCodeBinding
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.ui.testing.IdlingState
import io.mitavik.utils.extensions.viewBinding
import io.mitavik.utils.viewmodel.ViewModelFactory
import navigation.FragmentNavigator2

class GenerateParkingCodeFragment : BaseFragment() {
    /**
     * Readable from outside but set only here; it stays null until the first non-parked result
     * arrives.
     */
    var countDownTimer: CountDownTimer? = null
        private set

    /**
     * The factory lambda runs only when the view model is first accessed, so requireContext is
     * called after the fragment is attached.
     */
    private val generateParkingCodeViewModel: GenerateParkingCodeViewModel by viewModels {
        val onDemandRepo = OnDemandInjectorUtils.getOnDemandRepo(requireContext())
        ViewModelFactory(creator = { _, _ ->
            GenerateParkingCodeViewModel(onDemandRepo)
        }, fragment = this, bundle = arguments)
    }

    var binding: FragmentGenerateParkingCodeBinding by viewBinding()

    private fun checkQRCode() {
        showLoadingDialog()
        // Marks the idling resource as waiting so UI tests hold until the observer below sets it
        // back to RESUMED.
        idlingResource?.setState(IdlingState.WAITING)
        generateParkingCodeViewModel.generateQRCodeLiveData().observe(viewLifecycleOwner) { resource ->
            idlingResource?.setState(IdlingState.RESUMED)
            resource.success?.let {
                dismissLoadingDialog()
                // A parked result navigates away without creating a timer, so no polling starts.
                if (it.parked) {
                    navigateOnParked()
                } else {
                    it.serial?.let { serial ->
                        val qrCode: Bitmap = QrCodeUtils.getQrCodeBitmap(serial, 400, 400)
                        binding.qrCode.setImageBitmap(qrCode)
                    }

                    // With a 4000 ms duration and a 1000 ms interval, onTick fires three or four
                    // times but does nothing, so the timer acts as a 4-second delay. onFinish
                    // restarts the same instance, which gives a refresh roughly every 4 seconds
                    // until it is cancelled.
                    countDownTimer = object : CountDownTimer(4000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            // If the fragment is no longer added, the timer is cancelled rather
                            // than restarted, which ends the polling loop.
                            if (isAdded) {
                                updateQRCode()
                                countDownTimer?.start()
                            } else {
                                cancel()
                            }
                        }
                    }.start()
                }
            }
            // An error hides the overlay and shows a toast. A resource with neither a success
            // value nor an error message leaves the overlay unchanged.
            resource.error?.message?.let { onError(it) }
        }
    }

    private fun dismissLoadingDialog() {
        binding.loadingFrameLayout.visibility = View.GONE
    }

    // With the new on-demand flow enabled, pops back inclusively before navigating
    private fun navigateOnParked() {
        // Both branches open the same scanner route, and only the first also pops the back stack
        // up to and including OnDemandIds.popUpDestination.
        if (ConfigBehavior.n(FeatureFlag.NEW_ONDEMAND_ENABLED)) {
            FragmentNavigator2.navigate(this,
                ScannerRouteFactory.createRoute(),
                NavOptions.Builder().setPopUpTo(OnDemandIds.popUpDestination, true).build())
        } else {
            NavHostFragment
                .findNavController(this)
                .navigate(ScannerRouteFactory.createRoute())
        }
    }

    private fun onError(message: String) {
        dismissLoadingDialog()
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private fun showLoadingDialog() {
        binding.loadingFrameLayout.visibility = View.VISIBLE
    }

    /**
     * Unlike checkQRCode, this does not redraw the bitmap; it only checks whether the user is now
     * parked. When parked, it navigates and cancels the timer so that onFinish no longer keeps
     * polling.
     */
    private fun updateQRCode() {
        idlingResource?.setState(IdlingState.WAITING)
        generateParkingCodeViewModel.generateQRCodeLiveData().observe(viewLifecycleOwner) { resource ->
            idlingResource?.setState(IdlingState.RESUMED)
            resource.success?.let {
                dismissLoadingDialog()
                if (it.parked) {
                    navigateOnParked()
                    // Cancels through the field because this callback runs outside the timer
                    // object, and a null timer is simply skipped.
                    countDownTimer?.cancel()
                }
            }
            resource.error?.message?.let { onError(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGenerateParkingCodeBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any pending timer so it cannot call back once the view is gone; onViewCreated
        // starts polling again.
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoadingDialog()
        checkQRCode()
    }
}
