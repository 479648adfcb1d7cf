/*
 * Shows a debug screen that lists every registered config field except the experimental feature
 * channel as an on/off toggle, grouped into in-development and production sections, with restart
 * and clear-overrides buttons below. onCreateView builds the item list from ConfigFieldRegistry
 * and ConfigBehavior, then hands it to a Compose view. Each toggle writes straight through
 * ConfigBehavior.setEnabled. A remembered state decides whether the clear button is enabled; it
 * changes when the devOptionsList callback runs and after a clear.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.jakewharton.processphoenix.ProcessPhoenix
import com.mitavik.android.features.devoptions.ClickableItem
import com.mitavik.android.features.devoptions.DevOptionsItem
import com.mitavik.android.features.devoptions.ToggleItem
import com.mitavik.android.features.devoptions.devOptionsList
import config.ConfigField
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.ConfigFieldRegistry
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.components.button.mainButton
import net.cytenix.milwaukeev2.R
import java.util.Locale

class DebugFeatureFlagViewerFragment : Fragment() {
    /**
     * Rebuilt from scratch on each onCreateView, so a recreated view never shows duplicate
     * entries.
     */
    val items = mutableListOf<DevOptionsItem>()

    companion object

    /**
     * Removes the listed fragments anywhere in the key, not just at the start, e.g.
     * "PRE_FEATURE_DARK_MODE_ENABLED" → "pre_feature_dark_mode_enabled" → "pre_dark_mode_enabled"
     * → "dark_mode_enabled" → "dark_mode enabled" → "dark mode enabled".
     */
    private fun toDisplayLabel(flag: ConfigField): String =
        flag.key
            .lowercase(Locale.ENGLISH)
            .replace("feature_", "")
            .replace("flag_", "")
            .replace("pre_", "")
            .replace("_enabled", " enabled")
            .replace("_", " ")

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Flags whose key starts with "pre" are still in development
        val groupedFlags = ConfigFieldRegistry.allFields()
            .filter { it.key != FeatureFlag.EXPERIMENTAL_FEATURE_CHANNEL.key }
            .groupBy { it.key.startsWith("pre", ignoreCase = true) }

        // groupBy only creates keys for groups that have members, hence orEmpty; sorting by the
        // display label keeps the on-screen order alphabetical as read, not by raw key.
        val devFlags = groupedFlags[true].orEmpty().sortedBy { toDisplayLabel(it) }
        val prodFlags = groupedFlags[false].orEmpty().sortedBy { toDisplayLabel(it) }
        items.clear()
        // The section header is added only when its group is non-empty, so an empty section never
        // shows a lone title.
        if (devFlags.isNotEmpty()) {
            items += ClickableItem("In Development Flags")
            // Each toggle's starting state is read once here; later changes made outside this
            // screen are not reflected until the view is recreated.
            items += devFlags.map { f -> ToggleItem(toDisplayLabel(f), { enabled -> ConfigBehavior.setEnabled(f, enabled) }, ConfigBehavior.isEnabled(f)) }
        }
        if (prodFlags.isNotEmpty()) {
            items += ClickableItem("Production Flags")
            items += prodFlags.map { f -> ToggleItem(toDisplayLabel(f), { enabled -> ConfigBehavior.setEnabled(f, enabled) }, ConfigBehavior.isEnabled(f)) }
        }
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, matching the
            // fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // remember keeps the same state object across recompositions; it starts enabled
                // only if overrides already exist.
                var clearButtonEnabled = remember { mutableStateOf(ConfigBehavior.localOverrideCount() > 0) }
                AppTheme {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // weight(1f) gives the list all height left over after the fixed 70dp
                        // button row.
                        devOptionsList(
                            items = items,
                            modifier = Modifier.weight(1f)
                        ) {
                            // Enables the clear button without recounting overrides.
                            clearButtonEnabled.value = true
                        }
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .height(70.dp),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.Top
                        ) {
                            mainButton(
                                {
                                    // Restarts the app process, so every flag is read again from a
                                    // fresh start.
                                    ProcessPhoenix.triggerRebirth(activity)
                                },
                                text = "Restart"
                            )
                            mainButton(
                                {
                                    Toast.makeText(context, "Diasbled for now", Toast.LENGTH_SHORT).show()
                                },
                                text = "Fetch Firebase"
                            )
                            mainButton(
                                {
                                    ConfigBehavior.clearLocalOverrides()
                                    // Recounted after clearing so the button disables once no
                                    // overrides remain.
                                    clearButtonEnabled.value = ConfigBehavior.localOverrideCount() > 0
                                    requireActivity().findNavController(R.id.nav_host_fragment)
                                        .apply {
                                            // Popping first and then navigating re-enters the
                                            // debug panel destination rather than stacking another
                                            // copy on top.
                                            popBackStack()
                                            navigate(R.id.debugPanelFragment)
                                        }
                                },
                                text = "Clear Local",
                                enabled = clearButtonEnabled.value
                            )
                        }
                    }
                }
            }
        }
    }
}
