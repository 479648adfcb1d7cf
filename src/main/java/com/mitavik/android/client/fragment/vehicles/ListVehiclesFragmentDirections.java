/*
 * Builds the navigation actions that lead away from the vehicle list screen, for use with a
 * Jetpack Navigation NavController. Static factories return NavDirections objects, each pairing a
 * destination action id with a Bundle of arguments. Each action class keeps its arguments in a
 * private HashMap, filled by its constructor and fluent setters, and turns them into a Bundle only
 * when getArguments is called. The pop action is taken from VehicleGraphDirections. equals,
 * hashCode and toString all read the same map, so two actions of one class with equal arguments
 * compare equal.
 */
package com.mitavik.android.client.fragment.vehicles;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.R;
import com.mitavik.android.client.VehicleGraphDirections;

import java.util.HashMap;

/**
 * Holds only static factories and nested action classes; the private constructor keeps the class
 * from being instantiated.
 */
@SuppressWarnings("GrazieInspection")
public class ListVehiclesFragmentDirections {
  private ListVehiclesFragmentDirections() {
  }

  /**
   * signupUrl must be non-null: the constructor throws IllegalArgumentException otherwise, so a
   * bad value fails when the action is built, not when the Bundle is read.
   */
  @NonNull
  public static ActionListVehiclesFragmentToBMWConnectedWebViewFragment2 actionListVehiclesFragmentToBMWConnectedWebViewFragment2(
      int vehicleMode, @NonNull String signupUrl) {
    return new ActionListVehiclesFragmentToBMWConnectedWebViewFragment2(vehicleMode, signupUrl);
  }

  @NonNull
  public static NavDirections actionVehicleGraphPop() {
    // Returns the graph-level pop action instead of defining a separate one here.
    return VehicleGraphDirections.actionVehicleGraphPop();
  }

  @SuppressLint("RestrictedApi")
  @NonNull
  public static ActionListVehiclesFragmentToAddVehicleFragment actionListVehiclesFragmentToAddVehicleFragment(
      int vehicleMode) {
    return new ActionListVehiclesFragmentToAddVehicleFragment(vehicleMode);
  }

  public static class ActionListVehiclesFragmentToBMWConnectedWebViewFragment2 implements NavDirections {
    /**
     * Raw map from argument name to boxed value; getArguments copies the keys into the Bundle
     * unchanged, and the constructor always stores both keys.
     */
    private final HashMap arguments = new HashMap();

    private ActionListVehiclesFragmentToBMWConnectedWebViewFragment2(int vehicleMode,
        @NonNull String signupUrl) {
      // @NonNull is not checked at runtime, so this explicit test rejects a null URL; setSignupUrl
      // repeats it so the rule still holds after an update.
      if (signupUrl == null) {
        throw new IllegalArgumentException("Argument \"signupUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleMode", vehicleMode);
      this.arguments.put("signupUrl", signupUrl);
    }

    @NonNull
    public ActionListVehiclesFragmentToBMWConnectedWebViewFragment2 setVehicleMode(int vehicleMode) {
      this.arguments.put("vehicleMode", vehicleMode);
      return this;
    }

    @NonNull
    public ActionListVehiclesFragmentToBMWConnectedWebViewFragment2 setSignupUrl(
        @NonNull String signupUrl) {
      if (signupUrl == null) {
        throw new IllegalArgumentException("Argument \"signupUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("signupUrl", signupUrl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each key is copied only if present; since the constructor stores both, the Bundle holds
      // vehicleMode as an int and signupUrl as a String.
      if (arguments.containsKey("vehicleMode")) {
        int vehicleMode = (int) this.arguments.get("vehicleMode");
        __result.putInt("vehicleMode", vehicleMode);
      }
      if (arguments.containsKey("signupUrl")) {
        String signupUrl = (String) this.arguments.get("signupUrl");
        __result.putString("signupUrl", signupUrl);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_list_vehicles_fragment_to_BMWConnectedWebViewFragment2;
    }

    @SuppressWarnings("unchecked")
    public int getVehicleMode() {
      // The cast unboxes the stored Integer; the constructor always stores this key, so the value
      // here is never null.
      return (int) arguments.get("vehicleMode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSignupUrl() {
      return (String) arguments.get("signupUrl");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionListVehiclesFragmentToBMWConnectedWebViewFragment2 that = (ActionListVehiclesFragmentToBMWConnectedWebViewFragment2) object;
      // Key presence is compared before values, so an absent argument never equals a present one;
      // the action id check at the end is the same for any two objects of this class.
      if (arguments.containsKey("vehicleMode") != that.arguments.containsKey("vehicleMode")) {
        return false;
      }
      if (getVehicleMode() != that.getVehicleMode()) {
        return false;
      }
      if (arguments.containsKey("signupUrl") != that.arguments.containsKey("signupUrl")) {
        return false;
      }
      if (getSignupUrl() != null ? !getSignupUrl().equals(that.getSignupUrl()) : that.getSignupUrl() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Mixes in the same values that equals compares, using the 31 multiplier. For example,
      // vehicleMode 2 with a null URL gives 31*1+2 = 33, then 33*31+0 = 1023, then 1023*31 + id =
      // 31713 + id.
      result = 31 * result + getVehicleMode();
      result = 31 * result + (getSignupUrl() != null ? getSignupUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListVehiclesFragmentToBMWConnectedWebViewFragment2(actionId=" + getActionId() + "){vehicleMode=" + getVehicleMode() + ", signupUrl=" + getSignupUrl() + "}";
    }
  }

  public static class ActionListVehiclesFragmentToAddVehicleFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * vehicleMode is the only argument, and it is stored at once, so getVehicleMode always finds
     * it.
     */
    private ActionListVehiclesFragmentToAddVehicleFragment(int vehicleMode) {
      this.arguments.put("vehicleMode", vehicleMode);
    }

    @NonNull
    public ActionListVehiclesFragmentToAddVehicleFragment setVehicleMode(int vehicleMode) {
      this.arguments.put("vehicleMode", vehicleMode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vehicleMode")) {
        int vehicleMode = (int) this.arguments.get("vehicleMode");
        __result.putInt("vehicleMode", vehicleMode);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Action id from the navigation resource; the NavController uses it to pick the destination.
      return R.id.action_list_vehicles_fragment_to_addVehicleFragment;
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
      ActionListVehiclesFragmentToAddVehicleFragment that = (ActionListVehiclesFragmentToAddVehicleFragment) object;
      if (arguments.containsKey("vehicleMode") != that.arguments.containsKey("vehicleMode")) {
        return false;
      }
      if (getVehicleMode() != that.getVehicleMode()) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getVehicleMode();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListVehiclesFragmentToAddVehicleFragment(actionId=" + getActionId() + "){vehicleMode=" + getVehicleMode() + "}";
    }
  }
}
