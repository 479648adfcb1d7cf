/*
 * Shows a Compose screen where the user enters a guest pass code for the selected on-demand zone.
 * Every input is sent to OnDemandGuestPassViewModel as a GuestPassAction. That view model is built
 * around an OnDemandViewModel scoped to the on-demand navigation graph, so the zone and session
 * values shown here come from state shared across that graph. Screen state reaches the composable
 * through uiState. One-off effects arrive through effectFlowPublic and go to handleEffect, which
 * passes navigation to OnDemandNavigation.
 */
package io.mitavik.ondemand.guestpasscode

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import io.mitavik.api.providers.ApiProviders
import androidx.navigation.fragment.findNavController
import io.mitavik.core.theme.AppTheme
import io.mitavik.ondemand.OnDemandNavigation
import io.mitavik.ondemand.OnDemandResources
import io.mitavik.ondemand.OnDemandIds
import io.mitavik.ondemand.OnDemandScreen
import io.mitavik.ondemand.graph.OnDemandViewModel
import io.mitavik.repo.ondemand.data.source.remote.api.di.GuestPassProvider
import io.mitavik.repo.ondemand.data.source.remote.api.di.OnDemandProvider
import io.mitavik.repo.ondemand.data.source.remote.api.repository.GuestPassRepository
import io.mitavik.repo.payments.PaymentInjectorUtils
import io.mitavik.repo.vehicles.VehicleInjectorUtils
import io.mitavik.ui.components.InputField
import io.mitavik.ui.components.TopBar
import io.mitavik.ui.components.button.MitaVikButton
import io.mitavik.ui.components.button.MitaVikTextButton
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import io.mitavik.utils.extensions.navigateBack

class GuestPassCodeFragment : BaseFragment() {
    /**
     * Lazy, so requireContext is not called until the first access, which happens inside the view
     * model factory once the fragment is attached.
     */
    private val guestPassRepo: GuestPassRepository by lazy {
        GuestPassProvider.provideGuestPassRepo(requireContext())
    }

    /**
     * The factory lambda runs only when no OnDemandGuestPassViewModel exists yet for this
     * fragment, so the repositories below are created only then. The lambda's second argument is
     * passed on as the view model's dispatcher.
     */
    private val viewModel by viewModels<OnDemandGuestPassViewModel> {
        BaseViewModelFactory2(this, arguments) { _, dispatcher ->
            val vehicleRepo = VehicleInjectorUtils.getVehicleRepo(requireContext())
            val onDemandRepo = OnDemandProvider.provideOnDemandRepo(requireContext())
            val paymentRepo = PaymentInjectorUtils.getPaymentRepo(requireContext())

            // On-demand state shared across the navigation graph
            val graphVM by navGraphViewModels<OnDemandViewModel>(
                navGraphId = OnDemandIds.onDemandNavGraph,
                factoryProducer = {
                    BaseViewModelFactory2(this, arguments) { _, _ ->
                        OnDemandViewModel(
                            onDemandRepo = onDemandRepo,
                            vehicleRepo = vehicleRepo,
                            paymentRepo = paymentRepo
                        )
                    }
                }
            )

            // Reading graphVM here resolves the graph-scoped instance. Its inner factory runs only
            // if the graph's store holds none yet, so the repositories above may be used only to
            // build this view model.
            OnDemandGuestPassViewModel(
                guestPassRepository = guestPassRepo,
                networkConfig = ApiProviders.networkConfigProvider(requireContext()),
                graphViewModel = graphVM,
                dispatcher = dispatcher
            )
        }
    }

