/*
 * Draws a themed outlined text field with a label, optional masking and an optional error caption
 * below it, all in a full-width column. The caller owns the text: it passes the current value in
 * and gets each edit back, trimmed, through onValueChange. The isInputError flag colours the
 * border and label, and it decides whether the caption appears.
 */
package io.mitavik.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import io.mitavik.core.theme.AppTheme

/**
 * The caller's modifier goes on the text field, not on the column, which always fills the width.
 */
@Composable
fun InputField(
    modifier: Modifier = Modifier,
    value: String = "",
    errorMessage: String?,
    label: String,
    isInputError: Boolean = false,
    isSecuredText: Boolean = false,
    enabled: Boolean = true,
    isSingleLine: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    trailingIcon: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Masking changes only how the text is drawn; the value sent back to the caller stays
        // readable.
        val visualTransformation = when {
            isSecuredText -> PasswordVisualTransformation()
            else -> VisualTransformation.None
        }
        // Focused border and cursor use the theme text colour; the error border colour applies
        // whenever isError is true.
        val colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = AppTheme.colors.text,
            cursorColor = AppTheme.colors.text,
            focusedBorderColor = AppTheme.colors.text,
            errorBorderColor = AppTheme.colors.materialColors().error,
        )
        // Each edit is trimmed before it reaches the caller. Typing a space after "ab" reports
        // "ab", so the field shows "ab" again; a space is kept only when inserted between existing
        // characters.
        OutlinedTextField(
            value = value,
            onValueChange = { onValueChange(it.trim()) },
            modifier = modifier.fillMaxWidth(),
            enabled = enabled,
            textStyle = AppTheme.typography.materialTypography().body1,
            label = {
                Text(
                    text = label,
                    color = when {
                        // The label switches to the error colour together with the border, whether
                        // or not a message is given.
                        isInputError -> AppTheme.colors.materialColors().error
                        else -> AppTheme.colors.text
                    },
                )
            },
            // The trailing slot is always present; it stays empty when no icon is given.
            trailingIcon = { trailingIcon?.invoke() },
            isError = isInputError,
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction,
            ),
            keyboardActions = keyboardActions,
            singleLine = isSingleLine,
            colors = colors,
        )
        // An error with a null message only recolours the field, and a message without the error
        // flag is never shown.
        if (isInputError && errorMessage != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = errorMessage,
                    modifier = Modifier.padding(start = AppTheme.spacing.small),
                    color = AppTheme.colors.materialColors().error,
                    style = AppTheme.typography.materialTypography().caption
                )
            }
            // This gap exists only while the caption shows, so the component's height changes when
            // the error toggles.
            Spacer(Modifier.height(AppTheme.spacing.medium))
        }
    }
}
