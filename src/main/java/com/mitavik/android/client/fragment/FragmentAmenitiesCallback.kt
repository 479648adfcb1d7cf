/*
 * Receives the amenity and restriction lookup result and fills the fragment's lists and amenity
 * UI. Only amenities and restrictions with a non-blank code are kept. The full filtered amenity
 * list goes to amenitiesLongList; when it has more than four entries, the shown list is cut to the
 * first four and the show-more button appears. That button toggles between showing more and fewer
 * amenities. Errors are ignored.
 */
package com.mitavik.android.client.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.mitavik.android.client.adapter.AmenitiesAdapter
import com.mitavik.android.client.api.dataobjects.AmenitiesJSON
import com.mitavik.android.client.api.dataobjects.AmentityRestrictionResponse
import com.mitavik.android.client.api.dataobjects.RestrictionsJSON
import com.mitavik.android.client.api.repo.AmenityRestrictionRepo

class FragmentAmenitiesCallback(private val fragment: OnDemandZoneDetailInfoFragment) :
  AmenityRestrictionRepo.AmenitiesRestrictionsCallback {
  override fun onSuccess(amenityResponse: AmentityRestrictionResponse) {
    // The result can arrive after the fragment has left its activity, so all work stops there
    // before binding is touched.
    if (!fragment.isAdded) return
    // Both lists are reset only when amenities are present; with none, the previous lists and
    // views stay as they were.
    if (!amenityResponse.amenities.isNullOrEmpty()) {
      fragment.amenities = arrayListOf()
      fragment.restrictions = arrayListOf()
      amenityResponse.amenities?.let {
        if (it.isNotEmpty()) {
          val tempAmenities: MutableList<AmenitiesJSON> = arrayListOf()
          tempAmenities.addAll(it)
          for (i in tempAmenities.indices) {
            if (tempAmenities[i].code.isNullOrBlank().not()) {
              fragment.amenities.add(tempAmenities[i])
            }
          }

          if (fragment.amenities.isNotEmpty()) {
            fragment.binding.includeDetailContent.includeAmenity.amenitiesRow.visibility =
              View.VISIBLE
          }
          fragment.amenitiesLongList.apply {
            clear()
            addAll(fragment.amenities)
          }
          // Example: six coded amenities leave six in amenitiesLongList, and the adapter shows the
          // first four.
          if (fragment.amenities.size > 4) {
            fragment.binding.includeDetailContent.includeAmenity.showMoreButton.visibility =
              View.VISIBLE
            fragment.amenities.clear()
            fragment.amenities = ArrayList(fragment.amenitiesLongList.take(4))
          }
          fragment.amenitiesAdapter = AmenitiesAdapter(fragment.amenities)
          fragment.binding.includeDetailContent.includeAmenity.amenitiesRecycler.let {
            it.layoutManager = GridLayoutManager(fragment.context, 2, GridLayoutManager.VERTICAL, false)
            it.adapter = fragment.amenitiesAdapter
          }
        } else {
          fragment.binding.includeDetailContent.includeAmenity.amenitiesRow.visibility = View.GONE
        }
        fragment.binding.includeDetailContent.includeAmenity.showMoreButton.setOnClickListener {
          // More than four shown means the full list is open, so a tap collapses it; otherwise a
          // tap expands it.
          if (fragment.amenities.size > 4) fragment.showLessAmenities()
          else fragment.showMoreAmenities()
        }
      }
    }
    amenityResponse.restrictions?.let {
      if (it.isNotEmpty()) {
        fragment.restrictions.clear()
        val tempRestrictions: MutableList<RestrictionsJSON> = arrayListOf()
        tempRestrictions.addAll(it)
        for (i in tempRestrictions.indices) {
          if (tempRestrictions[i].code.isNullOrBlank().not()) {
            fragment.restrictions.add(tempRestrictions[i])
          }
        }
      }
    }
  }

  override fun onError(error: String) {
    // Do Nothing
  }
}
