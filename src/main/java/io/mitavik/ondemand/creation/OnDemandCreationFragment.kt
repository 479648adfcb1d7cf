package io.mitavik.ondemand.creation

import io.mitavik.repo.ondemand.domain.models.Restriction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.navGraphViewModels
import cd.DisplayErrorMapper
import ie.NavigationTarget
import ie.ScannerRouteFactory
import ie.ZoneNavigation
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.utils.DisplayError
import io.mitavik.core.theme.AppTheme
import io.mitavik.gatedbarcodescanner.TicketTakeoverActivity
import io.mitavik.ondemand.OnDemandIds
import io.mitavik.ondemand.confirmation.CreationAnalytics
import io.mitavik.ondemand.confirmation.PaymentChangeAnalyticsUseCase
import io.mitavik.ondemand.creation.components.AcceptedPaymentsSection
import io.mitavik.ondemand.creation.components.ConfirmationButtonSection
import io.mitavik.ondemand.creation.components.DurationBottomSheet
import io.mitavik.ondemand.creation.components.FreeParkingDialog
import io.mitavik.ondemand.creation.components.RestrictionsDialog
import io.mitavik.ondemand.creation.components.SignageZonesDialog
import io.mitavik.ondemand.creation.components.TicketTakeoverErrorDialog
import io.mitavik.ondemand.graph.OnDemandViewModel
import io.mitavik.repo.ondemand.data.source.remote.api.di.OnDemandProvider
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.vehicles.VehicleInjectorUtils
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.loading.Error
import io.mitavik.utils.viewmodel.ViewModelFactory
import ne.navigate

@ExperimentalMaterialApi
class OnDemandCreationFragment : BaseFragment() {
    companion object