    @Composable
    private fun createAnnotatedString(zoneName: String) =
        buildAnnotatedString {
            append(stringResource(id = OnDemandResources.guestPassMessageStart))
            append(" ")
            withStyle(
                SpanStyle(
                    color = AppTheme.colors.text,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(zoneName)
            }
            append(stringResource(id = OnDemandResources.guestPassMessageEnd))
        }

    @Composable
    fun GuestPassScreen(viewModel: OnDemandGuestPassViewModel) {
        // Each new uiState emission recomposes the screen, so the values below always come from
        // the latest state.
        val state by viewModel.uiState.collectAsState()
        // The error message is compared with the toString form of GuestPassErrorTypes values. The
        // two known types map to localized strings, and any other message is shown verbatim. With
        // no error, errorText is the text "null", but isInputError is then false.
        val errorText = when (state.dialogErrorState?.message) {
            GuestPassErrorTypes.UnknownError.toString() -> stringResource(id = OnDemandResources.guestPassUnknownError)
            GuestPassErrorTypes.EmptyField.toString() -> stringResource(id = OnDemandResources.guestPassEmptyFieldError)
            else -> {
                state.dialogErrorState?.message.toString()
            }
        }

        Scaffold(
            topBar = {
                TopBar(
                    title = stringResource(id = OnDemandResources.guestPassTitle),
                    iconContent = {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = stringResource(id = OnDemandResources.backContentDescription),
                            modifier =
                            Modifier.clickable {
                                // The back icon pops this screen through the fragment's own
                                // NavController.
                                findNavController().navigateBack()
                            },
                            tint = AppTheme.colors.primaryIcon
                        )
                    }
                )
            }
        ) {
            // A Box lets the Next button be pinned to the bottom while the column stays at the top
            // start.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(
                            start = AppTheme.spacing.medium,
                            end = AppTheme.spacing.medium,
                            bottom = AppTheme.spacing.medium
                        ),
                contentAlignment = Alignment.TopStart
            ) {
                // The column keeps the message, the field and the "don't have code" link evenly
                // spaced at the top.
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The zone name comes from the graph-shared state, so it reflects the zone
                    // chosen on an earlier screen in the on-demand graph.
                    val annotatedString = createAnnotatedString(state.graphState.zone?.locationName.toString())

                    Text(
                        text = annotatedString,
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.materialTypography().body1
                    )
                    // The field has no local state. It shows guestPassCode from the shared
                    // session, and each keystroke sends SelectAccessCode. Typed text appears only
                    // after the view model writes it back into the session. The keyboard search
                    // action sends the same ValidateCode as the Next button.
                    InputField(
                        modifier = Modifier.testTag("guestPassTextField"),
                        value = state.graphState.session.guestPassCode.orEmpty(),
                        errorMessage = errorText,
                        label = stringResource(id = OnDemandResources.guestPassCodeLabel),
                        isInputError = state.dialogErrorState != null,
                        keyboardType = KeyboardType.Text,
                        keyboardActions =
                            KeyboardActions(
                                onSearch = {
                                    viewModel.submitAction(
                                        GuestPassAction.ValidateCode(
                                            passCode = state.graphState.session.guestPassCode.orEmpty(),
                                            zoneId = state.graphState.session.zoneId.toString()
                                        )
                                    )
                                }
                            ),
                        onValueChange = {
                            viewModel.submitAction(
                                GuestPassAction.SelectAccessCode(it)
                            )
                        }
                    )
                    // Asks the view model to check whether a code is needed at all. Its outcome
                    // comes back as new state or as an effect.
                    MitaVikTextButton(
                        onClick = {
                            viewModel.submitAction(GuestPassAction.CheckAccessCodeRequired)
                        },
                        modifier =
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .testTag("dontHaveCode"),
                        text = stringResource(OnDemandResources.dontHaveCodeButton)
                    )
                }
                // Sends the current session code and zone id for validation. It is disabled while
                // isLoading is true, so the button cannot start a second validation while one is
                // pending.
                MitaVikButton(
                    onClick = {
                        viewModel.submitAction(
                            GuestPassAction.ValidateCode(
                                passCode = state.graphState.session.guestPassCode.orEmpty(),
                                zoneId = state.graphState.session.zoneId.toString()
                            )
                        )
                    },
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .testTag("nextButton"),
                    text = stringResource(OnDemandResources.nextButton),
                    enabled = !state.isLoading
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Effects are collected from onCreate rather than from the view. flowWithLifecycle stops
        // collecting below STARTED and resumes when the fragment is started again. lifecycleScope
        // cancels the collection when the fragment is destroyed, so navigation is never attempted
        // from a stopped fragment.
        viewModel.effectFlowPublic
            .onEach(::handleEffect)
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, tying it to the
        // fragment's view rather than to the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // The same view model instance that feeds handleEffect also drives the screen, so
                // state and effects come from one source.
                GuestPassScreen(viewModel = viewModel)
            }
        }
    }

    /**
     * For NavigateTo, the target comes from the effect and GuestPass is passed as the originating
     * screen, so OnDemandNavigation knows where the user came from.
     */
    private fun handleEffect(effect: GuestPassEffect) {
        when (effect) {
            is GuestPassEffect.NavigateTo -> {
                OnDemandNavigation.navigate(
                    fragment = this,
                    destination = effect.destination,
                    onDemandScreen = OnDemandScreen.GuestPass
                )
            }
        }
    }
}
