/*
 * Holds the vehicle graph's one required int argument, vehicleMode. It is read from the
 * destination's Bundle and written back under the same key.
 */
package com.mitavik.android.client;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VehicleGraphArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private VehicleGraphArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VehicleGraphArgs fromBundle(@NonNull Bundle bundle) {
    VehicleGraphArgs __result = new VehicleGraphArgs();
    bundle.setClassLoader(VehicleGraphArgs.class.getClassLoader());
    if (bundle.containsKey("vehicleMode")) {
      int vehicleMode;
      vehicleMode = bundle.getInt("vehicleMode");
      __result.arguments.put("vehicleMode", vehicleMode);
    } else {
      // There is no default, and fromBundle is the only way to build an instance. It never yields
      // one without a mode, so the unboxing in getVehicleMode never meets null.
      throw new IllegalArgumentException("Required argument \"vehicleMode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getVehicleMode() {
    return (int) arguments.get("vehicleMode");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("vehicleMode")) {
      int vehicleMode = (int) arguments.get("vehicleMode");
      __result.putInt("vehicleMode", vehicleMode);
    }
    return __result;
  }
}
