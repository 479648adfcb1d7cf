/*
 * Runs an email verification step that shows a code entry screen and leaves the verification
 * navigation graph once the user is verified, logged out or skips. The fragment builds the view
 * model, collects its UI state into the Compose screen and turns each screen callback into
 * analytics events plus a ViewAction submitted to the view model. One-shot effects come back
 * through effectFlowPublic and are mapped to navigation by handleEffect. The composable keeps its
 * own input state, can prefill a six-digit code from the clipboard, auto-submits at six characters
 * and maps the view state's result type to inline or banner errors. Skip goes straight to
 * continueAction without a view model round trip.
 */
package io.mitavik.emailverification.screen

import io.mitavik.emailverification.analytics.CodeEnteredEvent
import io.mitavik.emailverification.analytics.CodeSubmitEvent
import io.mitavik.emailverification.analytics.EmailVerificationViewEvent
import io.mitavik.emailverification.analytics.ResendClickEvent
import io.mitavik.emailverification.analytics.ResendEvent
import io.mitavik.emailverification.analytics.ScreenViewEvent
import io.mitavik.emailverification.analytics.SkipClickEvent
import io.mitavik.emailverification.analytics.SkipCompleteEvent
import io.mitavik.emailverification.analytics.SkipEvent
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
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import io.mitavik.emailverification.navigation.navigate
import io.mitavik.utils.extensions.navigateBack
import io.mitavik.emailverification.navigation.navigateSafely
import io.mitavik.emailverification.navigation.NavGraphDirections
import io.mitavik.emailverification.navigation.DialogTarget
import io.mitavik.emailverification.navigation.NavigationTarget
import io.mitavik.emailverification.navigation.ScreenTarget
import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import io.mitavik.emailverification.R
import io.mitavik.emailverification.models.EmailVerificationResultType
import io.mitavik.ui.components.BackButtonTopBarScaffold
import io.mitavik.ui.components.InputFieldState
import io.mitavik.ui.components.button.ButtonType
import io.mitavik.ui.components.button.MitaVikButton
import io.mitavik.ui.components.button.MitaVikTextButton
import io.mitavik.ui.components.InputField
import io.mitavik.ui.view.message.MessageStyle
import io.mitavik.ui.view.message.MessageWithStringBody

/**
 * Navigation arguments (email, canNavigateUp, origin) drive both the displayed address and which
 * exit route is taken.
 */
class EmailVerificationFragment : BaseFragment() {
    private val args: EmailVerificationFragmentArgs by navArgs()

    /**
     * The view model is created lazily on first access; the factory calls requireContext, so it
     * must not be touched before the fragment is attached, and onCreate is the earliest access
     * here.
     */
    private val viewModel: EmailVerificationViewModel by viewModels {
        BaseViewModelFactory2(this, arguments) { handle, dispatcher ->
            EmailVerificationViewModel(
                initialViewState = EmailVerificationViewState(),
                userRepo = UserRepo.initWithContext(requireContext()),
                networkConfig = ApiProviders.networkConfigProvider(requireContext()),
                handle = handle,
                dispatcher = dispatcher
            )
        }
    }

    /**
     * Maps each view model effect to one of the two exit routes; the fragment does no other
     * navigation on its own.
     */
    private fun handleEffect(effect: EmailVerificationEffect) = when (effect) {
        EmailVerificationEffect.LoggedOut -> unwindAction()
        EmailVerificationEffect.Verified -> continueAction()
    }

