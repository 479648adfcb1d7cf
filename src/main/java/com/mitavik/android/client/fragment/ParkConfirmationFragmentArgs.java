/*
 * Holds the seven values passed when navigating to the park confirmation destination, keyed by
 * string in one HashMap, and converts them to and from an Android Bundle. fromBundle reads every
 * key and throws IllegalArgumentException when any is absent or when currentZone is null, so a
 * parsed instance always holds all seven. toBundle writes back only the keys present. The nested
 * Builder fills its own map, either from an existing instance or from all seven values, and build
 * copies that map into a new instance. Getters, equals, hashCode and toString all read that same
 * map.
 */
package com.mitavik.android.client.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import io.mitavik.api.shared.models.PriceDetail;
import io.mitavik.api.shared.models.zone.Zone;

import java.io.Serializable;
import java.util.HashMap;

public class ParkConfirmationFragmentArgs implements NavArgs {
  /**
   * Every argument is stored here under its string key. Int values are stored boxed, so the int
   * getters unbox them and would throw NullPointerException if their key were absent.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map itself.
   */
  private ParkConfirmationFragmentArgs() {
  }

  /**
   * Copies the entries, so later setter calls on the Builder that passed this map do not change
   * this instance; the value objects themselves are shared.
   */
  @SuppressWarnings("unchecked")
  private ParkConfirmationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Keys are checked in a fixed order and the first missing one is reported; for example, a bundle
   * lacking both duration and billingId reports duration. Setting the class loader first lets the
   * Parcelable or Serializable values be unmarshalled with this app's classes.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static ParkConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ParkConfirmationFragmentArgs __result = new ParkConfirmationFragmentArgs();
    bundle.setClassLoader(ParkConfirmationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("priceDetail")) {
      // The type check runs at run time. priceDetail is read with the untyped get and may be null,
      // since only currentZone is rejected when null.
      if (Parcelable.class.isAssignableFrom(PriceDetail.class)
          || Serializable.class.isAssignableFrom(PriceDetail.class)) {
        PriceDetail priceDetail = (PriceDetail) bundle.get("priceDetail");
        __result.arguments.put("priceDetail", priceDetail);
      } else {
        throw new UnsupportedOperationException(PriceDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"priceDetail\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("duration")) {
      int duration;
      // getInt is reached only after containsKey, so its 0 fallback for a missing key does not
      // apply here, though a value stored under this key with another type still comes back as 0.
      duration = bundle.getInt("duration");
      __result.arguments.put("duration", duration);
    } else {
      throw new IllegalArgumentException("Required argument \"duration\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("parkingStopTimeLocal")) {
      String parkingStopTimeLocal;
      // May store null, which both the getter and toBundle pass through unchanged.
      parkingStopTimeLocal = bundle.getString("parkingStopTimeLocal");
      __result.arguments.put("parkingStopTimeLocal", parkingStopTimeLocal);
    } else {
      throw new IllegalArgumentException("Required argument \"parkingStopTimeLocal\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("activePromoCodes")) {
      int activePromoCodes;
      activePromoCodes = bundle.getInt("activePromoCodes");
      __result.arguments.put("activePromoCodes", activePromoCodes);
    } else {
      throw new IllegalArgumentException("Required argument \"activePromoCodes\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("currentZone")) {
      if (Parcelable.class.isAssignableFrom(Zone.class) || Serializable.class.isAssignableFrom(Zone.class)) {
        Zone currentZone = (Zone) bundle.get("currentZone");
        // Rejects an explicit null stored under the key, which containsKey alone would accept.
        if (currentZone == null) {
          throw new IllegalArgumentException("Argument \"currentZone\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("currentZone", currentZone);
      } else {
        throw new UnsupportedOperationException(Zone.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"currentZone\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("vehicleId")) {
      int vehicleId;
      vehicleId = bundle.getInt("vehicleId");
      __result.arguments.put("vehicleId", vehicleId);
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("billingId")) {
      int billingId;
      billingId = bundle.getInt("billingId");
      __result.arguments.put("billingId", billingId);
    } else {
      throw new IllegalArgumentException("Required argument \"billingId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public PriceDetail getPriceDetail() {
    return (PriceDetail) arguments.get("priceDetail");
  }

  @SuppressWarnings("unchecked")
  public int getDuration() {
    // Unboxes the stored Integer, which is present whenever the instance came from fromBundle or
    // the all-values Builder.
    return (int) arguments.get("duration");
  }

  @SuppressWarnings("unchecked")
  public String getParkingStopTimeLocal() {
    return (String) arguments.get("parkingStopTimeLocal");
  }

  @SuppressWarnings("unchecked")
  public int getActivePromoCodes() {
    return (int) arguments.get("activePromoCodes");
  }

  @SuppressWarnings("unchecked")
  public Zone getCurrentZone() {
    return (Zone) arguments.get("currentZone");
  }

  @SuppressWarnings("unchecked")
  public int getVehicleId() {
    return (int) arguments.get("vehicleId");
  }

  @SuppressWarnings("unchecked")
  public int getBillingId() {
    return (int) arguments.get("billingId");
  }

  /**
   * Writes only the keys present in the map, using the same key strings that fromBundle reads. For
   * each object value, Parcelable is tried before Serializable. A null value takes the Parcelable
   * branch because Parcelable.class.cast(null) returns null, so the key is kept with a null entry
   * rather than dropped.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("priceDetail")) {
      PriceDetail priceDetail = (PriceDetail) arguments.get("priceDetail");
      if (Parcelable.class.isAssignableFrom(PriceDetail.class) || priceDetail == null) {
        __outBundle.putParcelable("priceDetail", (Parcelable) Parcelable.class.cast(priceDetail));
      } else if (Serializable.class.isAssignableFrom(PriceDetail.class)) {
        __outBundle.putSerializable("priceDetail", (Serializable) Serializable.class.cast(priceDetail));
      } else {
        throw new UnsupportedOperationException(PriceDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("duration")) {
      // Unboxing is safe here because containsKey was checked just above.
      int duration = (int) arguments.get("duration");
      __outBundle.putInt("duration", duration);
    }
    if (arguments.containsKey("parkingStopTimeLocal")) {
      String parkingStopTimeLocal = (String) arguments.get("parkingStopTimeLocal");
      __outBundle.putString("parkingStopTimeLocal", parkingStopTimeLocal);
    }
    if (arguments.containsKey("activePromoCodes")) {
      int activePromoCodes = (int) arguments.get("activePromoCodes");
      __outBundle.putInt("activePromoCodes", activePromoCodes);
    }
    if (arguments.containsKey("currentZone")) {
      Zone currentZone = (Zone) arguments.get("currentZone");
      if (Parcelable.class.isAssignableFrom(Zone.class) || currentZone == null) {
        __outBundle.putParcelable("currentZone", (Parcelable) Parcelable.class.cast(currentZone));
      } else if (Serializable.class.isAssignableFrom(Zone.class)) {
        __outBundle.putSerializable("currentZone", (Serializable) Serializable.class.cast(currentZone));
      } else {
        throw new UnsupportedOperationException(Zone.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("vehicleId")) {
      int vehicleId = (int) arguments.get("vehicleId");
      __outBundle.putInt("vehicleId", vehicleId);
    }
    if (arguments.containsKey("billingId")) {
      int billingId = (int) arguments.get("billingId");
      __outBundle.putInt("billingId", billingId);
    }
    return __outBundle;
  }

  /**
   * For each argument, key presence is compared first, so an absent object key and a key mapped to
   * null are not equal. Values are then compared with equals for objects, null-safely, and with !=
   * for ints.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Using getClass rather than instanceof makes an instance of a subclass unequal to this class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ParkConfirmationFragmentArgs that = (ParkConfirmationFragmentArgs) object;
    if (arguments.containsKey("priceDetail") != that.arguments.containsKey("priceDetail")) {
      return false;
    }
    if (getPriceDetail() != null ? !getPriceDetail().equals(that.getPriceDetail()) : that.getPriceDetail() != null) {
      return false;
    }
    if (arguments.containsKey("duration") != that.arguments.containsKey("duration")) {
      return false;
    }
    if (getDuration() != that.getDuration()) {
      return false;
    }
    if (arguments.containsKey("parkingStopTimeLocal") != that.arguments.containsKey("parkingStopTimeLocal")) {
      return false;
    }
    if (getParkingStopTimeLocal() != null ? !getParkingStopTimeLocal().equals(that.getParkingStopTimeLocal()) : that.getParkingStopTimeLocal() != null) {
      return false;
    }
    if (arguments.containsKey("activePromoCodes") != that.arguments.containsKey("activePromoCodes")) {
      return false;
    }
    if (getActivePromoCodes() != that.getActivePromoCodes()) {
      return false;
    }
    if (arguments.containsKey("currentZone") != that.arguments.containsKey("currentZone")) {
      return false;
    }
    if (getCurrentZone() != null ? !getCurrentZone().equals(that.getCurrentZone()) : that.getCurrentZone() != null) {
      return false;
    }
    if (arguments.containsKey("vehicleId") != that.arguments.containsKey("vehicleId")) {
      return false;
    }
    if (getVehicleId() != that.getVehicleId()) {
      return false;
    }
    if (arguments.containsKey("billingId") != that.arguments.containsKey("billingId")) {
      return false;
    }
    if (getBillingId() != that.getBillingId()) {
      return false;
    }
    return true;
  }

  /**
   * Folds the seven values in the same order as equals with multiplier 31, counting null as 0, so
   * equal instances hash alike. Int overflow wraps; for example, all values null or 0 gives 31^7 =
   * 27512614111, which wraps to 1742810335.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getPriceDetail() != null ? getPriceDetail().hashCode() : 0);
    result = 31 * result + getDuration();
    result = 31 * result + (getParkingStopTimeLocal() != null ? getParkingStopTimeLocal().hashCode() : 0);
    result = 31 * result + getActivePromoCodes();
    result = 31 * result + (getCurrentZone() != null ? getCurrentZone().hashCode() : 0);
    result = 31 * result + getVehicleId();
    result = 31 * result + getBillingId();
    return result;
  }

  /**
   * Calls every getter, so it relies on all int keys being present.
   */
  @Override
  public String toString() {
    return "ParkConfirmationFragmentArgs{"
        + "priceDetail=" + getPriceDetail()
        + ", duration=" + getDuration()
        + ", parkingStopTimeLocal=" + getParkingStopTimeLocal()
        + ", activePromoCodes=" + getActivePromoCodes()
        + ", currentZone=" + getCurrentZone()
        + ", vehicleId=" + getVehicleId()
        + ", billingId=" + getBillingId()
        + "}";
  }

  /**
   * Collects argument values in its own map. The setters return the builder for chaining, and a
   * value may be overwritten any number of times before build.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the given instance's entries so a caller can change a few values and build a new
     * instance; the value objects are shared, not cloned.
     */
    public Builder(ParkConfirmationFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Stores all seven values, so the built instance has every key. Only currentZone is checked
     * for null; if that check throws, the values already put are discarded along with the builder.
     */
    public Builder(PriceDetail priceDetail, int duration, String parkingStopTimeLocal,
        int activePromoCodes, @NonNull Zone currentZone, int vehicleId, int billingId) {
      this.arguments.put("priceDetail", priceDetail);
      this.arguments.put("duration", duration);
      this.arguments.put("parkingStopTimeLocal", parkingStopTimeLocal);
      this.arguments.put("activePromoCodes", activePromoCodes);
      if (currentZone == null) {
        throw new IllegalArgumentException("Argument \"currentZone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentZone", currentZone);
      this.arguments.put("vehicleId", vehicleId);
      this.arguments.put("billingId", billingId);
    }

    /**
     * Each call yields a separate instance holding a copy of the current map, so later setter
     * calls do not affect instances already built.
     */
    @NonNull
    public ParkConfirmationFragmentArgs build() {
      ParkConfirmationFragmentArgs result = new ParkConfirmationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPriceDetail(PriceDetail priceDetail) {
      this.arguments.put("priceDetail", priceDetail);
      return this;
    }

    @NonNull
    public Builder setDuration(int duration) {
      this.arguments.put("duration", duration);
      return this;
    }

    @NonNull
    public Builder setParkingStopTimeLocal(String parkingStopTimeLocal) {
      this.arguments.put("parkingStopTimeLocal", parkingStopTimeLocal);
      return this;
    }

    @NonNull
    public Builder setActivePromoCodes(int activePromoCodes) {
      this.arguments.put("activePromoCodes", activePromoCodes);
      return this;
    }

    /**
     * A null argument throws before the put, so the previously stored zone stays in place.
     */
    @NonNull
    public Builder setCurrentZone(@NonNull Zone currentZone) {
      if (currentZone == null) {
        throw new IllegalArgumentException("Argument \"currentZone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentZone", currentZone);
      return this;
    }

    @NonNull
    public Builder setVehicleId(int vehicleId) {
      this.arguments.put("vehicleId", vehicleId);
      return this;
    }

    @NonNull
    public Builder setBillingId(int billingId) {
      this.arguments.put("billingId", billingId);
      return this;
    }

    /**
     * The builder's getters read its current map, reflecting every setter call made so far.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public PriceDetail getPriceDetail() {
      return (PriceDetail) arguments.get("priceDetail");
    }

    @SuppressWarnings("unchecked")
    public int getDuration() {
      return (int) arguments.get("duration");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getParkingStopTimeLocal() {
      return (String) arguments.get("parkingStopTimeLocal");
    }

    @SuppressWarnings("unchecked")
    public int getActivePromoCodes() {
      return (int) arguments.get("activePromoCodes");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Zone getCurrentZone() {
      return (Zone) arguments.get("currentZone");
    }

    @SuppressWarnings("unchecked")
    public int getVehicleId() {
      return (int) arguments.get("vehicleId");
    }

    @SuppressWarnings("unchecked")
    public int getBillingId() {
      return (int) arguments.get("billingId");
    }
  }
}
