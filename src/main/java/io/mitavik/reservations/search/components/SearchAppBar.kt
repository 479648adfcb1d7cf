/*
 * Draws a title above a single-line search field, both on the theme's primary colour. The caller
 * owns the query. Each keystroke goes to `onQueryChange`, and the field shows only the `query`
 * passed back in, so the text changes only when the caller updates it. The clear button and the
 * keyboard's search key just call their callbacks and change nothing themselves.
 */
package io.mitavik.reservations.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import io.mitavik.core.theme.AppTheme
import io.mitavik.reservations.R

/**
 * A title over a search field. The clear button shows while there is a query; the keyboard's
 * search key calls onSearchFocus.
 */
@Composable
fun SearchAppBar(
    modifier: Modifier = Modifier,
    query: String,
    onQueryChange: (String) -> Unit,
    onClearQuery: () -> Unit,
    onSearchFocus: () -> Unit,
    title: String,
) {
    // Background comes before padding in the chain, so the primary colour also fills the padded
    // margin around the title and field.
    Column(
        modifier = modifier
            .background(AppTheme.colors.materialColors().primary)
            .padding(AppTheme.spacing.medium)
    ) {
        // Uses `onPrimary` so the title stays readable on the primary background.
        Text(
            text = title,
            color = AppTheme.colors.materialColors().onPrimary,
            style = AppTheme.typography.materialTypography().h6,
        )
        // Full width, with a small top gap that separates the field from the title.
        TextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.small),
            singleLine = true,
            trailingIcon = if (query.isNotEmpty()) {
                {
                    // Only reports the tap. The field empties when the caller passes an empty
                    // query back.
                    IconButton(onClick = onClearQuery) {
                        // The description comes from a string resource, so screen readers announce
                        // the clear button.
                        Icon(Icons.Default.Clear, contentDescription = stringResource(R.string.clear_text_description))
                    }
                }
            } else null,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearchFocus() }),
            colors = TextFieldDefaults.textFieldColors(backgroundColor = AppTheme.colors.materialColors().surface),
        )
    }
}
