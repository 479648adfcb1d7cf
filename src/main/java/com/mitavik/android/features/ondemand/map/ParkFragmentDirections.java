/*
 * Builds the navigation commands the park map hands to the navigation component. The filter action
 * carries no arguments, so a plain ActionOnlyNavDirections serves it. The search action is a small
 * builder: its setters record coordinates in a map, and getArguments turns that map into the
 * Bundle the search screen reads, putting 0F in place of any coordinate that was not set. equals
 * and hashCode let two built actions be compared by their action id and coordinates.
 */
package com.mitavik.android.features.ondemand.map;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import net.cytenix.milwaukeev2.R;

/**
 * Navigation actions from the park map: the filter sheet, and the search screen with an optional
 * map centre.
 */
public class ParkFragmentDirections {
  /**
   * The class is only a holder for the static factories and is not instantiated.
   */
  private ParkFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionParkFragmentToMapFilteringFragment() {
    return new ActionOnlyNavDirections(R.id.action_parkFragment_to_mapFilteringFragment);
  }

  @NonNull
  public static ActionParkFragmentToSearchFragment actionParkFragmentToSearchFragment() {
    return new ActionParkFragmentToSearchFragment();
  }

  public static class ActionParkFragmentToSearchFragment implements NavDirections {
    /**
     * Holds only the coordinates a setter was called for, so containsKey can tell an unset
     * coordinate from one set to 0F.
     */
    private final HashMap arguments = new HashMap();

    private ActionParkFragmentToSearchFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionParkFragmentToSearchFragment setLatitude(float latitude) {
      // The float is boxed into the raw map, and the (float) casts below unbox it again.
      this.arguments.put("latitude", latitude);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionParkFragmentToSearchFragment setLongitude(float longitude) {
      this.arguments.put("longitude", longitude);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Both keys are always written; for example, setLatitude(1.5f) alone gives latitude=1.5 and
      // longitude=0.0 in the Bundle.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("latitude")) {
        float latitude = (float) arguments.get("latitude");
        __outBundle.putFloat("latitude", latitude);
      } else {
        __outBundle.putFloat("latitude", 0F);
      }
      if (arguments.containsKey("longitude")) {
        float longitude = (float) arguments.get("longitude");
        __outBundle.putFloat("longitude", longitude);
      } else {
        __outBundle.putFloat("longitude", 0F);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_parkFragment_to_searchFragment;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public float getLatitude() {
      return arguments.containsKey("latitude") ? (float) arguments.get("latitude") : 0F;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public float getLongitude() {
      return arguments.containsKey("longitude") ? (float) arguments.get("longitude") : 0F;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionParkFragmentToSearchFragment that = (ActionParkFragmentToSearchFragment) object;
      // An unset coordinate and one set to 0F read the same through the getters, but this check
      // makes the two actions unequal; hashCode ignores the difference, which still gives equal
      // actions equal hashes.
      if (arguments.containsKey("latitude") != that.arguments.containsKey("latitude")) {
        return false;
      }
      if (Float.compare(that.getLatitude(), getLatitude()) != 0) {
        return false;
      }
      if (arguments.containsKey("longitude") != that.arguments.containsKey("longitude")) {
        return false;
      }
      if (Float.compare(that.getLongitude(), getLongitude()) != 0) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // floatToIntBits agrees with Float.compare on -0F and NaN, so the hash stays consistent with
      // equals.
      result = 31 * result + Float.floatToIntBits(getLatitude());
      result = 31 * result + Float.floatToIntBits(getLongitude());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionParkFragmentToSearchFragment(actionId=" + getActionId() + "){"
          + "latitude=" + getLatitude()
          + ", longitude=" + getLongitude()
          + "}";
    }
  }
}
