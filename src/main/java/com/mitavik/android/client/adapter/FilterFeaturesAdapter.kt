/*
 * Shows a fixed list of filtering attributes as checkbox rows, each with a label and an icon.
 * onCreateViewHolder inflates a row binding through ViewHolder.from and hands each holder the
 * adapter's listener. onBindViewHolder then fills the recycled row from the attribute at that
 * position. User toggles travel back through FilterFeatureCheckboxListener together with the
 * attribute behind the row. The list is read only by position and the adapter has no method to
 * replace it.
 */
package com.mitavik.android.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FilteringFeatureCellViewBinding
import io.mitavik.map.ui.filtering.FilteringAttribute

class FilterFeaturesAdapter(
    private val features: List<FilteringAttribute>,
    private val listener: FilterFeatureCheckboxListener
) : RecyclerView.Adapter<FilterFeaturesAdapter.ViewHolder>() {

    /**
     * Every holder shares the single listener given to the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder.from(parent, listener)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(features[position])

    override fun getItemCount() = features.size

    class ViewHolder private constructor(
        private val binding: FilteringFeatureCellViewBinding,
        private val listener: FilterFeatureCheckboxListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The label comes from the filtering_count_holder string resource, filled with the
         * attribute's name and then its count.
         */
        fun bind(feature: FilteringAttribute) {
            binding.checkbox.text = binding.checkbox.resources.getString(
                R.string.filtering_count_holder, feature.name, feature.count.toString()
            )

            // The old listener is removed before isChecked is set, so restoring a recycled row's
            // state does not call onCheckedChanged with the attribute that row showed before.
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.isChecked = feature.enabled
            // The listener is attached only after the state is set, so only user toggles reach
            // onCheckedChanged.
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                listener.onCheckedChanged(feature, isChecked)
            }
            // feature.icon is passed as a drawable resource id, resolved with no theme.
            binding.icon.setImageDrawable(
                ResourcesCompat.getDrawable(binding.icon.context.resources, feature.icon, null)
            )
        }

        companion object {
            /**
             * The row is inflated with attachToRoot false because RecyclerView attaches item views
             * itself.
             */
            fun from(parent: ViewGroup, listener: FilterFeatureCheckboxListener): ViewHolder {
                val binding = FilteringFeatureCellViewBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding, listener)
            }
        }
    }
}
