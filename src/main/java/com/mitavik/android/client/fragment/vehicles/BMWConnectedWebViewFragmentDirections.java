/*
 * Defines the actions that leave the sign-up web-view screen: a typed action to the next screen
 * carrying vehicleMode, plus the vehicle graph's pop action. The factory method creates the
 * action, setVehicleMode can replace the value afterwards, and getArguments packs it into the
 * Bundle that the target screen's Args class reads with fromBundle. Equality covers both the
 * argument and the action id.
 */
package com.mitavik.android.client.fragment.vehicles;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.R;
import com.mitavik.android.client.VehicleGraphDirections;

import java.util.HashMap;

public class BMWConnectedWebViewFragmentDirections {
  private BMWConnectedWebViewFragmentDirections() {
  }

  @NonNull
  public static ActionBMWConnectedWebViewFragmentToBMWConnectedFragment actionBMWConnectedWebViewFragmentToBMWConnectedFragment(
      int vehicleMode) {
    return new ActionBMWConnectedWebViewFragmentToBMWConnectedFragment(vehicleMode);
  }

  @NonNull
  public static NavDirections actionVehicleGraphPop() {
    return VehicleGraphDirections.actionVehicleGraphPop();
  }

  public static class ActionBMWConnectedWebViewFragmentToBMWConnectedFragment implements NavDirections {
    /**
     * A single-entry map; the constructor stores vehicleMode, so getVehicleMode never unboxes a
     * missing value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionBMWConnectedWebViewFragmentToBMWConnectedFragment(int vehicleMode) {
      this.arguments.put("vehicleMode", vehicleMode);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionBMWConnectedWebViewFragmentToBMWConnectedFragment setVehicleMode(int vehicleMode) {
      this.arguments.put("vehicleMode", vehicleMode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each call returns a new Bundle built from the current map, so a setVehicleMode call made
      // before navigating is reflected in it.
      Bundle __result = new Bundle();
      if (arguments.containsKey("vehicleMode")) {
        int vehicleMode = (int) arguments.get("vehicleMode");
        __result.putInt("vehicleMode", vehicleMode);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph; the NavController uses it to pick the
      // destination.
      return R.id.action_BMWConnectedWebViewFragment_to_BMWConnectedFragment;
    }

    @SuppressWarnings("unchecked")
    public int getVehicleMode() {
      return (int) arguments.get("vehicleMode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      @SuppressWarnings("unchecked")
      ActionBMWConnectedWebViewFragmentToBMWConnectedFragment that = (ActionBMWConnectedWebViewFragmentToBMWConnectedFragment) object;
      if (arguments.containsKey("vehicleMode") != that.arguments.containsKey("vehicleMode")) {
        return false;
      }
      if (getVehicleMode() != that.getVehicleMode()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getVehicleMode();
      // Mode 2 with action id a hashes to 31 * (31 + 2) + a = 1023 + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBMWConnectedWebViewFragmentToBMWConnectedFragment(actionId=" + getActionId() + "){"
          + "vehicleMode=" + getVehicleMode()
          + "}";
    }
  }
}
