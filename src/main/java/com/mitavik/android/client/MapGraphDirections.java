package com.mitavik.android.client;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * The map graph's global action: back to the park map.
 */
public class MapGraphDirections {
  private MapGraphDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalParkFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_parkFragment);
  }
}
