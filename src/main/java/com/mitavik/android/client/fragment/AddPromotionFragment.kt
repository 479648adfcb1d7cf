/*
 * Lets a signed-in user type or scan a promotion code and apply it either to their account or to
 * an active parking session. The mode comes from the navigation argument parkingSessionId: a
 * positive id switches to session mode and loads the session's first action, which addPromotion
 * needs later. Scanning opens a scanner screen, and its result comes back through
 * parkViewModel.scanResult, which onResume copies into the input field. Server replies arrive
 * through callbacks, most of which check isAdded before touching the view, and errors are shown as
 * toasts.
 */
package com.mitavik.android.client.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.android.client.R
import com.mitavik.android.client.api.ActiveParkingPromotionCodeResponse
import com.mitavik.android.client.api.PromotionCodeResponse
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.android.client.api.repo.ParkingSessionRepo
import com.mitavik.android.client.databinding.FragmentPromotionAddBinding
import com.mitavik.android.client.fragment.gated.GatedParkingFragmentDirections
import com.mitavik.android.client.interfaces.PromotionAddCallback
import com.mitavik.android.client.interfaces.PromotionListCallback
import com.mitavik.ondemand.api.ParkingSessionResponse
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.zone.PromotionCode
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyNavigateUp
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.utils.extensions.viewLifecycle

class AddPromotionFragment : AppBaseFragment() {
    val args: AddPromotionFragmentArgs by navArgs()

    /**
     * First action of the loaded parking session. It stays null until getActiveSessionDetail
     * succeeds with at least one action, and while it is null a save in session mode sends
     * nothing.
     */
    private var mParkingSession: ActionInfo? = null

    private enum class AddMode {
        ACCOUNT,
        ACTIVE_SESSION
    }

    private var promoCodeAdded: String = ""
    /**
     * Defaults to ACCOUNT; only onViewCreated switches it to ACTIVE_SESSION.
     */
    private var mMode = AddMode.ACCOUNT

    private var binding: FragmentPromotionAddBinding by viewLifecycle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenRequiresAuth = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPromotionAddBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.save.setOnClickListener {
            addPromotion()
        }
        // The end icon of the code field starts the scan, so there is no separate scan button.
        binding.promoCameraLayout.setEndIconOnClickListener {
            onPromoScan()
        }

