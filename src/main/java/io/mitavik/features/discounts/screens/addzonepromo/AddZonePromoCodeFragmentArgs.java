/*
 * Instances come from fromBundle or from the Builder, and both reject a missing or null
 * internalZoneCode with IllegalArgumentException, so every instance holds that key with a non-null
 * value. Values are kept in a raw HashMap. toBundle writes the value back under the same key
 * fromBundle reads, so a round trip keeps it. equals and hashCode depend only on that one value.
 */
package io.mitavik.features.discounts.screens.addzonepromo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments for the add zone promo code screen: one required string, internalZoneCode.
 */
public class AddZonePromoCodeFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AddZonePromoCodeFragmentArgs() {
  }

  /**
   * The Builder's map is copied, so later Builder changes leave instances that are already built
   * unchanged.
   */
  private AddZonePromoCodeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddZonePromoCodeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddZonePromoCodeFragmentArgs __result = new AddZonePromoCodeFragmentArgs();
    // The class loader is set before reading, so the bundle unparcels with this module's classes.
    bundle.setClassLoader(AddZonePromoCodeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("internalZoneCode")) {
      String internalZoneCode;
      internalZoneCode = bundle.getString("internalZoneCode");
      // A key that is present but null is rejected, just like a missing key.
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("internalZoneCode", internalZoneCode);
    } else {
      throw new IllegalArgumentException("Required argument \"internalZoneCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Never null for an instance produced here, since both creation paths require the value.
   */
  @NonNull
  public String getInternalZoneCode() {
    return (String) arguments.get("internalZoneCode");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance holds the key, so in practice this branch always writes it.
    if (arguments.containsKey("internalZoneCode")) {
      String internalZoneCode = (String) arguments.get("internalZoneCode");
      __result.putString("internalZoneCode", internalZoneCode);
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
    AddZonePromoCodeFragmentArgs that = (AddZonePromoCodeFragmentArgs) object;
    // Both sides always hold the key, so in practice the value comparison decides equality.
    if (arguments.containsKey("internalZoneCode") != that.arguments.containsKey("internalZoneCode")) {
      return false;
    }
    if (getInternalZoneCode() != null ? !getInternalZoneCode().equals(that.getInternalZoneCode()) : that.getInternalZoneCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The result is 31 plus the code's String hash.
    int result = 1;
    result = 31 * result + (getInternalZoneCode() != null ? getInternalZoneCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddZonePromoCodeFragmentArgs{"
        + "internalZoneCode=" + getInternalZoneCode()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setters here leave the original unchanged.
     */
    public Builder(@NonNull AddZonePromoCodeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String internalZoneCode) {
      // The annotation is not enforced at runtime. This check throws for null instead of storing
      // it.
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
    }

    /**
     * Each call copies the current map, so one Builder can produce several independent instances.
     */
    @NonNull
    public AddZonePromoCodeFragmentArgs build() {
      AddZonePromoCodeFragmentArgs result = new AddZonePromoCodeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setInternalZoneCode(@NonNull String internalZoneCode) {
      // Same runtime null check as the constructor, so a Builder never holds a null code.
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getInternalZoneCode() {
      return (String) arguments.get("internalZoneCode");
    }
  }
}