    /**
     * The factory runs lazily on the first access of viewModel, so requireContext() only works
     * once the fragment is attached.
     */
    private val viewModel: OnDemandCreationViewModel by viewModels {
        val vehicleRepo = VehicleInjectorUtils.getVehicleRepo(requireContext())
        val onDemandRepo = OnDemandProvider.provideOnDemandRepo(requireContext())
        val creationAnalytics = CreationAnalytics(getAnalyticsLogger())
        val paymentChangeAnalytics = PaymentChangeAnalyticsUseCase(getAnalyticsLogger())
        // Scoped to the OnDemandIds.onDemandGraph back stack entry, so every destination in that
        // graph shares one OnDemandViewModel instance.
        val graphViewModel: OnDemandViewModel by navGraphViewModels(OnDemandIds.onDemandGraph) {
            ViewModelFactory(this, arguments) {
                OnDemandViewModel(onDemandRepo, vehicleRepo)
            }
        }

        ViewModelFactory(this, arguments) {
            OnDemandCreationViewModel(
                onDemandRepo,
                creationAnalytics,
                paymentChangeAnalytics,
                graphViewModel
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match the one the vehicle picker uses in setFragmentResult, or the
        // selection never arrives.
        setFragmentResultListener("selected_vehicle") { _, bundle ->
            handleVehicleResult(bundle)
        }

        setFragmentResultListener("selected_billing_method") { _, bundle ->
            handlePaymentResult(bundle)
        }

        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(
            false
        )
    }

    private fun handleVehicleResult(bundle: Bundle) {
        // A newly added vehicle is sent as the full object, while an existing one is sent by id
        // only. A missing or non-Vehicle value is ignored.
        val selectedVehicle = bundle.getSerializable("vehicle_value") as? Vehicle
        val selectedVehicleAdded = bundle.getBoolean("vehicle_added")
        selectedVehicle?.let {
            val action = if (selectedVehicleAdded) {
                CreationAction.VehicleSelected(vehicle = it)
            } else {
                CreationAction.VehicleIdSelected(vehicleId = it.vehicleId)
            }
            viewModel.submitAction(action)
        }
    }

    private fun handlePaymentResult(bundle: Bundle) {
        val selectedMethod =
            bundle.getSerializable("billing_method") as? BillingMethod
        selectedMethod?.let { method ->
            viewModel.submitAction(
                action = CreationAction.PaymentSelected(method = method)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle rather than window detachment,
            // so it is disposed in onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    OnDemandScreen(viewModel)
                }
            }
        }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun OnDemandScreen(viewModel: OnDemandCreationViewModel) {
        val uiState by viewModel.uiState.collectAsState()
        val sheetState =
            rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
        val scope = rememberCoroutineScope()
        val scrollState = rememberScrollState()
        var zoneLocation by remember { mutableStateOf(1f) }

        val events = remember {
            OnDemandCreationFragmentEvents(
                viewModel = viewModel,
                fragment = this,
                uiState = uiState,
                scope = scope,
                sheetState = sheetState,
                scrollState = scrollState
            )
        }

        // Hides the duration sheet whenever the zone options change, including the first
        // composition.
        LaunchedEffect(uiState.zoneState.zoneDetails()?.options()) {
            sheetState.hide()
        }

        // Also fires on first composition, so the view model is told the initial zone type even
        // when it is still null.
        LaunchedEffect(uiState.zoneState.zoneDetails()?.zoneType()) {
            this@OnDemandCreationFragment.viewModel.onZoneTypeChanged(
                uiState.zoneState.zoneDetails()?.zoneType()
            )
        }

        when (uiState.dialog) {
            CreationDialogType.FREE_PARKING -> {
                FreeParkingDialog(
                    mobileMessage = uiState.zoneState.parkingInfo().freeParkingMessage(),
                    onDismiss = { viewModel.submitAction(CreationAction.DialogDismissed) }
                )
            }

            CreationDialogType.SIGNAGE_ZONES -> {
                SignageZonesDialog(
                    zone = uiState.signageZones,
                    confidenceScore = events.getZoneLocation(),
                    onDismiss = { viewModel.submitAction(CreationAction.DialogDismissed) }
                )
            }

            // Only an ErrorDialog holding a single- or dual-button alert renders here. Any other
            // error shows nothing while the dialog type stays set.
            CreationDialogType.TICKET_TAKEOVER_ERROR -> {
                val error = uiState.error as? CreationDialog.ErrorDialog
                val displayError = error?.error
                when (displayError) {
                    is DisplayError.SingleButtonAlert -> {
                        TicketTakeoverErrorDialog(
                            title = displayError.title,
                            message = displayError.message,
                            confirmText = displayError.positiveButton,
                            onConfirm = { viewModel.submitAction(CreationAction.DialogDismissed) }
                        )
                    }

                    is DisplayError.DualButtonAlert -> {
                        TicketTakeoverErrorDialog(
                            title = displayError.title,
                            message = displayError.message,
                            dismissText = displayError.negativeButton,
                            confirmText = displayError.positiveButton,
                            onDismiss = { viewModel.submitAction(CreationAction.DialogDismissed) },
                            onConfirm = { viewModel.submitAction(CreationAction.DialogDismissed) }
                        )
                    }

                    else -> {}
                }
            }

            CreationDialogType.RESTRICTIONS -> {
                // With no restriction list, nothing is drawn even though the dialog type is
                // RESTRICTIONS.
                uiState.restrictions()?.list?.let { restrictions ->
                    RestrictionsDialog(
                        restrictions = restrictions,
                        onConfirm = {
                            determineNextScreen(
                                uiState.isShowAll,
                                uiState.zoneState.zoneDetails()!!.code(),
                                uiState.zoneState.zoneDetails()?.zoneType() ?: ZoneType.UNKNOWN
                            )

                            viewModel.submitAction(CreationAction.DialogDismissed)
                        },
                        onDismiss = { viewModel.submitAction(CreationAction.DialogDismissed) }
                    )
                }
            }

            else -> Unit
        }

        // The sheet's durations come from the current zone options and are null until zone details
        // load.
        DurationBottomSheet(
            sheetState,
            uiState.zoneState.zoneDetails()?.options()?.durations(),
            events.getDurationState(),
            events.getDurationHandler(),
            content = {
                AcceptedPaymentsSection(uiState.zoneState.zoneDetails()?.paymentOptions())
                ConfirmationButtonSection(uiState.zoneState.zoneDetails()?.options())
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 55 is the request code passed to startActivityForResult in openTicketTakeover. A result
        // code of 200 means success. Any other code acts only when the extras carry an Error under
        // "TTEC" and the fragment is still attached.
        if (requestCode == 55) {
            if (resultCode == 200) {
                handleSuccessfulTicketTakeover()
            } else {
                activity?.let {
                    data?.extras?.getParcelable<Error>("TTEC")
                        ?.let { error ->
                            handleFailedTicketTakeover(it, error = error)
                        }
                }
            }
        }
    }

    private fun determineNextScreen(
        showAll: Boolean,
        internalZoneCode: String,
        zoneType: ZoneType
    ) {
        // Without showAll, the zone type is ignored and the default destination is always used.
        if (!showAll) {
            navigate(NavigationTarget.defaultDestination())
        } else {
            when (zoneType) {
                // Zone types not listed here leave the user on this screen.
                ZoneType.STARTSTOP, ZoneType.START_DURATION ->
                    navigate(ZoneNavigation.zoneSessionDestination())

                ZoneType.EVAL -> openEval()
                ZoneType.AMANO -> openAmano()
                ZoneType.TICKET_TAKEOVER -> openTicketTakeover(internalZoneCode)
                else -> Unit
            }
        }
    }

    private fun handleSuccessfulTicketTakeover() {
        // Popping the whole on-demand graph, inclusive, means back from the ticket takeover screen
        // does not return to creation.
        ScannerRouteFactory.ticketTakeoverRoute().let { uri ->
            navigate(
                uri = uri,
                navOptions = NavOptions.Builder()
                    .setPopUpTo(
                        OnDemandIds.onDemandGraph,
                        inclusive = true,
                        saveState = false
                    )
                    .build()
            )
        }
    }

    private fun handleFailedTicketTakeover(context: Context, error: Error) {
        val displayError =
            DisplayErrorMapper.getDisplayError(context, error = error)

        // A title/message error becomes a toast. Alert errors go through view model state so the
        // dialog is drawn by OnDemandScreen under TICKET_TAKEOVER_ERROR.
        when (displayError) {
            is DisplayError.TitleMessageError -> {
                // show a toast
                Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
            }
            is DisplayError.SingleButtonAlert,
            is DisplayError.DualButtonAlert -> {
                // show a dialog
                viewModel.submitAction(
                    CreationAction.ShowDialog(
                        dialogType = CreationDialogType.TICKET_TAKEOVER_ERROR,
                        dialog = CreationDialog.ErrorDialog(displayError)
                    )
                )
            }

            else -> Unit
        }
    }

    private fun openAmano() {
        navigate(OnDemandIds.amano)
    }

    private fun openEval() {
        // Navigation happens only if camera permission is granted.
        requestCameraPermissionAndDo(permissionGranted = {
            ScannerRouteFactory.evalScannerRoute(0).let { uri ->
                navigate(
                    uri = uri
                )
            }
        })
    }

    private fun openTicketTakeover(internalZoneCode: String) {
        // Starting for result on the fragment, not the activity, routes the outcome to this
        // fragment's onActivityResult. "TTIZC" carries the internal zone code to the takeover
        // activity.
        requestCameraPermissionAndDo(permissionGranted = {
            with(requireActivity()) {
                val intent = Intent(this, TicketTakeoverActivity::class.java)
                intent.putExtra("TTIZC", internalZoneCode)
                this@OnDemandCreationFragment.startActivityForResult(intent, 55)
            }
        })
    }

    fun onCheckoutClick(
        showAll: Boolean,
        internalZoneCode: String,
        zoneType: ZoneType,
        restrictions: List<Restriction>?
    ) {
        // A null or empty list skips the restrictions dialog. Otherwise the dialog's confirm
        // button continues to determineNextScreen.
        if (restrictions.isNullOrEmpty()) {
            determineNextScreen(showAll, internalZoneCode, zoneType)
        } else {
            viewModel.submitAction(CreationAction.RestrictionsShown(CreationDialogType.RESTRICTIONS))
        }
    }
}
