/*
 * Provides the navigation actions available from the add-vehicle screen: a typed action to the
 * sign-up web-view screen carrying vehicleMode and signupUrl, and a pop action taken from the
 * vehicle graph. The static factory builds the action object, its setters change values in place,
 * and getArguments turns the stored map into the Bundle that the destination's Args class reads
 * back with fromBundle. signupUrl is rejected when null both at construction and in its setter, so
 * an action object never holds a null URL.
 */
package com.mitavik.android.client.fragment.vehicles;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.R;
import com.mitavik.android.client.VehicleGraphDirections;

import java.util.HashMap;

public class AddVehicleFragmentDirections {
  private AddVehicleFragmentDirections() {
  }

  @NonNull
  public static ActionAddVehicleOnBoardingToBMWConnectedWebViewFragment actionAddVehicleOnBoardingToBMWConnectedWebViewFragment(
      int vehicleMode, @NonNull String signupUrl) {
    return new ActionAddVehicleOnBoardingToBMWConnectedWebViewFragment(vehicleMode, signupUrl);
  }

  @NonNull
  public static NavDirections actionVehicleGraphPop() {
    // Delegates to the graph-level directions, so this screen reuses the graph's pop action
    // instead of defining its own.
    return VehicleGraphDirections.actionVehicleGraphPop();
  }

  public static class ActionAddVehicleOnBoardingToBMWConnectedWebViewFragment implements NavDirections {
    /**
     * Holds the action's arguments by name; the constructor stores both keys before it returns, so
     * the getters find a value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAddVehicleOnBoardingToBMWConnectedWebViewFragment(int vehicleMode,
        @NonNull String signupUrl) {
      this.arguments.put("vehicleMode", vehicleMode);
      // vehicleMode is stored before this check, but a null URL aborts construction, so the
      // half-filled map is never reachable.
      if (signupUrl == null) {
        throw new IllegalArgumentException("Argument \"signupUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("signupUrl", signupUrl);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAddVehicleOnBoardingToBMWConnectedWebViewFragment setVehicleMode(int vehicleMode) {
      this.arguments.put("vehicleMode", vehicleMode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAddVehicleOnBoardingToBMWConnectedWebViewFragment setSignupUrl(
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
      // A new Bundle is built on each call from the current map, so setter calls made before
      // navigating are reflected in it.
      Bundle __result = new Bundle();
      if (arguments.containsKey("vehicleMode")) {
        int vehicleMode = (int) arguments.get("vehicleMode");
        __result.putInt("vehicleMode", vehicleMode);
      }
      if (arguments.containsKey("signupUrl")) {
        String signupUrl = (String) arguments.get("signupUrl");
        __result.putString("signupUrl", signupUrl);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id tells the NavController which action in the navigation graph to follow, and equals
      // and hashCode include it.
      return R.id.action_addVehicleOnBoarding_to_BMWConnectedWebViewFragment;
    }

    @SuppressWarnings("unchecked")
    public int getVehicleMode() {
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
      @SuppressWarnings("unchecked")
      ActionAddVehicleOnBoardingToBMWConnectedWebViewFragment that = (ActionAddVehicleOnBoardingToBMWConnectedWebViewFragment) object;
      if (arguments.containsKey("vehicleMode") != that.arguments.containsKey("vehicleMode")) {
        return false;
      }
      if (getVehicleMode() != that.getVehicleMode()) {
        return false;
      }
      if (arguments.containsKey("signupUrl") != that.arguments.containsKey("signupUrl")) {
        return false;
      }
      // URLs are compared by content, so two actions whose URLs are different String objects with
      // the same text still match.
      if (getSignupUrl() != null ? !getSignupUrl().equals(that.getSignupUrl()) : that.getSignupUrl() != null) {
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
      result = 31 * result + (getSignupUrl() != null ? getSignupUrl().hashCode() : 0);
      // Example: mode 1, a URL whose hashCode is h and action id a give 31 * (31 * (31 + 1) + h) +
      // a = 31 * (992 + h) + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddVehicleOnBoardingToBMWConnectedWebViewFragment(actionId=" + getActionId() + "){"
          + "vehicleMode=" + getVehicleMode()
          + ", signupUrl=" + getSignupUrl()
          + "}";
    }
  }
}
