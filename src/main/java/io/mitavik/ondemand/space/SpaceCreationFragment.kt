/*
 * Shows a Compose screen inside a fragment for entering a parking space, and turns navigation
 * effects from its view model into screen changes. The fragment builds an OnDemandSpaceViewModel
 * that holds an OnDemandViewModel shared across the on-demand navigation graph, and zone and
 * session data are read back through state.graphState. Input flows one way: typing sends
 * SpaceAction.Select, and the keyboard search key or the Next button sends SpaceAction.Validate.
 * The view model answers with new uiState, which the UI renders, and with effects, which onCreate
 * collects for navigation.
 */
package io.mitavik.ondemand.space

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import io.mitavik.core.theme.AppTheme
import io.mitavik.ondemand.OnDemandIds
import io.mitavik.ondemand.OnDemandNavigation
import io.mitavik.ondemand.OnDemandResources
import io.mitavik.ondemand.OnDemandScreen
import io.mitavik.ondemand.graph.OnDemandViewModel
import io.mitavik.repo.ondemand.data.source.remote.api.di.OnDemandProvider
import io.mitavik.repo.payments.PaymentInjectorUtils
import io.mitavik.repo.vehicles.VehicleInjectorUtils
import io.mitavik.ui.components.InputField
import io.mitavik.ui.components.TopBar
import io.mitavik.ui.components.button.MitaVikButton
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import io.mitavik.utils.extensions.navigateBack

/**
 * The experimental Compose UI opt-in is required because SpaceNumberScreen uses
 * LocalSoftwareKeyboardController.
 */
@ExperimentalComposeUiApi
class SpaceCreationFragment : BaseFragment() {

