package io.mitavik.emailverification.screen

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
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.core.theme.AppTheme
import io.mitavik.emailverification.R
import io.mitavik.emailverification.models.EmailVerificationResultType
import io.mitavik.ui.components.BackButtonTopBarScaffold
import io.mitavik.ui.components.InputFieldState
import io.mitavik.ui.components.button.ButtonType
import io.mitavik.ui.components.button.MitaVikButton
import io.mitavik.ui.components.button.MitaVikTextButton
import io.mitavik.ui.components.inputField
import io.mitavik.ui.view.message.MessageStyle
import io.mitavik.ui.view.message.MessageWithStringBody

/**
 * The screen reads the clipboard to auto-fill the code, which this lint check would otherwise
 * flag.
 */
@SuppressLint("ClipboardContent")
@Composable
@Suppress("CyclomaticComplexMethod", "LongMethod")
fun EmailVerificationScreen(
    emailVerificationState: State<EmailVerificationState>,
    emailAddress: String,
    unwindAction: () -> Unit,
    resendAction: () -> Unit,
    verifyCodeAction: (String) -> Unit,
    showSkip: Boolean,
    skipAction: () -> Unit
) {
    val context = LocalContext.current
    var enteredTextState by remember { mutableStateOf(InputFieldState()) }
    val windowInfo = LocalWindowInfo.current

    if (ConfigBehavior.isFeatureEnabled(FeatureFlag.AUTO_PASTE_VERIFICATION_CODE_ENABLED)) {
        // Re-runs only when LocalWindowInfo supplies a different object, so focus is read once per
        // launch. Android only lets the focused app read the clipboard, so an unfocused launch
        // skips the read.
        LaunchedEffect(key1 = windowInfo) {
            if (windowInfo.isWindowFocused) {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // With an empty clipboard this is null and toString() yields "null", which fails
                // toIntOrNull, so nothing is pasted.
                val copiedString = clipboard.primaryClip?.getItemAt(0)?.text
                // Make sure that it is a number and only 6 characters long
                if (copiedString.toString().toIntOrNull() != null && copiedString.toString().length == 6) {
                    // Pasting fills the field but does not submit; onValueChange is not called for
                    // programmatic text, so the user still taps Verify or edits the field.
                    enteredTextState = enteredTextState.copy(text = copiedString.toString())
                }
            }
        }
    }
    val type = emailVerificationState.value.result.type

    // Runs on every recomposition. An invalid code shows its message under the input field via the
    // second value of the pair.
    if (type == EmailVerificationResultType.InvalidCode) {
        val errorString = ErrorTextProvider().getErrorText(
            LocalContext.current,
            emailVerificationState.value.result.error
        )
        enteredTextState = enteredTextState.copy(error = errorString.second)
    } else if (type == EmailVerificationResultType.APIError) {
        // An API error is shown in the banner below instead, so the field's own error is cleared
        // to avoid showing it twice.
        enteredTextState = enteredTextState.copy(error = null)
    }
    BackButtonTopBarScaffold(
        title = stringResource(id = R.string.email_verification_title),
        onBackClick = unwindAction,
        backgroundColor = AppTheme.colors.background,
        contentColor = AppTheme.colors.background,
        iconColor = AppTheme.colors.materialColors.primary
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
                    style = AppTheme.typography.materialTypography.h4
                )
                // Only this result type shows the banner; InvalidCode reports through the input
                // field instead.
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
                    style = AppTheme.typography.materialTypography.subtitle1
                )
                Text(
                    text = emailAddress,
                    modifier = Modifier.padding(
                        bottom = AppTheme.spacing.medium

                    ),
                    fontWeight = FontWeight.SemiBold,
                    style = AppTheme.typography.materialTypography.subtitle1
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
                inputField(
                    modifier = Modifier.testTag(stringResource(id = R.string.email_verification_code_label)),
                    value = enteredTextState.text,
                    label = stringResource(id = R.string.email_verification_code_label),
                    hint = enteredTextState.error,
                    isError = enteredTextState.isError,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                    onValueChange = {
                        enteredTextState = enteredTextState.copy(error = null, text = it)
                        if (enteredTextState.text.length == 6) {
                            verifyCodeAction.invoke(enteredTextState.text)
                        }
                    }
                )
                MitaVikTextButton(
                    onClick = { resendAction() },
                    text = stringResource(id = R.string.email_verification_resend)
                )
                // Submits the current text at any length, including empty, so checking length is
                // left to verifyCodeAction.
                MitaVikButton(
                    onClick = {
                        verifyCodeAction.invoke(enteredTextState.text)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.email_verification_verify),
                    loading = emailVerificationState.value.isLoading
                )

                // The skip button is not composed at all unless the caller allows it.
                if (showSkip) {
                    MitaVikTextButton(
                        onClick = { skipAction() },
                        buttonType = ButtonType.Neutral,
                        text = stringResource(id = R.string.email_verification_skip)
                    )
                }
            }
        }
    }
}
