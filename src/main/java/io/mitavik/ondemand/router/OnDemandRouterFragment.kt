/*
 * Shows a transparent, non-cancellable dialog with only a spinner while a router view model
 * decides where the on-demand flow goes next. The router view model wraps an OnDemandViewModel
 * stored in the on-demand nav graph's back stack entry, so the next screens in that graph share
 * its state. Navigation effects are collected only while the fragment is started. A non-null
 * closeEvent in the UI state pops back. A 30-second timer, started on resume and cancelled on
 * pause, also pops back if it runs out.
 */
package io.mitavik.ondemand.router

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.mitavik.core.theme.AppTheme
import io.mitavik.ondemand.OnDemandIds
import io.mitavik.ondemand.OnDemandNavigation
import io.mitavik.ondemand.OnDemandScreen
import io.mitavik.ondemand.graph.OnDemandViewModel
import io.mitavik.repo.ondemand.data.source.remote.api.di.OnDemandProvider
import io.mitavik.repo.payments.PaymentInjectorUtils
import io.mitavik.repo.vehicles.VehicleInjectorUtils
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import io.mitavik.utils.extensions.navigateBack

class OnDemandRouterFragment : DialogFragment() {
    val navArgs by navArgs<OnDemandRouterArgs>()

    /**
     * Scoped to this fragment's own store. The factory runs on first access, which happens in
     * onCreate when the effect flow is collected.
     */
    private val routerViewModel: OnDemandRouterViewModel by createViewModelLazy(
        viewModelClass = OnDemandRouterViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            val onDemandRepo = OnDemandProvider.provideOnDemandRepo(requireContext())
            val onDemandStartGraphEntry = lazy { findNavController().getBackStackEntry(OnDemandIds.onDemandNavGraph) }
            val onDemandStartGraphVM: OnDemandViewModel by createViewModelLazy(
                viewModelClass = OnDemandViewModel::class,
                storeProducer = { onDemandStartGraphEntry.value.viewModelStore },
                factoryProducer = {
                    BaseViewModelFactory2(this, arguments) { _, _ ->
                        val paymentRepo = PaymentInjectorUtils.getPaymentRepo(requireContext())
                        val vehicleRepo = VehicleInjectorUtils.getVehicleRepo(requireContext())
                        OnDemandViewModel(
                            onDemandRepo = onDemandRepo,
                            vehicleRepo = vehicleRepo,
                            paymentRepo = paymentRepo,
                        )
                    }
                },
            )

            BaseViewModelFactory2(this, arguments) { _, dispatcher ->
                val routerParams = RouterViewModelParams.Start(
                    zoneId = navArgs.zone!!,
                    licensePlate = navArgs.licensePlate!!,
                    guestPassCode = navArgs.guestPassCode ?: "",
                )
                // Start params come from the nav args. A missing guest pass code is passed as an
                // empty string rather than null.
                OnDemandRouterViewModel(
                    graphViewModel = onDemandStartGraphVM,
                    onDemandRepo = onDemandRepo,
                    startParams = routerParams,
                    dispatcher = dispatcher,
                )
            }
        },
    )

    /**
     * The interval equals the total duration, so only onFinish does any work.
     */
    private val timeoutTimer = object : CountDownTimer(30_000L, 30_000L) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // The fragment may already be detached when the timer fires, and findNavController
            // needs an attached fragment.
            if (!isAdded) return
            findNavController().navigateBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Leaves at once when either required argument is null or blank.
        if (navArgs.zone.isNullOrBlank() || navArgs.licensePlate.isNullOrBlank()) {
            findNavController().navigateBack()
        }

        val lifeCycle = this.lifecycle
        // flowWithLifecycle handles events only while at least STARTED and restarts collection on
        // each start.
        routerViewModel.effectFlowPublic
            .onEach { evt ->
                handleEvent(evt)
            }
            .flowWithLifecycle(lifeCycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle rather than to window
            // detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val uiState by routerViewModel.uiState.collectAsState()

                    // Keyed on closeEvent, so the effect runs again each time a different close
                    // event value arrives. A null value keeps the dialog open.
                    LaunchedEffect(uiState.closeEvent) {
                        if (uiState.closeEvent != null) {
                            findNavController().navigateBack()
                        }
                    }

                    Box(modifier = Modifier.background(Color.Transparent)) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Together with onResume, this restarts the countdown from the full 30 seconds after every
        // pause.
        timeoutTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        timeoutTimer.start()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog and its window exist by then.
        configureDialog()
    }

    private fun handleEvent(event: RouterEvent) {
        when (event) {
            is RouterEvent.NavigateEvent -> {
                // Passes Router as the origin screen for the destination chosen by the view model.
                OnDemandNavigation.navigate(
                    this,
                    event.destination,
                    OnDemandScreen.Router,
                )
            }
        }
    }

    private fun configureDialog() {
        dialog?.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                // The transparent background and zero dim leave only the spinner visible over the
                // previous screen.
                setDimAmount(0f) // no dimming
            }
            // Back presses and outside taps cannot dismiss the dialog. Only navigation from an
            // event, a close event or the timeout removes it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }
}
