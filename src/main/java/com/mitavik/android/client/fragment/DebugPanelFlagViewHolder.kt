/*
 * Fills a debug row from a Field. The switch starts at the flag's current state from
 * ConfigBehavior, and a user toggle is passed to the shared callback.
 */
package com.mitavik.android.client.fragment

import android.view.View
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.android.client.R

import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.Field

import java.util.Locale

class DebugPanelFlagViewHolder<T : Field>(
    view: View,
    val checkedListener: (Field, Boolean) -> Unit
) : RecyclerView.ViewHolder(view) {
    fun bind(feature: T) {
        // e.g. "FEATURE_DARK_MODE_ENABLED" becomes "dark mode enabled"
        val flagName = feature.key.lowercase(Locale.ENGLISH)
            .replace("feature_","").replace("_enabled"," enabled").replace("_"," ")
        itemView.findViewById<TextView>(R.id.textview_flag_name).text = flagName
        // The listener from an earlier bind is still attached when this line runs, and it fires on
        // this programmatic change.
        itemView.findViewById<Switch>(R.id.switch_flag).isChecked = ConfigBehavior.isFeatureEnabled(feature)
        itemView.findViewById<Switch>(R.id.switch_flag).setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.isPressed) {
                checkedListener.invoke(feature, isChecked)
            }
        }
    }
}
