/*
 * Holds the two arguments the sign-up web-view screen receives, an integer vehicleMode and a
 * non-null signupUrl, and converts them between a navigation Bundle and typed getters. fromBundle
 * is the checked entry point: it requires both keys, rejects a null URL, and fills the private map
 * that the getters, toBundle, equals and hashCode read. The Builder applies the same null check to
 * signupUrl in its constructor and setter, then build copies its map into a new instance. The
 * values come from the add-vehicle screen's action, whose getArguments writes the same two keys.
 */
package com.mitavik.android.client.fragment.vehicles;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BMWConnectedWebViewFragmentArgs implements NavArgs {
  /**
   * Both keys are present in each instance produced by fromBundle or by a Builder constructed from
   * values.
   */
  private final HashMap arguments = new HashMap();

  private BMWConnectedWebViewFragmentArgs() {
  }

  private BMWConnectedWebViewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static BMWConnectedWebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BMWConnectedWebViewFragmentArgs __result = new BMWConnectedWebViewFragmentArgs();
    bundle.setClassLoader(BMWConnectedWebViewFragmentArgs.class.getClassLoader());
    // vehicleMode is checked before signupUrl, so a Bundle missing both reports the vehicleMode
    // error.
    if (bundle.containsKey("vehicleMode")) {
      int vehicleMode;
      vehicleMode = bundle.getInt("vehicleMode");
      __result.arguments.put("vehicleMode", vehicleMode);
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleMode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("signupUrl")) {
      String signupUrl;
      // getString returns null both for a stored null and for a non-String value under this key,
      // and the next check rejects both cases.
      signupUrl = bundle.getString("signupUrl");
      if (signupUrl == null) {
        throw new IllegalArgumentException("Argument \"signupUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("signupUrl", signupUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"signupUrl\" is missing and does not have an android:defaultValue");
    }
    return __result;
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes each stored key back under the name fromBundle reads, so a round trip produces an
    // equal object.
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    @SuppressWarnings("unchecked")
    BMWConnectedWebViewFragmentArgs that = (BMWConnectedWebViewFragmentArgs) object;
    if (arguments.containsKey("vehicleMode") != that.arguments.containsKey("vehicleMode")) {
      return false;
    }
    if (getVehicleMode() != that.getVehicleMode()) {
      return false;
    }
    if (arguments.containsKey("signupUrl") != that.arguments.containsKey("signupUrl")) {
      return false;
    }
    // URL text is compared with String.equals; the null branch keeps the comparison from throwing
    // when either side is null.
    if (getSignupUrl() != null ? !getSignupUrl().equals(that.getSignupUrl()) : that.getSignupUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getVehicleMode();
    // Example: mode 0 and a URL whose hashCode is h give 31 * (31 * 1 + 0) + h = 961 + h.
    result = 31 * result + (getSignupUrl() != null ? getSignupUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BMWConnectedWebViewFragmentArgs{"
        + "vehicleMode=" + getVehicleMode()
        + ", signupUrl=" + getSignupUrl()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(BMWConnectedWebViewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * vehicleMode is put before the null check, but the exception stops construction, so no
     * builder is left without a URL.
     */
    public Builder(int vehicleMode, @NonNull String signupUrl) {
      this.arguments.put("vehicleMode", vehicleMode);
      if (signupUrl == null) {
        throw new IllegalArgumentException("Argument \"signupUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("signupUrl", signupUrl);
    }

    @NonNull
    public BMWConnectedWebViewFragmentArgs build() {
      // The new instance copies this map, so later setter calls on the builder leave built args
      // unchanged.
      BMWConnectedWebViewFragmentArgs result = new BMWConnectedWebViewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVehicleMode(int vehicleMode) {
      this.arguments.put("vehicleMode", vehicleMode);
      return this;
    }

    @NonNull
    public Builder setSignupUrl(@NonNull String signupUrl) {
      // The same null rule as fromBundle, so a builder cannot produce args that fromBundle would
      // reject for a null URL.
      if (signupUrl == null) {
        throw new IllegalArgumentException("Argument \"signupUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("signupUrl", signupUrl);
      return this;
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
  }
}
