/*
 * Carries three optional String arguments for an expanded QR-code screen, a lot name, the code
 * text and a lot color hex, in a map keyed by argument name. fromBundle reads them from a
 * navigation Bundle and stores null for any absent key, while toBundle writes all three back.
 * Builder sets any subset before build copies its map into a new instance. No value is required or
 * checked for null.
 */
package com.mitavik.android.client.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ReservationQRCodeExpandedFragmentArgs implements NavArgs {
  /**
   * An entry may hold null, and after Builder() with no setter calls a key may be absent
   * altogether.
   */
  private final HashMap arguments = new HashMap();
  private ReservationQRCodeExpandedFragmentArgs() {
  }
  private ReservationQRCodeExpandedFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }
  /**
   * Never throws for a missing argument: an absent key is stored as an explicit null, so an
   * instance from this method always holds all three keys.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static ReservationQRCodeExpandedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ReservationQRCodeExpandedFragmentArgs __result = new ReservationQRCodeExpandedFragmentArgs();
    bundle.setClassLoader(ReservationQRCodeExpandedFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("lotName")) {
      String lotName;
      lotName = bundle.getString("lotName");
      __result.arguments.put("lotName", lotName);
    } else {
      __result.arguments.put("lotName", null);
    }
    if (bundle.containsKey("qrCode")) {
      String qrCode;
      qrCode = bundle.getString("qrCode");
      __result.arguments.put("qrCode", qrCode);
    } else {
      __result.arguments.put("qrCode", null);
    }
    if (bundle.containsKey("lotColorHex")) {
      String lotColorHex;
      lotColorHex = bundle.getString("lotColorHex");
      __result.arguments.put("lotColorHex", lotColorHex);
    } else {
      __result.arguments.put("lotColorHex", null);
    }
    return __result;
  }

  /**
   * Returns null when the argument was absent, passed as null, or never set on the Builder.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public String getLotName() {
    return (String) arguments.get("lotName");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getQrCode() {
    return (String) arguments.get("qrCode");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getLotColorHex() {
    return (String) arguments.get("lotColorHex");
  }

  /**
   * Writes every key, with null for an absent entry, so the Bundle always holds all three keys.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("lotName")) {
      String lotName = (String) arguments.get("lotName");
      __result.putString("lotName", lotName);
    } else {
      __result.putString("lotName", null);
    }
    if (arguments.containsKey("qrCode")) {
      String qrCode = (String) arguments.get("qrCode");
      __result.putString("qrCode", qrCode);
    } else {
      __result.putString("qrCode", null);
    }
    if (arguments.containsKey("lotColorHex")) {
      String lotColorHex = (String) arguments.get("lotColorHex");
      __result.putString("lotColorHex", lotColorHex);
    } else {
      __result.putString("lotColorHex", null);
    }
    return __result;
  }

  /**
   * Key presence counts as well as value: Builder().build() has no keys, while fromBundle of an
   * empty Bundle holds three null entries, so the two are not equal even though every getter
   * returns null.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ReservationQRCodeExpandedFragmentArgs that = (ReservationQRCodeExpandedFragmentArgs) object;
    if (arguments.containsKey("lotName") != that.arguments.containsKey("lotName")) {
      return false;
    }
    if (getLotName() != null ? !getLotName().equals(that.getLotName()) : that.getLotName() != null) {
      return false;
    }
    if (arguments.containsKey("qrCode") != that.arguments.containsKey("qrCode")) {
      return false;
    }
    if (getQrCode() != null ? !getQrCode().equals(that.getQrCode()) : that.getQrCode() != null) {
      return false;
    }
    if (arguments.containsKey("lotColorHex") != that.arguments.containsKey("lotColorHex")) {
      return false;
    }
    if (getLotColorHex() != null ? !getLotColorHex().equals(that.getLotColorHex()) : that.getLotColorHex() != null) {
      return false;
    }
    return true;
  }

  /**
   * Presence is not mixed in, so null and absent both add 0; with all three null, the result is 1
   * multiplied by 31 three times, which is 29791.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getLotName() != null ? getLotName().hashCode() : 0);
    result = 31 * result + (getQrCode() != null ? getQrCode().hashCode() : 0);
    result = 31 * result + (getLotColorHex() != null ? getLotColorHex().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReservationQRCodeExpandedFragmentArgs{"
        + "lotName=" + getLotName()
        + ", qrCode=" + getQrCode()
        + ", lotColorHex=" + getLotColorHex()
        + "}";
  }

  /**
   * Setters accept null and store it as a present entry, which equals treats differently from a
   * key never set.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ReservationQRCodeExpandedFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Leaves every key absent; build on it yields an instance whose getters all return null.
     */
    public Builder() {
    }

    @NonNull
    public ReservationQRCodeExpandedFragmentArgs build() {
      ReservationQRCodeExpandedFragmentArgs result = new ReservationQRCodeExpandedFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLotName(@Nullable String lotName) {
      this.arguments.put("lotName", lotName);
      return this;
    }

    @NonNull
    public Builder setQrCode(@Nullable String qrCode) {
      this.arguments.put("qrCode", qrCode);
      return this;
    }

    @NonNull
    public Builder setLotColorHex(@Nullable String lotColorHex) {
      this.arguments.put("lotColorHex", lotColorHex);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getLotName() {
      return (String) arguments.get("lotName");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getQrCode() {
      return (String) arguments.get("qrCode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getLotColorHex() {
      return (String) arguments.get("lotColorHex");
    }
  }
}
