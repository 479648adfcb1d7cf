package io.mitavik.ondemand.confirmation

import analytics.CheckoutConfirmedEvent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navGraphViewModels
import io.mitavik.api.providers.ApiProviders
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.core.theme.AppTheme
import io.mitavik.ondemand.OnDemandIds
import io.mitavik.ondemand.graph.OnDemandViewModel
import io.mitavik.repo.ondemand.data.source.remote.api.di.OnDemandProvider
import io.mitavik.repo.ondemand.data.source.remote.api.repository.NewOnDemandRepository
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.payments.PaymentRepoProvider
import io.mitavik.repo.payments.util.GPayUtils
import io.mitavik.repo.vehicles.VehicleInjectorUtils
import io.mitavik.repo.vehicles.VehicleRepo
import io.mitavik.ui.components.BackButtonTopBarScaffold
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.viewmodel.ViewModelFactory

/** Fragment that displays the start on-demand parking session checkout flow. */
class OnDemandConfirmationFragment : BaseFragment() {

    /**
     * requireContext() throws if read before attach, so these lazies must first be read after
     * onAttach.
     */
    internal val paymentRepo: PaymentRepo by lazy { PaymentRepoProvider.provide(requireContext()) }
    internal val onDemandRepo: NewOnDemandRepository by lazy { OnDemandProvider.provideOnDemandRepo(requireContext()) }
    internal val vehicleRepo: VehicleRepo by lazy { VehicleInjectorUtils.getVehicleRepo(requireContext()) }

    internal val gPayUtils: GPayUtils by lazy {
        GPayUtils(
            false,
            requireContext(),
            ApiProviders.provideGson()
        )
    }

    internal val router: OnDemandConfirmationRouter by lazy {
        OnDemandConfirmationRouter(findNavController())
    }

    /**
     * Scoped to the on-demand nav graph, so this instance is shared with the other destinations in
     * that graph and outlives this fragment. The factory runs only if no instance exists yet for
     * the graph.
     */
    internal val graphStore: OnDemandViewModel by navGraphViewModels(OnDemandIds.onDemandNavGraph) {
        ViewModelFactory(this, arguments) { OnDemandViewModel(onDemandRepo) }
    }

    internal val localStore: OnDemandConfirmationLocalStore by viewModels {
        ViewModelFactory(this, arguments) { OnDemandConfirmationLocalStore() }
    }

    /**
     * Reading the lazy repos, router and gPayUtils inside this factory creates them on first
     * access to the dispatcher, so it must not be touched before the fragment is attached.
     */
    internal val dispatcher: OnDemandConfirmationDispatcher by viewModels {
        ViewModelFactory(this, arguments) {
            OnDemandConfirmationDispatcher(
                graphStore,
                localStore,
                router,
                onDemandRepo,
                paymentRepo,
                vehicleRepo,
                gPayUtils
            )
        }
    }

    /** OnCreateView override to show the Compose content. */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new listener for a request key replaces the previous one, so recreating the view does
        // not stack duplicate handlers. Results arrive only while the fragment is at least
        // STARTED.
        listenForVehicleUpdates { confirmationAction ->
            dispatcher.submitAction(confirmationAction)
        }
        listenForPaymentUpdates { confirmationAction ->
            dispatcher.submitAction(confirmationAction)
        }
        listenForPromoCodesAdded { confirmationAction ->
            dispatcher.submitAction(confirmationAction)
        }

        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle rather than on window
            // detach, so back-stack view destruction releases it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // Built once per view creation, not on each recomposition.
            val abTestBehavior = AbTestOptions(ConfigBehavior)

