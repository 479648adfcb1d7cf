/*
 * Hosts the confirm-and-pay step for starting an on-demand parking session and renders it with
 * Compose. Vehicle, payment and promo-code results from other screens, activity results and most
 * button taps are turned into ConfirmationAction values and passed to one dispatcher. Vehicle
 * editing and duration editing instead go straight through the router. Repositories, the GPay
 * helper and the router are created lazily from the fragment's context or nav controller. They
 * must not be read before the fragment is attached to a NavHost.
 */
package io.mitavik.ondemand.confirmation

import io.mitavik.analytics.events.CheckoutConfirmedEvent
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
import androidx.navigation.navGraphViewModels
import io.mitavik.api.providers.ApiProviders
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.core.theme.AppTheme
import io.mitavik.ondemand.OnDemandIds
import io.mitavik.ondemand.graph.OnDemandViewModel
import io.mitavik.repo.ondemand.data.source.remote.api.di.OnDemandProvider
import io.mitavik.repo.ondemand.data.source.remote.api.repository.NewOnDemandRepository
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.payments.PaymentInjectorUtils
import io.mitavik.repo.payments.util.GPayUtils
import io.mitavik.repo.vehicles.VehicleInjectorUtils
import io.mitavik.repo.vehicles.VehicleRepo
import io.mitavik.ui.components.BackButtonTopBarScaffold
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.viewmodel.BaseViewModelFactory2

/** Fragment that displays the start on-demand parking session checkout flow. */
class OnDemandConfirmationFragment : BaseFragment() {

    internal val paymentRepo: PaymentRepo by lazy { PaymentInjectorUtils.getPaymentRepo(requireContext()) }
    internal val onDemandRepo: NewOnDemandRepository by lazy { OnDemandProvider.provideOnDemandRepo(requireContext()) }
    internal val vehicleRepo: VehicleRepo by lazy { VehicleInjectorUtils.getVehicleRepo(requireContext()) }

    /**
     * Built only on first access, with the fragment's context and the shared Gson instance from
     * ApiProviders.
     */
    internal val gPayUtils: GPayUtils by lazy {
        GPayUtils(
            false,
            requireContext(),
            ApiProviders.gson()
        )
    }

    /**
     * Wraps findNavController() lazily, so the first use must come after the fragment sits inside
     * a navigation host, or the lookup throws.
     */
    internal val router: OnDemandConfirmationRouter by lazy {
        OnDemandConfirmationRouter(findNavController())
    }

    /**
     * Scoped to the on-demand nav graph, so every destination in that graph gets the same
     * OnDemandViewModel while the graph stays on the back stack. The factory runs only when no
     * instance exists yet.
     */
    internal val graphStore: OnDemandViewModel by navGraphViewModels(OnDemandIds.onDemandNavGraph) {
        BaseViewModelFactory2(this, arguments, creator = OnDemandConfirmationGraphStoreFactory(this)::invoke)
    }

    /**
     * Fragment-scoped: survives configuration changes but is cleared when this fragment is finally
     * destroyed, unlike graphStore.
     */
    internal val localStore: OnDemandConfirmationLocalStore by viewModels {
        BaseViewModelFactory2(this, arguments, creator = OnDemandConfirmationLocalStoreFactory)
    }

    /**
     * Fragment-scoped, like localStore. Every listener and UI callback in this class funnels its
     * ConfirmationAction through submitAction here.
     */
    internal val dispatcher: OnDemandConfirmationDispatcher by viewModels {
        BaseViewModelFactory2(this, arguments, creator = OnDemandConfirmationDispatcherFactory(this)::invoke)
    }

    /** OnCreateView override to show the Compose content. */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The listeners are registered on every view creation. Registering again under the same
        // request key replaces the earlier listener, so results are not delivered twice.
        listenForVehicleUpdates { confirmationAction ->
            dispatcher.submitAction(confirmationAction)
        }
        listenForPaymentUpdates { confirmationAction ->
            dispatcher.submitAction(confirmationAction)
        }
        listenForPromoCodesAdded { confirmationAction ->
            dispatcher.submitAction(confirmationAction)
        }

