package io.mitavik.emailverification.screen

import analyticsevents.CodeEnteredEvent
import analyticsevents.CodeSubmitEvent
import analyticsevents.EmailVerificationViewEvent
import analyticsevents.ResendClickEvent
import analyticsevents.ResendEvent
import analyticsevents.ScreenViewEvent
import analyticsevents.SkipClickEvent
import analyticsevents.SkipCompleteEvent
import analyticsevents.SkipEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.mitavik.api.providers.ApiProviders
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.core.theme.AppTheme
import io.mitavik.repo.user.UserRepo
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.viewmodel.ViewModelFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navextensions.navigate
import navextensions.navigateBack
import navextensions.navigateSafely
import navgraph.NavGraphDirections
import navgraph.NavGraphIds
import navtargets.DialogTarget
import navtargets.NavigationTarget
import navtargets.ScreenTarget

class EmailVerificationFragment : BaseFragment() {
    private val args: EmailVerificationFragmentArgs by navArgs()

    private val viewModel: EmailVerificationViewModel by viewModels {
        ViewModelFactory(this, arguments) { handle, dispatcher ->
            EmailVerificationViewModel(
                environment = EmailEnvironment.create(),
                userRepo = UserRepo.getInstance(requireContext()),
                networkConfigProvider = ApiProviders.networkConfigFactory.provide(requireContext()),
                handle = handle,
                dispatcher = dispatcher
            )
        }
    }

    /**
     * As an expression body the when must be exhaustive, so each effect type needs a branch here.
     */
    private fun handleEffect(effect: EmailVerificationEffect) = when (effect) {
        EmailVerificationEffect.Back -> unwindAction()
        EmailVerificationEffect.Continue -> continueAction()
    }

    private fun unwindAction() {
        // Returns to the previous destination only when the caller allowed it. Otherwise it goes
        // to the NavigationTarget destination and pops the whole verification graph, so back
        // cannot re-enter it.
        if (args.canNavigateUp) {
            findNavController().navigateBack()
        } else {
            val options = NavOptions.Builder()
                .setPopUpTo(NavGraphIds.emailVerificationGraph, true)
                .build()
            navigate(NavigationTarget.build(), options)
        }
    }

    private fun continueAction() {
        val popped = NavGraphIds.emailVerificationGraph
        val inclusive = true
        // Leaving the flow removes the whole verification graph from the back stack
        val options = NavOptions.Builder()
            .setPopUpTo(popped, inclusive)
            .build()

        // Origin 1 opens a dialog target and 2 a screen target, both with the graph popped. Any
        // other value pops the graph through the nav action and opens nothing new.
        when (args.origin) {
            1 -> navigate(
                DialogTarget.build(3),
                options
            )

            2 -> navigate(
                ScreenTarget.build(3),
                options
            )

            else -> findNavController().navigateSafely(
                NavGraphDirections.actionEmailverificationGraphPop()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collected once per fragment instance, not per view. Effects are handled only while
        // STARTED, so navigation never runs while the fragment is stopped.
        viewModel.effectFlow
            .onEach { effect -> handleEffect(effect) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition is tied to the view lifecycle, so a view recreated on return from the
        // back stack starts a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                val state = viewModel.uiState.collectAsState()
                // Skip bypasses the view model and calls continueAction directly, so it leaves by
                // the same origin-based route as a verified code.
                EmailVerificationScreen(
                    state = state,
                    email = args.email,
                    onScreenInit = {
                        analyticsLogger.track(ScreenViewEvent())
                        analyticsLogger.track(EmailVerificationViewEvent())
                        viewModel.submitAction(EmailVerificationAction.Init(args.canNavigateUp))
                    },
                    onResend = {
                        analyticsLogger.track(ResendClickEvent())
                        analyticsLogger.track(ResendEvent())
                        viewModel.submitAction(EmailVerificationAction.Resend)
                    },
                    onValidateCode = { it: String ->
                        analyticsLogger.track(CodeSubmitEvent())
                        analyticsLogger.track(CodeEnteredEvent())

                        viewModel.submitAction(EmailVerificationAction.CodeEntered(it))
                    },
                    isSkipVisible = ConfigBehavior.isEnabled(FeatureFlag.EMAIL_VERIFICATION_SKIP_ENABLED),
                    onSkip = {
                        analyticsLogger.track(SkipClickEvent())
                        analyticsLogger.track(SkipEvent())
                        analyticsLogger.logEvent(SkipCompleteEvent())

                        continueAction()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // System back does not navigate here. It repeats the screen-init analytics and Init
        // action, so any exit comes through effectFlow.
        addSystemBackPressCallback {
            analyticsLogger.track(ScreenViewEvent())
            analyticsLogger.track(EmailVerificationViewEvent())
            this@EmailVerificationFragment.viewModel.submitAction(
                EmailVerificationAction.Init(args.canNavigateUp)
            )
        }
    }
}
