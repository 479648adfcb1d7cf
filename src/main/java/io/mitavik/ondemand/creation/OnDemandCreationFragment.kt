/*
 * Hosts the Compose screen where a user sets up an on-demand parking session and routes them
 * onward once they check out. Vehicle and billing choices made on other screens come back as
 * fragment results, which are turned into CreationAction values and submitted to the view model.
 * The view model's uiState flow decides which dialog is shown and fills the duration bottom sheet.
 * Checkout goes either straight to determineNextScreen or through the restrictions dialog first.
 * That method picks login, a session screen, the scanner, the Amano screen or the ticket-takeover
 * activity, whose result comes back through onActivityResult.
 */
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
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import io.mitavik.routes.AuthAccountGlobalGraphDirections
import io.mitavik.routes.NavGlobalGraphDirections
import io.mitavik.routes.ScannerRouteFactory
import io.mitavik.routes.ZoneNavigation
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
import io.mitavik.utils.viewmodel.BaseViewModelFactory2

@OptIn(ExperimentalMaterialApi::class)
class OnDemandCreationFragment : BaseFragment() {
    companion object

    /**
     * The factory lambda runs only when viewModel is first read, so requireContext must succeed at
     * that point; the fragment must already be attached.
     */
    internal val viewModel: OnDemandCreationViewModel by viewModels {
        val vehicleRepo = VehicleInjectorUtils.getVehicleRepo(requireContext())
        val onDemandRepo = OnDemandProvider.provideOnDemandRepo(requireContext())
        val creationAnalytics = CreationAnalytics(analyticsLogger)
        val paymentChangeAnalytics = PaymentChangeAnalyticsUseCase(analyticsLogger)
        // Scoped to the OnDemandIds.onDemandNavGraph back stack entry, so every destination in that
        // graph shares one OnDemandViewModel instance.
        val graphViewModel = navGraphViewModels<OnDemandViewModel>(
            OnDemandIds.onDemandNavGraph,
            factoryProducer = OnDemandGraphViewModelFactoryProvider(this, onDemandRepo, vehicleRepo)
        )

        // The creator gets both repositories, both analytics helpers and the lazy graph view
        // model; the fragment and its arguments go to BaseViewModelFactory2 alongside it.
        BaseViewModelFactory2(
            this,
            arguments,
            creator = OnDemandCreationViewModelCreator(
                onDemandRepo,
                this,
                creationAnalytics,
                paymentChangeAnalytics,
                graphViewModel
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These keys must match the ones the vehicle and billing screens use when they set their
        // results; a listener registered here only receives results once the fragment is at least
        // STARTED.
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
        // The safe cast yields null when the extra is missing or has another type, and then no
        // action is submitted.
        val selectedVehicle = bundle.getSerializable("vehicle_value") as? Vehicle
        val selectedVehicleAdded = bundle.getBoolean("vehicle_added")
        selectedVehicle?.let {
            // A missing "vehicle_added" flag reads as false, so only the vehicle id is sent; when
            // it is true, the whole Vehicle object goes to the view model.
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
                action = CreationAction.PaymentSelected(billingMethod = method)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than the
            // fragment's, so it is rebuilt each time the view is recreated.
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
        // The State holder is kept alongside the delegated value so that OnDemandScreenEvents and
        // collectZoneLocation can read the latest state when they run, not a snapshot from an
        // earlier recomposition.
        val uiStateHolder = viewModel.uiState.collectAsState()
        val uiState by uiStateHolder
        val sheetState =
            rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
        val scope = rememberCoroutineScope()
        val scrollState = rememberScrollState()
        var zoneLocation by remember { mutableStateOf(1f) }

        // With no keys, remember builds the events object once per composition; it stays current
        // because it holds the state holder, not a state value.
        val events = remember {
            OnDemandScreenEvents(
                model = viewModel,
                fragment = this,
                state = uiStateHolder,
                scope = scope,
                bottomSheetState = sheetState,
                scrollState = scrollState
            )
        }

        // The key includes the first composition, so the sheet is hidden at start and again
        // whenever the zone's duration options change.
        LaunchedEffect(uiState.graphState.zone?.parkInfo?.durationOptions) {
            sheetState.hide()
        }

        // Also fires on first composition; the zone is logged once its type is known, and location
        // updates are collected until the zone type changes.
        LaunchedEffect(uiState.graphState.zone?.zoneType) {
            collectZoneLocation(uiStateHolder, this@OnDemandCreationFragment)
        }

        // At most one dialog is drawn per recomposition, and it is chosen only by dialogType.
        when (uiState.dialogType) {
            CreationDialogType.FREE_PARKING -> {
                FreeParkingDialog(
                    durationInMins = uiState.graphState.session.parkingTime,
                    onDismiss = { viewModel.submitAction(CreationAction.DialogDismissed) }
                )
            }

            CreationDialogType.SIGNAGE_ZONES -> {
                SignageZonesDialog(
                    signageZones = uiState.zoneList,
                    onSelection = events.onNewZoneClick,
                    onDismiss = { viewModel.submitAction(CreationAction.DialogDismissed) }
                )
            }

            CreationDialogType.TICKET_TAKEOVER_ERROR -> {
                // If the dialog is not an ErrorDialog, or its error is neither alert variant,
                // nothing is drawn even though the type is TICKET_TAKEOVER_ERROR.
                val error = uiState.dialog as? CreationDialog.ErrorDialog
                val displayError = error?.error
                when (displayError) {
                    is DisplayError.SingleButtonAlert -> {
                        TicketTakeoverErrorDialog(
                            title = displayError.title,
                            text = displayError.message,
                            positiveButton = displayError.positiveButton,
                            onConfirm = { viewModel.submitAction(CreationAction.DialogDismissed) }
                        )
                    }

                    is DisplayError.DualButtonAlert -> {
                        TicketTakeoverErrorDialog(
                            title = displayError.title,
                            text = displayError.message,
                            negativeButton = displayError.negativeButton,
                            positiveButton = displayError.positiveButton,
                            onCancel = { viewModel.submitAction(CreationAction.DialogDismissed) },
                            onConfirm = { viewModel.submitAction(CreationAction.DialogDismissed) }
                        )
                    }

                    else -> {}
                }
            }

            CreationDialogType.RESTRICTIONS -> {
                // When the restrictions list is null, no dialog appears for this type. On confirm,
                // navigation runs first and the dismiss action follows.
                uiState.restrictions?.restrictions?.let { restrictions ->
                    RestrictionsDialog(
                        restrictions = restrictions,
                        onConfirm = {
                            determineNextScreen(
                                uiState.isShowAll,
                                uiState.graphState.zone!!.internalZoneCode,
                                uiState.graphState.zone?.zoneType ?: ZoneType.UNKNOWN
                            )

                            viewModel.submitAction(CreationAction.DialogDismissed)
                        },
                        onDismiss = { viewModel.submitAction(CreationAction.DialogDismissed) }
                    )
                }
            }

            else -> Unit
        }

        // The sheet is always composed. The confirmation section receives a loading flag, true
        // while LoadingType.CONFIRMATION is in the set, and whether any dialog is currently shown.
        DurationBottomSheet(
            sheetState,
            uiState.graphState.zone?.parkInfo?.durationOptions,
            events.onDurationSelected,
            events.onDurationCancel,
            content = {
                AcceptedPaymentsSection(uiState.graphState.zone?.parkInfo?.paymentOptions)
                ConfirmationButtonSection(
                    uiState.graphState.pricing,
                    uiState.loadingTypes.contains(LoadingType.CONFIRMATION),
                    uiState.dialog != null,
                    uiState.graphState.zone?.zoneType,
                    {
                        // The lambda reads uiState when it is clicked. The !! on zone means a
                        // checkout with no loaded zone throws.
                        onCheckoutClick(
                            uiState.isShowAll,
                            uiState.graphState.zone!!.internalZoneCode,
                            uiState.graphState.zone?.zoneType ?: ZoneType.UNKNOWN,
                            uiState.restrictions?.restrictions
                        )
                    }
                )
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 55 is the request code passed in openTicketTakeover; results for any other code are
        // ignored here.
        if (requestCode == 55) {
            if (resultCode == 200) {
                handleSuccessfulTicketTakeover()
            } else {
                // Any result code other than 200 takes this branch. If the activity is gone, or no
                // Error parcel is stored under "TTEC", nothing happens.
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
        // Example: showAll false with an EVAL zone goes to login regardless of zone type; showAll
        // true with EVAL leads to the camera permission request and then the scanner.
        if (!showAll) {
            findNavController().navigate(AuthAccountGlobalGraphDirections.actionGlobalLogin())
        } else {
            when (zoneType) {
                ZoneType.STARTSTOP, ZoneType.START_DURATION ->
                    findNavController().navigate(ZoneNavigation.zoneSessionDestination())

                ZoneType.EVAL -> openEval()
                ZoneType.AMANO -> openAmano()
                ZoneType.TICKET_TAKEOVER -> openTicketTakeover(internalZoneCode)
                else -> Unit
            }
        }
    }

    /**
     * Popping the on-demand graph inclusively removes this screen and its siblings, so pressing
     * back from the parking session cannot return to creation.
     */
    private fun handleSuccessfulTicketTakeover() {
        NavGlobalGraphDirections.actionGlobalParkingSession().let { uri ->
            findNavController().navigate(
                uri,
                NavOptions.Builder()
                    .setPopUpTo(
                        OnDemandIds.onDemandNavGraph,
                        inclusive = true,
                        saveState = false
                    )
                    .build()
            )
        }
    }

    /**
     * The mapper turns the raw Error into one of the DisplayError variants, and that variant alone
     * picks toast or dialog.
     */
    private fun handleFailedTicketTakeover(context: Context, error: Error) {
        val displayError =
            DisplayErrorMapper.getDisplayError(context, error = error)

        // The toast shows error.message from the raw Error, not text from the mapped DisplayError.
        when (displayError) {
            is DisplayError.NoButtonError -> {
                // show a toast
                Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
            }
            is DisplayError.SingleButtonAlert,
            is DisplayError.DualButtonAlert -> {
                // show a dialog
                viewModel.submitAction(
                    CreationAction.ShowDialog(
                        type = CreationDialogType.TICKET_TAKEOVER_ERROR,
                        dialog = CreationDialog.ErrorDialog(displayError)
                    )
                )
            }

            else -> Unit
        }
    }

    private fun openAmano() {
        findNavController().navigate(OnDemandIds.amano)
    }

    private fun openEval() {
        // Both camera-based flows, this one and openTicketTakeover, wrap their navigation in
        // requestCameraPermissionAndDo.
        requestCameraPermissionAndDo {
            ScannerRouteFactory.createRoute(0).let { uri ->
                findNavController().navigate(
                    uri
                )
            }
        }
    }

    private fun openTicketTakeover(internalZoneCode: String) {
        requestCameraPermissionAndDo {
            with(requireActivity()) {
                val intent = Intent(this, TicketTakeoverActivity::class.java)
                // "TTIZC" carries the zone code to TicketTakeoverActivity.
                intent.putExtra("TTIZC", internalZoneCode)
                // Starting from the fragment, not the activity, sends the result back to this
                // fragment's onActivityResult with request code 55.
                this@OnDemandCreationFragment.startActivityForResult(intent, 55)
            }
        }
    }

    /**
     * Example: a null or empty restrictions list leads straight to determineNextScreen. Two
     * restrictions submit RestrictionsShown, and the next screen is chosen only after the user
     * confirms the restrictions dialog.
     */
    fun onCheckoutClick(
        showAll: Boolean,
        internalZoneCode: String,
        zoneType: ZoneType,
        restrictions: List<Restriction>?
    ) {
        if (restrictions.isNullOrEmpty()) {
            determineNextScreen(showAll, internalZoneCode, zoneType)
        } else {
            viewModel.submitAction(CreationAction.RestrictionsShown(CreationDialogType.RESTRICTIONS))
        }
    }
}
