/*
 * Supplies the vehicle graph's pop action as argument-free NavDirections for
 * R.id.action_vehicle_graph_pop.
 */
package com.mitavik.android.client;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class VehicleGraphDirections {
  private VehicleGraphDirections() {
  }

  @NonNull
  public static NavDirections actionVehicleGraphPop() {
    return new ActionOnlyNavDirections(R.id.action_vehicle_graph_pop);
  }
}
