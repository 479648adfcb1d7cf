package io.mitavik.ondemand.texts

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.mitavik.utils.utils.Text

/**
 * The text to show: the literal text, the string resource, or an empty string.
 */
@Composable
fun Text.resolve(): String = when (this) {
    is Text.StringText -> text
    is Text.ResourceText -> stringResource(resId)
    Text.EmptyText -> ""
}
