/*
 * Shows a full-height bottom sheet where the user turns map filters on or off and sees how many
 * results each choice gives. It keeps a working list of attributes, shown in three places:
 * location-type chips, a feature list and a loading-zone switch. Every toggle flips an attribute's
 * enabled flag and then calls refreshCounts. refreshCounts asks the map view model for fresh
 * counts, replaces the list and updates every label. The choices are only sent to the view model
 * as an UpdateFilters action when the results button is tapped or the selection is reset.
 */
package com.mitavik.android.client.fragment

import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.FilterFeatureCheckboxListener
import com.mitavik.android.client.adapter.FilterFeaturesAdapter
import com.mitavik.android.client.databinding.MapFilteringFragmentBinding
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.map.MapActions
import io.mitavik.map.MapViewModel
import io.mitavik.map.ui.filtering.FilteringAttribute
import io.mitavik.map.ui.filtering.FilteringAttributeCode
import io.mitavik.map.ui.filtering.FilteringAttributeType
import io.mitavik.map.ui.filtering.getLoadingZoneAttribute
import io.mitavik.utils.extensions.viewLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapFilteringFragment : BottomSheetDialogFragment() {
    private val mapViewModel by navGraphViewModels<MapViewModel>(R.id.map_graph)
    private var binding by viewLifecycle<MapFilteringFragmentBinding>()
    /**
     * Working list used by all builders and listeners; refreshCounts replaces it.
     */
    private var attributes: List<FilteringAttribute> = listOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MapFilteringFragmentBinding.inflate(inflater, container, false)

        // The dialog already exists when onCreateView runs, so the listener can be attached here;
        // the sheet is resized only once it is actually shown.
        dialog?.setOnShowListener {
            dialogOnShow()
        }

        binding.apply {
            toolbar.inflateMenu(R.menu.filter_menu)
            toolbar.setNavigationOnClickListener {
                dialog?.dismiss()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copies each stored attribute so the dialog edits its own objects. If nothing is stored,
        // it starts from six defaults: two location types, three features and one loading zone,
        // all with count 0 passed in.
        attributes = if (mapViewModel.mapFilteringAttributes.isNotEmpty()) {
            val list: MutableList<FilteringAttribute> = mutableListOf()
            mapViewModel.mapFilteringAttributes.forEach {
                list.add(it.copy())
            }
            list
        } else {
            listOf(
                FilteringAttribute(
                    resources.getString(R.string.filtering_on_street),
                    0,
                    FilteringAttributeCode.ONSTREET,
                    type = FilteringAttributeType.LOCATION_TYPE
                ),
                FilteringAttribute(
                    resources.getString(R.string.filtering_off_street),
                    0,
                    FilteringAttributeCode.OFFSTREET,
                    type = FilteringAttributeType.LOCATION_TYPE
                ),
                FilteringAttribute(
                    resources.getString(R.string.filtering_accessible),
                    R.drawable.ic_handicap,
                    FilteringAttributeCode.DISABLED,
                    type = FilteringAttributeType.FEATURE
                ),
                FilteringAttribute(
                    resources.getString(R.string.filtering_charging),
                    R.drawable.ic_evcharge,
                    FilteringAttributeCode.CHARGE,
                    type = FilteringAttributeType.FEATURE
                ),
                FilteringAttribute(
                    resources.getString(R.string.filtering_valet),
                    R.drawable.ic_valetparking,
                    FilteringAttributeCode.VALET,
                    type = FilteringAttributeType.FEATURE
                ),
                FilteringAttribute(
                    resources.getString(R.string.filtering_loading_zone),
                    0,
                    FilteringAttributeCode.LOADING,
                    type = FilteringAttributeType.LOADING_ZONE
                )
            )
        }

        binding.buttonResults.setOnClickListener {
            // Sends the working list as it stands, then closes the sheet.
            mapViewModel.action(MapActions.UpdateFilters(attributes = attributes))
            dismiss()
        }

        // The builders run after the attributes are set, because each one filters them by type.
        buildRecyclerView()
        buildLocationTypeChips()
        buildLoadingZone()

        // Any menu item resets the selection; returning true marks the click as handled.
        binding.toolbar.setOnMenuItemClickListener {
            resetSelections()
            true
        }

        // Fills in the real counts, since the chips were labelled with the counts the list held
        // when they were built.
        refreshCounts()
    }

    private fun dialogOnShow() {
        val d = dialog as BottomSheetDialog
        val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        // Throws if the sheet container is not found.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Not draggable, so the user cannot pull the expanded sheet down.
        behavior.isDraggable = false
        // is there better way to set the height to max?
        val screenHeight = Point().run {
            // If the activity is gone, getSize is never called and y stays 0, giving a height of
            // 0.
            activity?.windowManager?.defaultDisplay?.getSize(this)
            y
        }
        val layoutParams = bottomSheet.layoutParams
        // Setting both the view height and the peek height to the screen height makes the sheet
        // open at full height.
        layoutParams.height = screenHeight
        d.behavior.peekHeight = screenHeight
        bottomSheet.layoutParams = layoutParams
        bottomSheet.parent.requestLayout()
    }

    private fun buildRecyclerView() {
        // setup the recycler view with the list of features
        val features = attributes.filter { it.type == FilteringAttributeType.FEATURE }

        val adapter = FilterFeaturesAdapter(
            features,
            object : FilterFeatureCheckboxListener {
                override fun onCheckedChanged(feature: FilteringAttribute, isChecked: Boolean) {
                    // Looks the feature up by code in the current list rather than using the
                    // adapter's object, because refreshCounts may have replaced the list since the
                    // adapter was built.
                    attributes.firstOrNull { it.code == feature.code }?.let {
                        it.enabled = isChecked
                    }
                    refreshCounts()
                }
            }
        )
        binding.recyclerFeatures.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerFeatures.adapter = adapter
        binding.recyclerFeatures.adapter?.notifyDataSetChanged()
    }

    private fun buildLocationTypeChips() {
        // setup the chips with the OnStreet and Offstreet options
        val filters = attributes.filter { it.type == FilteringAttributeType.LOCATION_TYPE }

        filters.forEach { filter ->

            val chip = layoutInflater.inflate(
                R.layout.filtering_chip_view,
                binding.chipGroupLocationType,
                false
            ) as Chip

            chip.text = resources.getString(
                R.string.filtering_count_holder,
                filter.name,
                filter.count.toString()
            )
            // Converts 10dp to pixels; at a density of 2.0 this gives 20px.
            val horizontalPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                resources.displayMetrics
            ).toInt()

            chip.setPadding(horizontalPadding, 0, horizontalPadding, 0)

            // Set before the listener is attached, so the starting state does not trigger
            // refreshCounts.
            chip.isChecked = filter.enabled

            // Changes the captured attribute object directly.
            chip.setOnCheckedChangeListener { _, isChecked ->
                filter.enabled = isChecked
                refreshCounts()
            }

            binding.chipGroupLocationType.addView(chip)
        }
    }

    private fun buildLoadingZone() {
        // setup the switch with loading zone option
        val isLoadingZoneEnabled =
            ConfigBehavior.isFeatureEnabled(FeatureFlag.ON_DEMAND_FILTERING_LOADING_ZONES_ENABLED)
        if (isLoadingZoneEnabled) {
            binding.loadingZoneContainer.visibility = View.VISIBLE
        } else {
            binding.loadingZoneContainer.visibility = View.GONE
        }
        // Unchecked when the list has no loading-zone attribute; set before the listener so the
        // starting state does not trigger refreshCounts.
        binding.loadingZoneView.loadingSwitch.isChecked =
            attributes.getLoadingZoneAttribute()?.enabled ?: false
        binding.loadingZoneView.loadingSwitch.setOnCheckedChangeListener { _, isChecked ->
            attributes.getLoadingZoneAttribute()?.let {
                it.enabled = isChecked
            }
            refreshCounts()
        }
    }

    private fun resetSelections() {
        // Clears the flags first. Unchecking the chips and the switch can fire their listeners,
        // which only set the flags to false again and refresh the counts.
        attributes.forEach {
            it.enabled = false
        }
        binding.chipGroupLocationType.children.toList().forEach {
            (it as Chip).isChecked = false
        }

        binding.loadingZoneView.loadingSwitch.isChecked = false

        // Unlike a single toggle, a reset is sent to the view model at once and the sheet stays
        // open.
        mapViewModel.action(MapActions.UpdateFilters(attributes = attributes))
        refreshCounts()
    }

    internal fun refreshCounts() {
        // Replaces the list first so that every update below reads the new counts.
        attributes = mapViewModel.refreshFilterCounts(attributes)
        updateLocationTypesCount()
        updateFeaturesCount()
        updateLoadingZoneCount()
        updateTotalResultsCount()
    }

    private fun updateLocationTypesCount() {
        binding.chipGroupLocationType.children.toList().forEach {
            // Leaves each chip unchanged when the list is empty.
            if (attributes.isEmpty()) return@forEach
            attributes.forEach { filterResult ->
                if (filterResult.type == FilteringAttributeType.LOCATION_TYPE &&
                    (it as Chip).text.contains(filterResult.name)
                ) {
                    it.text =
                        resources.getString(
                            R.string.filtering_count_holder,
                            filterResult.name,
                            filterResult.count.toString()
                        )
                }
            }
        }
    }

    private fun updateFeaturesCount() {
        // Redraws the feature rows so they show the new counts; the coroutine runs on the main
        // thread inside the fragment's lifecycle scope.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.recyclerFeatures.adapter?.notifyDataSetChanged()
        }
    }

    private fun updateLoadingZoneCount() {
        // Shows 0 when the list has no loading-zone attribute.
        val count = attributes.getLoadingZoneAttribute()?.count ?: 0
        binding.loadingZoneView.text.text =
            resources.getString(
                R.string.filtering_count_holder,
                resources.getString(R.string.show_loading_zones),
                count.toString()
            )
    }

    private fun updateTotalResultsCount() {
        // The button shows how many zones the view model's filterZones returns for the current
        // selection.
        val filteredCount = mapViewModel.filterZones(attributes = attributes).size
        binding.buttonResults.text =
            resources.getString(R.string.filtering_show_results, filteredCount.toString())
    }

    companion object {
        const val TAG = "MapFilteringFragment"
    }
}
