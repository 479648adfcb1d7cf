/*
 * Reads the isDeepLink navigation flag from a Bundle and writes it back. fromBundle is the only
 * factory, and it stores the key on both of its branches. As a result getIsDeepLink never unboxes
 * null, equals compares only the value, and toBundle always emits the flag.
 */
package com.mitavik.android.client.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments for the availability info screen: isDeepLink, false when not given.
 */
public class AvailabilityInfoFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AvailabilityInfoFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AvailabilityInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AvailabilityInfoFragmentArgs __result = new AvailabilityInfoFragmentArgs();
    // Set before reading so any parcelled content unpacks with this app's class loader.
    bundle.setClassLoader(AvailabilityInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isDeepLink")) {
      boolean isDeepLink;
      isDeepLink = bundle.getBoolean("isDeepLink");
      __result.arguments.put("isDeepLink", isDeepLink);
    } else {
      // A missing key yields false, so a bundle without the flag and one holding false produce
      // equal args.
      __result.arguments.put("isDeepLink", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsDeepLink() {
    return (boolean) arguments.get("isDeepLink");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isDeepLink")) {
      boolean isDeepLink = (boolean) arguments.get("isDeepLink");
      __result.putBoolean("isDeepLink", isDeepLink);
    } else {
      // Never taken for instances from fromBundle, which always holds the key.
      __result.putBoolean("isDeepLink", false);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AvailabilityInfoFragmentArgs that = (AvailabilityInfoFragmentArgs) object;
    // Both sides always hold the key, so only the value comparison below can differ.
    if (arguments.containsKey("isDeepLink") != that.arguments.containsKey("isDeepLink")) {
      return false;
    }
    if (getIsDeepLink() != that.getIsDeepLink()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 32 for true and 31 for false.
    result = 31 * result + (getIsDeepLink() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AvailabilityInfoFragmentArgs{"
        + "isDeepLink=" + getIsDeepLink()
        + "}";
  }
}