            setContent {
                AppTheme {
                    OnDemandConfirmationAppContent(
                        OnDemandConfirmationFragment@ this@OnDemandConfirmationFragment,
                        abTestBehavior,
                        editVehicleAction = {
                            router.navigateToEditVehicle()
                        },
                        addPromoCodeAction = {
                            dispatcher.submitAction(ConfirmationAction.AddPromoCodeEvent)
                        },
                        editDurationAction = {
                            router.navigateToEditDuration()
                        },
                        editPaymentMethodAction = {
                            dispatcher.submitAction(ConfirmationAction.EditPaymentMethodEvent)
                        },
                        completeCheckoutAction = {
                            analyticsLogger.logEvent(
                                CheckoutConfirmedEvent()
                            )
                            dispatcher.submitAction(ConfirmationAction.CompleteCheckoutEvent)
                        },
                        completeCheckoutWithGPayAction = {
                            analyticsLogger.logEvent(
                                CheckoutConfirmedEvent()
                            )
                            dispatcher.submitAction(ConfirmationAction.CompleteCheckoutWithGPayEvent)
                        },
                        addVehicleDialogStateAction = {
                            dispatcher.submitAction(ConfirmationAction.VehicleDialogStateEvent(true))
                        },
                        clearVehicleDialogStateAction = {
                            dispatcher.submitAction(ConfirmationAction.VehicleDialogStateEvent(false))
                        },
                    )
                }
            }
        }
    }

    /** Forwards activity results to the dispatcher. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode and data are forwarded, so the dispatcher cannot tell which request a
        // result answers.
        super.onActivityResult(requestCode, resultCode, data)
        dispatcher.submitAction(ConfirmationAction.ActivityResultEvent(resultCode, data))
    }

    @Composable
    fun OnDemandConfirmationScreen(
        confirmationViewState: ConfirmationViewState,
        abTestOptions: AbTestOptions,
        editVehicleAction: () -> Unit,
        addPromoCodeAction: () -> Unit,
        editDurationAction: () -> Unit,
        editPaymentMethodAction: () -> Unit,
        completeCheckoutAction: () -> Unit,
        completeCheckoutWithGPayAction: () -> Unit,
        addVehicleDialogStateAction: () -> Unit,
        clearVehicleDialogStateAction: () -> Unit,
    ) {
        // Back is wired to the edit-duration action, so leaving this screen goes to duration
        // editing, not a plain pop.
        BackButtonTopBarScaffold(
            title = "Confirm and Pay",
            onBackClick = editDurationAction
        ) {
            // vehicleDialogState takes the clear action and vehicleDialogAction takes the add
            // action. Swapping them inverts the dialog.
            OnDemandConfirmationContent(
                viewState = confirmationViewState,
                abTestOptions = abTestOptions,
                vehicleDialogState = clearVehicleDialogStateAction,
                editVehicleAction = editVehicleAction,
                payWithGoogleAction = completeCheckoutWithGPayAction,
                buttonAction = completeCheckoutAction,
                editDurationAction = editDurationAction,
                editPaymentMethodAction = editPaymentMethodAction,
                addPromoCodeAction = addPromoCodeAction,
                context = OnDemandConfirmationFragment@ this@OnDemandConfirmationFragment,
                vehicleDialogAction = addVehicleDialogStateAction
            )
        }
    }

    private fun listenForPaymentUpdates(l: (ConfirmationAction) -> Unit) {
        // The request key and the bundle key are the same string and must match what the producer
        // sets. If the bundle lacks the key, the event carries null.
        setFragmentResultListener("selected_billing_method")  { requestKey, bundle ->
            l(
                ConfirmationAction.PaymentUpdatedEvent(
                    bundle.getParcelable("selected_billing_method")
                )
            )
        }
    }
    private fun listenForPromoCodesAdded(l: (ConfirmationAction) -> Unit) {
        // The bundle key differs from the request key. A missing list reaches the event as null.
        setFragmentResultListener("add_zone_discounts_result")  { requestKey, bundle ->
            l(
                ConfirmationAction.PromoCodesAddedEvent(
                    bundle.getParcelableArrayList("add_zone_discounts")
                )
            )
        }
    }
    private fun listenForVehicleUpdates(l: (ConfirmationAction) -> Unit) {
        // The request key and the bundle key are the same string. A missing vehicle is passed on
        // as null.
        this.setFragmentResultListener("selected_vehicle") { requestKey, bundle ->
            l(ConfirmationAction.VehicleUpdatedEvent(bundle.getParcelable("selected_vehicle")))
        }
    }

}
