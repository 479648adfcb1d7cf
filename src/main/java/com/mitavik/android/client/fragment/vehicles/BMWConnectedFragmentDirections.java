/*
 * Exposes only the vehicle graph's pop action for this screen, delegating to the graph-level
 * directions so leaving the graph is defined in one place.
 */
package com.mitavik.android.client.fragment.vehicles;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.VehicleGraphDirections;

public class BMWConnectedFragmentDirections {
  private BMWConnectedFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionVehicleGraphPop() {
    return VehicleGraphDirections.actionVehicleGraphPop();
  }
}
