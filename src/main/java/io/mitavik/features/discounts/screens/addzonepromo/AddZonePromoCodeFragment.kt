package io.mitavik.features.discounts.screens.addzonepromo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import injection.DiscountRepoProvider
import routing.ScannerRouteFactory
import io.mitavik.core.theme.AppTheme
import io.mitavik.routes.ScannerType
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.extensions.toCommaSeparatedString
import io.mitavik.utils.viewmodel.ViewModelFactory
import navigation.navigateTo
import navigation.popBack

class AddZonePromoCodeFragment : BaseFragment() {
    val args: AddZonePromoCodeFragmentArgs by navArgs()

    /**
     * Set only when the viewModels factory lambda runs on first access of viewModel; reading it
     * earlier throws.
     */
    lateinit var state: AddZonePromoState

    private val viewModel: AddZonePromoCodeViewModel by viewModels {
        val repo = DiscountRepoProvider.provideRepo(requireContext())
        // The initial state is built here so it is also available as the collector's starting value.
        state = AddZonePromoState.create(args.internalZoneCode)
        ViewModelFactory(this, arguments) { _, dispatcher ->
            AddZonePromoCodeViewModel(
                state,
                repo,
                AddZonePromoAction.Initialize,
                dispatcher,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so a result from the scanner screen is delivered on return. The
        // keys must match what that screen sets, and a missing barcode is ignored.
        setFragmentResultListener("scanner_result") { _, bundle ->
            bundle.getString("barcode_value")?.let {
                viewModel.submitAction(AddZonePromoAction.ApplyPromoCode(it))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The view can be destroyed while the fragment stays on the back stack, so the
            // composition follows the view's lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    addZonePromoCodeScreen(
                        uiState = viewModel.uiState.collectAsState(state),
                        onBackButtonPressed = ::onBackButtonPressed,
                        onScanCodeClicked = {
                            requestCameraPermissionAndDo {
                                // The scanner type travels as its ordinal, so reordering
                                // ScannerType changes what is sent.
                                navigateTo(ScannerRouteFactory.createRoute(ScannerType.RESULT.ordinal))
                            }
                        },
                        onApplyPromoCodeCliked = { promoCode ->
                            viewModel.submitAction(AddZonePromoAction.ApplyPromoCode(promoCode))
                        },
                        onCloseClicked = {
                            viewModel.submitAction(AddZonePromoAction.CloseRequested)
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // System back and the toolbar back share one path, so both publish the codes.
        addSystemBackPressCallback(::onBackButtonPressed)
    }

    private fun onBackButtonPressed() {
        // The result is set before popping so the previous screen receives the current codes.
        setFragmentResult(ADD_ZONE_DISCOUNTS_RESULT, bundleOf(ZONE_DISCOUNTS_VALUE to viewModel.promoCodes.toCommaSeparatedString()))
        popBack()
    }

    companion object {
        const val ZONE_DISCOUNTS_VALUE = "zone_discounts_value"
        const val ADD_ZONE_DISCOUNTS_RESULT = "add_zone_discounts_result"
    }
}
