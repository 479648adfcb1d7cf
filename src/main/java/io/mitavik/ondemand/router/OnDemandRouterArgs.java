/*
 * Reads the router's three string arguments out of a navigation Bundle into a map, and writes them
 * back into a new Bundle. fromBundle stores every key, with null when it is absent, so the getters
 * and toBundle find all three. After a round trip an absent key becomes a present key with a null
 * value.
 */
package io.mitavik.ondemand.router;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed holder for the on-demand router's arguments. All three are optional strings that default
 * to null.
 */
public class OnDemandRouterArgs implements NavArgs {
  /**
   * The raw map is keyed by argument name. It holds only Strings or nulls, which each getter casts
   * back.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Instances can come only from fromBundle, so the map always has all three keys.
   */
  private OnDemandRouterArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OnDemandRouterArgs fromBundle(@NonNull Bundle bundle) {
    OnDemandRouterArgs __result = new OnDemandRouterArgs();
    // The class loader is set before any value is read, so the Bundle unparcels with this class's
    // loader.
    bundle.setClassLoader(OnDemandRouterArgs.class.getClassLoader());
    // A missing key and a key stored with null both end up as null here.
    if (bundle.containsKey("zone")) {
      __result.arguments.put("zone", bundle.getString("zone"));
    } else {
      __result.arguments.put("zone", null);
    }
    if (bundle.containsKey("licensePlate")) {
      __result.arguments.put("licensePlate", bundle.getString("licensePlate"));
    } else {
      __result.arguments.put("licensePlate", null);
    }
    if (bundle.containsKey("guestPassCode")) {
      __result.arguments.put("guestPassCode", bundle.getString("guestPassCode"));
    } else {
      __result.arguments.put("guestPassCode", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getZone() {
    return (String) arguments.get("zone");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getLicensePlate() {
    return (String) arguments.get("licensePlate");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getGuestPassCode() {
    return (String) arguments.get("guestPassCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // putString is called even for null values, so the new Bundle holds all three keys.
    __result.putString("zone", (String) arguments.get("zone"));
    __result.putString("licensePlate", (String) arguments.get("licensePlate"));
    __result.putString("guestPassCode", (String) arguments.get("guestPassCode"));
    return __result;
  }
}