    /**
     * The producer lambda runs on first access of viewModel, which happens in onCreate. Its
     * factory builds OnDemandSpaceViewModel only when the fragment's ViewModelStore has none, so a
     * recreated fragment reuses the existing instance.
     */
    private val viewModel: OnDemandSpaceViewModel by viewModels {
        val vehicleRepository = VehicleInjectorUtils.getVehicleRepo(requireContext())
        val onDemandRepository = OnDemandProvider.provideOnDemandRepo(requireContext())
        val newPaymentRepository = PaymentInjectorUtils.getPaymentRepo(requireContext())

        // Shared view model scoped to the on-demand navigation graph
        val graphViewModel by navGraphViewModels<OnDemandViewModel>(OnDemandIds.onDemandNavGraph) {
            // This factory is used only when the nav graph's store has no OnDemandViewModel yet.
            // The delegate resolves when the space view model is constructed below, and
            // navGraphViewModels needs the graph on the back stack at that moment.
            BaseViewModelFactory2(this, arguments) { _, _ ->
                OnDemandViewModel(
                    onDemandRepo = onDemandRepository,
                    vehicleRepo = vehicleRepository,
                    paymentRepo = newPaymentRepository,
                )
            }
        }

        // The dispatcher comes from BaseViewModelFactory2 and is handed to the view model.
        BaseViewModelFactory2(this, arguments) { _, dispatcher ->
            OnDemandSpaceViewModel(
                onDemandRepo = onDemandRepository,
                graphViewModel = graphViewModel,
                dispatcher = dispatcher
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection is launched once per fragment instance in lifecycleScope. flowWithLifecycle
        // cancels the upstream when the fragment drops below STARTED and resubscribes on each
        // start, so handleEffect, and with it navigation, never runs while the fragment is
        // stopped.
        viewModel.effectFlowPublic
            .onEach { effect ->
                handleEffect(effect)
            }
            .flowWithLifecycle(
                lifecycle = lifecycle,
                minActiveState = Lifecycle.State.STARTED
            )
            .launchIn(lifecycleScope)
    }

    @ExperimentalComposeUiApi
    @Composable
    fun SpaceNumberScreen(viewModel: OnDemandSpaceViewModel) {
        // This is null when no software keyboard controller is available, hence the safe call when
        // hiding it below.
        val keyboardController = LocalSoftwareKeyboardController.current
        // These strings are resolved here because stringResource is composable, and the
        // derivedStateOf block below cannot call it.
        val invalidSpaceNumberMessage = stringResource(OnDemandResources.invalidSpaceNumber)
        val fieldIsEmptyMessage = stringResource(OnDemandResources.fieldIsEmpty)

        val state by viewModel.uiState.collectAsState()

        // remember has no keys, so the derived block is created once and reruns when the state it
        // reads changes. For example, an error message equal to
        // SpaceErrorTypes.EmptyString.toString() shows fieldIsEmptyMessage. Any other message is
        // shown as it is, and a null error gives an empty string.
        val errorMessage by remember {
            derivedStateOf {
                val errorState = state.error
                val type = errorState?.message

                when {
                    type == SpaceErrorTypes.InvalidSpaceNumber.toString() -> invalidSpaceNumberMessage
                    type == SpaceErrorTypes.EmptyString.toString() -> fieldIsEmptyMessage
                    else -> state.error?.message ?: ""
                }
            }
        }

        Scaffold(
            topBar = {
                TopBar(
                    title = stringResource(OnDemandResources.spaceTitle),
                    iconContent = {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = stringResource(OnDemandResources.backContentDescription),
                            modifier = Modifier.clickable { findNavController().navigateBack() },
                            tint = AppTheme.colors.primaryIcon
                        )
                    }
                )
            },
        ) {
            Column {
                // The Box lets the Next button sit at the bottom of the full-size area while the
                // text and field stack from the top.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = AppTheme.dimens.contentPadding,
                            end = AppTheme.dimens.contentPadding,
                            bottom = AppTheme.dimens.contentPadding
                        )
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
                        horizontalAlignment = Alignment.Start
                    ) {
                        val zone = state.graphState.zone?.locationName
                        // With no zone, the bold part is empty and the text starts with the
                        // separating space.
                        val boldTextInEnter = createAnnotatedString(zone?.toString().orEmpty())
                        Text(
                            text = boldTextInEnter,
                            color = AppTheme.colors.materialColors().primary,
                            style = AppTheme.typography.materialTypography().body1
                        )

                        // The field shows session.licensePlate from graph state rather than local
                        // state, so a keystroke appears only after the view model handles Select
                        // and emits new state. isInputError follows state.error alone, so an error
                        // with a null message marks the field as in error with empty error text.
                        InputField(
                            modifier = Modifier.testTag("spaceTextField"),
                            value = state.graphState.session.licensePlate.orEmpty(),
                            errorMessage = errorMessage,
                            label = stringResource(OnDemandResources.spaceInputLabel),
                            isInputError = state.error != null,
                            keyboardActions = KeyboardActions(onSearch = {
                                val zoneId = state.graphState.session.zoneId.toString()
                                val plateNo = state.graphState.session.licensePlate.orEmpty()
                                viewModel.submitAction(SpaceAction.Validate(zoneId, plateNo))
                                keyboardController?.hide()
                            }),
                            onValueChange = {
                                viewModel.submitAction(SpaceAction.Select(it))
                            },
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Search
                        )
                    }

                    // This sends the same Validate action as the keyboard search, reading zone id
                    // and plate at click time. The button is disabled while state.isLoading is
                    // true.
                    MitaVikButton(
                        onClick = {
                            val zoneId = state.graphState.session.zoneId.toString()
                            val plateNo = state.graphState.session.licensePlate.orEmpty()

                            viewModel.submitAction(SpaceAction.Validate(zoneId, plateNo))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .testTag("nextButton"),
                        text = stringResource(OnDemandResources.nextButton),
                        enabled = !state.isLoading
                    )
                }
            }
        }
    }

    @Composable
    private fun createAnnotatedString(body: String): AnnotatedString {
        // The result is the body in bold primary color, then a space, then the localized
        // instructions. For example, body "A1" gives a bold "A1" followed by " " and the
        // instruction text.
        return buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = AppTheme.colors.materialColors().primary,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(body)
            }
            append(" ")
            append(stringResource(id = OnDemandResources.spaceInstructions))
        }
    }

    /**
     * Only Navigate is acted on. Every other effect is ignored here.
     */
    private fun handleEffect(effect: SpaceEffect) {
        // Alongside effect.destination, OnDemandNavigation receives OnDemandScreen.SpaceNumber to
        // identify this screen.
        when (effect) {
            is SpaceEffect.Navigate -> {
                OnDemandNavigation.navigate(
                    this,
                    effect.destination,
                    OnDemandScreen.SpaceNumber
                )
            }
            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // This strategy ties the composition to the fragment's view lifecycle. The composition
            // is disposed when the view is destroyed, for example when the fragment moves to the
            // back stack, and is rebuilt in the next onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // This is the same lazy viewModel used in onCreate, so the rendered state and
                    // the effect collection come from one instance.
                    SpaceNumberScreen(viewModel = viewModel)
                }
            }
        }
    }
}
