/*
 * Supplies the two tabs of a ViewPager2: position 0 is a VenueEventList and position 1 is a
 * VenueLocationDetailFragment.
 */
package com.mitavik.android.client.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class VenueAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
  override fun createFragment(position: Int): Fragment {
    // Because getItemCount returns 2, other positions are never requested; they would get a blank
    // Fragment.
    return when (position) {
      0 -> venueEventListTab()
      1 -> venueLocationDetailTab()
      else -> Fragment()
    }
  }

  override fun getItemCount(): Int = 2

  /**
   * A new instance is created on every request, as FragmentStateAdapter requires.
   */
  private fun venueEventListTab(): VenueEventList {
    return VenueEventList()
  }

  private fun venueLocationDetailTab(): VenueLocationDetailFragment {
    return VenueLocationDetailFragment()
  }
}