        // Built in code rather than inflated, so the returned view is only a host for the
        // composition.
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so back-stack
            // transitions tear the UI down together with the fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // Created once per view creation, outside setContent, so recompositions reuse this
            // instance instead of building a new one.
            val abTestBehavior = AbTestOptions(ConfigBehavior)

            setContent {
                AppTheme {
                    // The builder returns a composable, which is invoked immediately inside
                    // AppTheme. The checkout lambdas log CheckoutConfirmedEvent before submitting,
                    // so both payment paths record the same analytics event.
                    OnDemandConfirmationContent(
                        this@OnDemandConfirmationFragment,
                        abTestBehavior,
                        editVehicleAction = {
                            router.navigateToListVehicles()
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
                        completeCheckoutNonGPayAction = {
                            analyticsLogger.log(
                                CheckoutConfirmedEvent()
                            )
                            dispatcher.submitAction(ConfirmationAction.CompleteCheckoutEvent)
                        },
                        completeCheckoutGPayAction = {
                            analyticsLogger.log(
                                CheckoutConfirmedEvent()
                            )
                            dispatcher.submitAction(ConfirmationAction.CompleteCheckoutWithGPayEvent)
                        },
                        addVehicleDialog = {
                            dispatcher.submitAction(ConfirmationAction.VehicleDialogStateEvent(true))
                        },
                        clearVehicleDialog = {
                            dispatcher.submitAction(ConfirmationAction.VehicleDialogStateEvent(false))
                        },
                    )()
                }
            }
        }
    }

    /** Forwards activity results to the dispatcher. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Called before submitting so the base fragment handling still runs. Only resultCode and
        // the possibly null intent reach the dispatcher; requestCode is not forwarded.
        super.onActivityResult(requestCode, resultCode, data)
        dispatcher.submitAction(ConfirmationAction.ActivityResultEvent(resultCode, data))
    }

    /**
     * Wraps the screen content in a scaffold with a back button. Pressing back runs
     * editDurationAction, so it takes the same path as editing the duration. All other callbacks
     * and this fragment are handed through to OnDemandConfirmationScreenContent unchanged.
     */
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
        BackButtonTopBarScaffold(
            title = "Confirm and Pay",
            onBackButtonPressed = editDurationAction
        ) {
            // clearVehicleDialogStateAction takes the clear action and addVehicleDialogStateAction
            // takes the add action. Swapping them inverts the dialog.
            OnDemandConfirmationScreenContent(
                confirmationViewState = confirmationViewState,
                abTestOptions = abTestOptions,
                clearVehicleDialogStateAction = clearVehicleDialogStateAction,
                editVehicleAction = editVehicleAction,
                completeCheckoutWithGPayAction = completeCheckoutWithGPayAction,
                completeCheckoutAction = completeCheckoutAction,
                editDurationAction = editDurationAction,
                editPaymentMethodAction = editPaymentMethodAction,
                addPromoCodeAction = addPromoCodeAction,
                fragment = this@OnDemandConfirmationFragment,
                addVehicleDialogStateAction = addVehicleDialogStateAction
            ).Content()
        }
    }

    /**
     * Each helper wraps the caller's lambda in a listener that turns the result bundle into a
     * ConfirmationAction; onCreateView forwards that action to the dispatcher.
     */
    private fun listenForPaymentUpdates(l: (ConfirmationAction) -> Unit) {
        // The request key must match what the producer sets; the method is read from the
        // "billing_method" entry of the bundle.
        setFragmentResultListener("selected_billing_method", PaymentUpdatesListener(l))
    }
    /**
     * The promo-code listener receives the comma-separated codes from the bundle and builds the
     * action passed to the caller's lambda.
     */
    private fun listenForPromoCodesAdded(l: (ConfirmationAction) -> Unit) {
        // The bundle key differs from the request key: the codes come comma-separated under
        // "zone_discounts_value".
        setFragmentResultListener("add_zone_discounts_result", PromoCodesAddedListener(l))
    }
    /**
     * Same pattern as the payment and promo-code helpers, keyed on the vehicle-selection request.
     */
    private fun listenForVehicleUpdates(l: (ConfirmationAction) -> Unit) {
        // The vehicle is read from the "vehicle_value" entry of the bundle.
        this.setFragmentResultListener("selected_vehicle", VehicleUpdatesListener(l))
    }

}
