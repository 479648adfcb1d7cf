/*
 * Offers the one action reachable from the map-filtering screen, forwarding to MapGraphDirections
 * instead of NavGraphDirections.
 */
package com.mitavik.android.client.fragment;

import androidx.navigation.NavDirections;

import com.mitavik.android.client.MapGraphDirections;

public class MapFilteringFragmentDirections {
  private MapFilteringFragmentDirections() {
  }

  public static NavDirections actionGlobalParkFragment() {
    return MapGraphDirections.actionGlobalParkFragment();
  }
}