        val parkingSessionId = args.parkingSessionId
        // Zero or a negative id means no session was passed, so the screen stays in account mode.
        // For example, 0 keeps ACCOUNT, while 57 switches to ACTIVE_SESSION and loads session 57.
        if (parkingSessionId > 0) {
            mMode = AddMode.ACTIVE_SESSION
            showLoadingDialog()
            parkViewModel.getActiveSessionDetail(
                parkingSessionId,
                object : ParkingSessionRepo.ParkingSessionListener {
                    override fun onSuccess(response: ParkingSessionResponse?) {
                        // The reply can arrive after the fragment has been removed. Returning
                        // early keeps the callback from touching a view binding that no longer
                        // exists.
                        if (!isAdded) return
                        dismissLoadingDialog()
                        // A null response or an empty action list leaves mParkingSession null.
                        if (response?.actions?.isNotEmpty() == true) {
                            mParkingSession = response.actions[0]
                        }
                    }

                    override fun onError(errorMessage: String) {
                        if (!isAdded) return
                        dismissLoadingDialog()
                        // Session load failures are reported through the zone view model's toast
                        // LiveData rather than a direct Toast.
                        zoneViewModel.value
                            .toastLiveData.value = errorMessage
                    }
                },
            )
        }
    }

    private fun showLoadingDialog() {
        binding.addPromotionProgress.visibility = View.VISIBLE
    }

    private fun dismissLoadingDialog() {
        binding.addPromotionProgress.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the scanner, so a pending scan
        // result is moved into the field each time.
        val scanned = parkViewModel.scanResult
        if (!scanned.isNullOrEmpty()) {
            promoCodeAdded = scanned
            // Cleared so that the same scan is not written into the field again on a later resume.
            parkViewModel.scanResult = ""
            binding.promotionCode.setText(promoCodeAdded)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_bar_save, menu)
    }

    private fun addPromotion() {
        if (mMode == AddMode.ACTIVE_SESSION) {
            // Saving needs both a loaded session action with applied discounts and that action's
            // id. If any of these is missing, the click does nothing.
            mParkingSession?.priceDetail?.appliedDiscounts?.let { discounts ->
                val actionId = mParkingSession?.id ?: return@let
                parkViewModel.addActiveParkingPromotionCode(
                    actionId,
                    binding.promotionCode.text.toString(),
                    discounts,
                    object : MitaVikRepo.Companion.ActiveParkingPromotionCallback {
                        override fun onSuccess(response: ActiveParkingPromotionCodeResponse) {
                            if (!isAdded) return
                            // A successful call can still carry a rejected code. In that case its
                            // error message is shown and the screen stays open.
                            if (response.hasAddPromoErrors()) {
                                zoneViewModel.value.toastLiveData
                                    .value = response.addPromoErrors?.message
                            } else {
                                findNavController().safelyPopBackStack()
                            }
                        }

                        override fun onError(errorMessage: String) {
                            zoneViewModel.value
                                .toastLiveData.value = errorMessage
                        }
                    },
                )
            }
        } else {
            parkViewModel.addPromotion(
                binding.promotionCode.text.toString(),
                object : PromotionAddCallback {
                    override fun onSuccess(response: PromotionCodeResponse) {
                        if (!isAdded) return
                        // With a selected zone, that zone's promotions are reloaded before
                        // leaving. Without one, the screen just navigates up.
                        val zoneCode = parkViewModel.currentZoneSelected.internalZoneCode
                        if (zoneCode != null) {
                            loadPromotion(response, zoneCode)
                        } else {
                            findNavController().safelyNavigateUp()
                        }
                    }

                    override fun onError(errorMessage: String) {
                        if (!isAdded) return
                        // The server's error text is ignored here, and a fixed invalid-code
                        // message is shown instead.
                        zoneViewModel.value
                            .toastLiveData.value = getString(R.string.error_invalid_promo)
                    }
                },
            )
        }
    }

    /**
     * Runs after the account-mode add call succeeds. Only an errorType of "Added" counts as
     * success. In that case the zone's promotion list is fetched and stored in parkViewModel; when
     * it is not empty, it becomes the active request's selected discounts, and then the screen is
     * popped. Any other errorType shows its message as a long toast and keeps the screen open.
     */
    fun loadPromotion(
        promotionCodeResponse: PromotionCodeResponse,
        internalZoneCode: String,
    ) {
        // if promo was added without errors - load promotion list
        if (promotionCodeResponse.addPromoErrors.errorType == "Added") {
            parkViewModel.loadZonePromotions(
                internalZoneCode,
                object : PromotionListCallback {
                    override fun onSuccess(promo: ArrayList<PromotionCode>) {
                        if (!isAdded) return
                        parkViewModel.activePromotionCodes = promo
                        // An empty list leaves the active request's previously selected discounts
                        // unchanged.
                        if (parkViewModel.activePromotionCodes.size > 0) {
                            parkViewModel.activeRequest.selectedDiscounts =
                                parkViewModel.getActiveDiscountList()
                        }
                        findNavController().safelyPopBackStack()
                    }

                    override fun onError() {
                        if (!isAdded) return
                        dismissLoadingDialog()
                        Toast.makeText(
                            context,
                            getString(R.string.error_loading_promotions),
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                },
            )
        } else {
            dismissLoadingDialog()
            Toast.makeText(
                context,
                promotionCodeResponse.addPromoErrors.message,
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    /**
     * Opens a scanner only when camera permission is already granted. The feature flag picks the
     * newer scanner route, otherwise the older route is used, and both routes pass the same
     * argument 2. Without the permission, nothing happens, and this method does not request it.
     */
    private fun onPromoScan() {
        activity?.let { activity ->
            val withBarcodeSupport =
                ConfigBehavior.isFeatureEnabled(FeatureFlag.USE_CAMERA_ANALYZER_LIB)
            val context: Context = activity

            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA,
                ) == PackageManager.PERMISSION_GRANTED &&
                withBarcodeSupport
            ) {
                // Use the new scanner when the camera analyzer feature is enabled
                val action =
                    GatedParkingFragmentDirections
                        .actionGlobalNewScanner(2)

                findNavController().safelyNavigate(action)
            } else if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val action =
                    GatedParkingFragmentDirections
                        .actionGlobalScanner(2)

                findNavController().safelyNavigate(action)
            }
        }
    }
}
