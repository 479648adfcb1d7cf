/*
 * Shows a radio list of network environments, each labelled with its name and host URL, and
 * reports the user's choice through a callback. The first selection comes from checking which
 * environment's host URL appears inside the provider's current primary URL. That selection lives
 * in remembered Compose state, so it survives recomposition. Tapping either the radio button or
 * the label text sets the state and calls onSelected.
 */
package com.mitavik.android.features.urlswitcher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import io.mitavik.api.config.APIHostURLAndKeySelectorOptions
import io.mitavik.api.config.NetworkEnvironment
import io.mitavik.api.providers.ApiProviders
import io.mitavik.core.theme.AppTheme

/**
 * UrlChangerRadioGroup
 * @param items environments to choose from
 * @param onSelected - Callback
 */
@Composable
fun UrlChangerRadioGroup(
    items: Array<NetworkEnvironment>,
    onSelected: (NetworkEnvironment) -> Unit
) {
    // This is read on every recomposition, but only the remember block below uses it, so a later
    // change to the primary URL does not reset the selection.
    val primaryURL = ApiProviders.networkConfigProvider(LocalContext.current).primaryURL
    // Preselect the environment whose host is part of the current primary URL, STAGING otherwise
    var selected by remember {
        var setEnv = NetworkEnvironment.STAGING
        // Every environment is checked with no early exit. If several host URLs are substrings of
        // primaryURL, the last match in values() order wins.
        NetworkEnvironment.values().forEach { env ->
            if (primaryURL.contains(
                APIHostURLAndKeySelectorOptions.selectOptionsByNetworkEnvironment(env).hostUrl
            )
            ) {
                setEnv = env
            }
        }
        // Setting selected recomposes the rows, so only the tapped environment's radio shows as
        // checked.
        mutableStateOf(setEnv)
    }

    LazyColumn(
        modifier = Modifier.padding(start = AppTheme.dimens.spacing.medium)
    ) {
        // The caller's items may differ from NetworkEnvironment.values(). If the preselected
        // environment is missing from items, no radio starts checked.
        items(items) { env ->
            Row(
                modifier = Modifier.padding(top = AppTheme.dimens.spacing.medium, bottom = AppTheme.dimens.spacing.medium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = selected == env,
                    onClick = {
                        selected = env
                        onSelected(selected)
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AppTheme.colors.materialColors().primary
                    )
                )
                // clickable comes before padding, so the padded area around the text is also
                // tappable and acts the same as the radio's onClick.
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .clickable(onClick = {
                            selected = env
                            onSelected(selected)
                        })
                        .padding(start = AppTheme.dimens.spacing.medium)
                ) {
                    Text(
                        text = env.name,
                        style = AppTheme.typography.materialTypography().subtitle2,
                        color = AppTheme.colors.materialColors().primary
                    )
                    // Shows the same host URL that the preselection compares against primaryURL.
                    Text(
                        text = APIHostURLAndKeySelectorOptions
                            .selectOptionsByNetworkEnvironment(env).hostUrl,
                        style = AppTheme.typography.materialTypography().body1
                    )
                }
            }
        }
    }
}
