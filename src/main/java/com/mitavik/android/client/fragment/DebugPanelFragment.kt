/*
 * Shows a debug screen that lists every feature flag from FeatureFlagContainer and lets the user
 * override flags locally, clear those overrides, fetch remote values and restart the app process.
 * onViewCreated wires the restart, clear and fetch buttons once. onResume rebuilds the flag list
 * each time the screen returns. The clear button stays enabled only while ConfigBehavior reports
 * at least one local flag, and that count is re-checked after every toggle and every clear.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.processphoenix.ProcessPhoenix
import com.mitavik.android.client.databinding.FragmentDebugPanelBinding
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.FeatureFlagContainer
import io.mitavik.configstore.models.Field
import io.mitavik.utils.extensions.viewLifecycle
import kotlinx.coroutines.launch

class DebugPanelFragment : Fragment() {

    var binding by viewLifecycle<FragmentDebugPanelBinding>()
    private var restartRequired: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDebugPanelBinding.inflate(inflater)

        return binding.root
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.restartButton.setOnClickListener {
            ProcessPhoenix.triggerRebirth(activity)
        }

        binding.clearButton.setOnClickListener {
            ConfigBehavior.clearLocalFlags()
            // A count of 0 disables the button, and any count of 1 or more keeps it enabled.
            binding.clearButton.isEnabled = ConfigBehavior.getLocalFlagSize() > 0
            // The adapter's array is not rebuilt here, so this only redraws the existing rows with
            // their current values.
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }

        binding.fetchButton.setOnClickListener {
            // The button stays disabled until the refresh callback runs, so a second fetch cannot
            // start while one is pending.
            binding.fetchButton.isEnabled = false
            binding.fetchButton.text = "Loading"
            lifecycleScope.launch {
                ConfigBehavior.refreshRemoteAsync { success ->
                    binding.fetchButton.isEnabled = true
                    binding.fetchButton.text = "Fetch"
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    val toastText =
                        if (success) "Successfully fetched new values" else "Failed to fetch new values"
                    Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        activity?.title = "Debug Flag Testing"
        binding.clearButton.isEnabled = ConfigBehavior.getLocalFlagSize() > 0
        // The sorted snapshot is taken on each resume, so flags that appear later show up only
        // after the next resume.
        val values: Array<Field> = FeatureFlagContainer.featureFlags.sortedBy { it.key }.toTypedArray()
        // A new adapter replaces the old one on every resume, so the listener always writes
        // through ConfigBehavior and updates both buttons.
        binding.recyclerView.adapter = DebugPanelFlagAdapter(
            values,
            checkedListener = { feature: Field, enabled: Boolean ->
                ConfigBehavior.setFeatureEnabled(feature, enabled)
                restartRequired = true
                binding.restartButton.isEnabled = true
                binding.clearButton.isEnabled = ConfigBehavior.getLocalFlagSize() > 0
            }
        )
        // Only add the divider once, onResume runs again on every return to the screen
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    companion object {
        fun newInstance() = DebugPanelFragment()
    }
}