    private fun unwindAction() {
        // With canNavigateUp the fragment simply pops back one step; otherwise it navigates to
        // NavigationTarget and pops the whole verification graph inclusively, so back cannot
        // return into the flow.
        if (args.canNavigateUp) {
            findNavController().navigateBack()
        } else {
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.email_verification_graph, true)
                .build()
            navigate(NavigationTarget.build(), options)
        }
    }

    private fun continueAction() {
        val popped = R.id.email_verification_graph
        val inclusive = true
        // Leaving the flow removes the whole verification graph from the back stack
        val options = NavOptions.Builder()
            .setPopUpTo(popped, inclusive)
            .build()

        // origin 1 opens a dialog target and origin 2 a screen target, both built with the same
        // argument and both popping the graph; any other origin only pops the graph through the
        // generated action.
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

        // Effects are collected only while the fragment is at least STARTED, so navigation calls
        // never run while it is stopped; collection is tied to the fragment lifecycle rather than
        // the view lifecycle, so it survives view recreation.
        viewModel.effectFlowPublic
            .onEach { effect -> handleEffect(effect) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    /**
     * The whole UI is a ComposeView; no XML layout is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view lifecycle, not on window detach,
        // which keeps it valid across fragment view transitions.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // Recomposes the screen whenever the view model's uiState emits.
                val state = viewModel.uiState.collectAsState()
                // The top-bar back action and the system back press log the same two events and
                // submit the same Close action, so both behave identically; showSkip is read from
                // the feature flag when this content composes.
                EmailVerificationScreen(
                    emailVerificationState = state,
                    emailAddress = args.email,
                    unwindAction = {
                        analyticsLogger.log(ScreenViewEvent())
                        analyticsLogger.log(EmailVerificationViewEvent())
                        viewModel.submitAction(ViewAction.Close(args.canNavigateUp))
                    },
                    resendAction = {
                        analyticsLogger.log(ResendClickEvent())
                        analyticsLogger.log(ResendEvent())
                        viewModel.submitAction(ViewAction.ResendEmail)
                    },
                    verifyCodeAction = { it: String ->
                        analyticsLogger.log(CodeSubmitEvent())
                        analyticsLogger.log(CodeEnteredEvent())

                        viewModel.submitAction(ViewAction.SubmitCode(it))
                    },
                    showSkip = ConfigBehavior.isFeatureEnabled(FeatureFlag.EMAIL_VERIFICATION_SKIP_ENABLED),
                    skipAction = {
                        analyticsLogger.log(SkipClickEvent())
                        analyticsLogger.log(SkipEvent())
                        analyticsLogger.log(SkipCompleteEvent())

                        continueAction()
                    }
                )
            }
        }
    }

    /**
     * Registering the back callback here ties it to the created view, so it is in place before the
     * user can press back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addSystemBackPressCallback {
            analyticsLogger.log(ScreenViewEvent())
            analyticsLogger.log(EmailVerificationViewEvent())
            // The qualified reference makes the fragment's view model explicit inside the callback
            // lambda.
            this@EmailVerificationFragment.viewModel.submitAction(
                ViewAction.Close(args.canNavigateUp)
            )
        }
    }
}

/**
 * Stateless apart from the entered code: all results come in through emailVerificationState and
 * all user intent leaves through the callbacks.
 */
@SuppressLint("ClipboardContent")
@Composable
@Suppress("CyclomaticComplexMethod", "LongMethod")
fun EmailVerificationScreen(
    emailVerificationState: State<EmailVerificationViewState>,
    emailAddress: String,
    unwindAction: () -> Unit,
    resendAction: () -> Unit,
    verifyCodeAction: (String) -> Unit,
    showSkip: Boolean,
    skipAction: () -> Unit
) {
    val context = LocalContext.current
    // remember keeps the entered text and field error across recompositions but not across
    // configuration changes.
    var enteredTextState by remember { mutableStateOf(InputFieldState()) }
    val windowInfo = LocalWindowInfo.current

    // The flag is checked on each recomposition; when it is off the clipboard is never read.
    if (ConfigBehavior.isFeatureEnabled(FeatureFlag.AUTO_PASTE_VERIFICATION_CODE_ENABLED)) {
        // The effect runs once per windowInfo instance and reads isWindowFocused only at launch,
        // so if the window is unfocused then, nothing is pasted until the key changes; Android
        // returns no clip to unfocused apps on recent versions.
        LaunchedEffect(key1 = windowInfo) {
            if (windowInfo.isWindowFocused) {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // A missing clip yields null, whose toString is "null", which fails toIntOrNull,
                // so nothing is pasted; "123456" passes both checks while "12345" or "12a456" do
                // not.
                val copiedString = clipboard.primaryClip?.getItemAt(0)?.text
                // Make sure that it is a number and only 6 characters long
                if (copiedString.toString().toIntOrNull() != null && copiedString.toString().length == 6) {
                    // Only the text is set; onValueChange does not fire for this programmatic
                    // update, so a pasted code is not auto-submitted and still needs Verify or
                    // further typing.
                    enteredTextState = enteredTextState.copy(text = copiedString.toString())
                }
            }
        }
    }
    // The result type is re-read on every recomposition and decides which error surface is used
    // below.
    val type = emailVerificationState.value.result.type

    if (type == EmailVerificationResultType.InvalidCode) {
        val errorString = ErrorTextProvider().getErrorText(
            LocalContext.current,
            emailVerificationState.value.result.error
        )
        // This runs during every recomposition, so the field keeps showing the provider's message
        // (second of the returned pair) for as long as the result type stays InvalidCode.
        enteredTextState = enteredTextState.copy(errorMessage = errorString.second)
    } else if (type == EmailVerificationResultType.APIError) {
        // For API errors the field error is cleared because the message is shown in the banner
        // below instead; other result types leave the field state unchanged.
        enteredTextState = enteredTextState.copy(errorMessage = null)
    }
    BackButtonTopBarScaffold(
        title = stringResource(id = R.string.email_verification_title),
        onBackButtonPressed = unwindAction,
        barBackgroundColor = AppTheme.colors.barColor,
        iconTint = AppTheme.colors.materialColors().primary
    ) {
        Column {
            Column(
                modifier = Modifier.padding(
                    start = AppTheme.spacing.medium,
                    top = AppTheme.spacing.large,
                    end = AppTheme.spacing.medium
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.email_verification_header),
                    modifier = Modifier.padding(
                        bottom = AppTheme.spacing.medium
                    ),
                    style = AppTheme.typography.materialTypography().h4
                )
                // The banner body uses the same error provider as the field error, taking the
                // second element of its pair.
                if (emailVerificationState.value.result.type == EmailVerificationResultType.APIError) {
                    MessageWithStringBody(
                        style = MessageStyle.ERROR,
                        title = stringResource(id = R.string.email_verification_error_title),
                        body = ErrorTextProvider().getErrorText(
                            LocalContext.current,
                            emailVerificationState.value.result.error
                        ).second
                    )
                }

                Text(
                    text = stringResource(id = R.string.email_verification_code_sent),
                    modifier = Modifier.padding(
                        top = AppTheme.spacing.medium
                    ),
                    fontWeight = FontWeight.Normal,
                    style = AppTheme.typography.materialTypography().subtitle1
                )
                Text(
                    text = emailAddress,
                    modifier = Modifier.padding(
                        bottom = AppTheme.spacing.medium

                    ),
                    fontWeight = FontWeight.SemiBold,
                    style = AppTheme.typography.materialTypography().subtitle1
                )
            }
            Column(
                modifier = Modifier.padding(
                    start = AppTheme.spacing.medium,
                    end = AppTheme.spacing.medium
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
            ) {
                // The test tag is the localized label text, so it differs by locale; each edit
                // clears the field error and, once the text is exactly six characters (e.g. on
                // typing the sixth digit of "123456"), submits the code.
                InputField(
                    modifier = Modifier.testTag(stringResource(id = R.string.email_verification_code_label)),
                    value = enteredTextState.text,
                    label = stringResource(id = R.string.email_verification_code_label),
                    errorMessage = enteredTextState.errorMessage,
                    isInputError = enteredTextState.isError,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                    onValueChange = {
                        enteredTextState = enteredTextState.copy(errorMessage = null, text = it)
                        if (enteredTextState.text.length == 6) {
                            verifyCodeAction.invoke(enteredTextState.text)
                        }
                    }
                )
                MitaVikTextButton(
                    onClick = { resendAction() },
                    text = stringResource(id = R.string.email_verification_resend)
                )
                // Verify submits whatever has been entered, of any length including empty, and
                // shows loading from the view state's isLoading.
                MitaVikButton(
                    onClick = {
                        verifyCodeAction.invoke(enteredTextState.text)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.email_verification_verify),
                    loading = emailVerificationState.value.isLoading
                )

                // Skip is rendered only when the fragment passes showSkip from the skip feature
                // flag.
                if (showSkip) {
                    MitaVikTextButton(
                        onClick = { skipAction() },
                        type = ButtonType.Neutral,
                        text = stringResource(id = R.string.email_verification_skip)
                    )
                }
            }
        }
    }
}
