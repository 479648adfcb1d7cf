/*
 * Carries the six arguments of a reservation confirmation screen in one map keyed by argument
 * name: two time strings, two long date values and two time-zone strings. fromBundle reads and
 * checks them from a navigation Bundle, and toBundle writes them back under the same keys. Builder
 * assembles or edits a set in code, and build copies its map into a new instance. Every path that
 * creates an instance fills all six keys, so the long getters can unbox without meeting a missing
 * entry, and equals, hashCode and toString all read through the getters.
 */
package com.mitavik.android.client.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ReservationConfirmFragmentArgs implements NavArgs {
  /**
   * Maps argument names to boxed values, with Strings stored as String and the long values as
   * Long, which the getters cast back. Entries are put only inside fromBundle or the copying
   * constructor, so an instance does not change once it has been returned.
   */
  private final HashMap arguments = new HashMap();
  /**
   * Empty instance for fromBundle, which then fills the map key by key.
   */
  private ReservationConfirmFragmentArgs() {
  }
  /**
   * Used by Builder.build; putAll copies the entries, so later setter calls on that Builder do not
   * reach an instance already built.
   */
  private ReservationConfirmFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }
  /**
   * Fails fast: a missing key, or a String key that is present but holds null, throws
   * IllegalArgumentException and no instance is returned. Checks run in declaration order, so if
   * both startTime and endTime are absent, the message names startTime.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static ReservationConfirmFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ReservationConfirmFragmentArgs __result = new ReservationConfirmFragmentArgs();
    // Sets the bundle's class loader before any value is read, so the bundle's contents are
    // unmarshalled with this app's loader.
    bundle.setClassLoader(ReservationConfirmFragmentArgs.class.getClassLoader());
    // containsKey is checked first because getString also returns null for an absent key;
    // splitting the two cases lets each failure report its own message.
    if (bundle.containsKey("startTime")) {
      String startTime;
      startTime = bundle.getString("startTime");
      if (startTime == null) {
        throw new IllegalArgumentException("Argument \"startTime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("startTime", startTime);
    } else {
      throw new IllegalArgumentException("Required argument \"startTime\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("endTime")) {
      String endTime;
      endTime = bundle.getString("endTime");
      if (endTime == null) {
        throw new IllegalArgumentException("Argument \"endTime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("endTime", endTime);
    } else {
      throw new IllegalArgumentException("Required argument \"endTime\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("dateStartTime")) {
      // The long values need no null check: a primitive cannot be null, and containsKey has
      // already ruled out the absent case where getLong would fall back to 0.
      long dateStartTime;
      dateStartTime = bundle.getLong("dateStartTime");
      __result.arguments.put("dateStartTime", dateStartTime);
    } else {
      throw new IllegalArgumentException("Required argument \"dateStartTime\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("dateEndTime")) {
      long dateEndTime;
      dateEndTime = bundle.getLong("dateEndTime");
      __result.arguments.put("dateEndTime", dateEndTime);
    } else {
      throw new IllegalArgumentException("Required argument \"dateEndTime\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("timeZoneAbbr")) {
      String timeZoneAbbr;
      timeZoneAbbr = bundle.getString("timeZoneAbbr");
      if (timeZoneAbbr == null) {
        throw new IllegalArgumentException("Argument \"timeZoneAbbr\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("timeZoneAbbr", timeZoneAbbr);
    } else {
      throw new IllegalArgumentException("Required argument \"timeZoneAbbr\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("timeZoneId")) {
      String timeZoneId;
      timeZoneId = bundle.getString("timeZoneId");
      if (timeZoneId == null) {
        throw new IllegalArgumentException("Argument \"timeZoneId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("timeZoneId", timeZoneId);
    } else {
      throw new IllegalArgumentException("Required argument \"timeZoneId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * For any built instance the value is non-null, because both fromBundle and Builder reject a
   * null startTime.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public String getStartTime() {
    return (String) arguments.get("startTime");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getEndTime() {
    return (String) arguments.get("endTime");
  }

  /**
   * Unboxes the stored Long; this relies on the key always being present, since a missing entry
   * would make the cast throw NullPointerException.
   */
  @SuppressWarnings("unchecked")
  public long getDateStartTime() {
    return (long) arguments.get("dateStartTime");
  }

  @SuppressWarnings("unchecked")
  public long getDateEndTime() {
    return (long) arguments.get("dateEndTime");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTimeZoneAbbr() {
    return (String) arguments.get("timeZoneAbbr");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTimeZoneId() {
    return (String) arguments.get("timeZoneId");
  }

  /**
   * Writes each entry under the key fromBundle reads, so fromBundle(args.toBundle()) gives an
   * instance equal to args. Because every instance holds all six keys, each guard passes and the
   * Bundle ends with six entries.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("startTime")) {
      String startTime = (String) arguments.get("startTime");
      __result.putString("startTime", startTime);
    }
    if (arguments.containsKey("endTime")) {
      String endTime = (String) arguments.get("endTime");
      __result.putString("endTime", endTime);
    }
    if (arguments.containsKey("dateStartTime")) {
      long dateStartTime = (long) arguments.get("dateStartTime");
      __result.putLong("dateStartTime", dateStartTime);
    }
    if (arguments.containsKey("dateEndTime")) {
      long dateEndTime = (long) arguments.get("dateEndTime");
      __result.putLong("dateEndTime", dateEndTime);
    }
    if (arguments.containsKey("timeZoneAbbr")) {
      String timeZoneAbbr = (String) arguments.get("timeZoneAbbr");
      __result.putString("timeZoneAbbr", timeZoneAbbr);
    }
    if (arguments.containsKey("timeZoneId")) {
      String timeZoneId = (String) arguments.get("timeZoneId");
      __result.putString("timeZoneId", timeZoneId);
    }
    return __result;
  }

  /**
   * For each argument, key presence is compared before the value, in the same order fromBundle
   * reads them; the long fields are compared as primitives with !=.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ReservationConfirmFragmentArgs that = (ReservationConfirmFragmentArgs) object;
    if (arguments.containsKey("startTime") != that.arguments.containsKey("startTime")) {
      return false;
    }
    if (getStartTime() != null ? !getStartTime().equals(that.getStartTime()) : that.getStartTime() != null) {
      return false;
    }
    if (arguments.containsKey("endTime") != that.arguments.containsKey("endTime")) {
      return false;
    }
    if (getEndTime() != null ? !getEndTime().equals(that.getEndTime()) : that.getEndTime() != null) {
      return false;
    }
    if (arguments.containsKey("dateStartTime") != that.arguments.containsKey("dateStartTime")) {
      return false;
    }
    if (getDateStartTime() != that.getDateStartTime()) {
      return false;
    }
    if (arguments.containsKey("dateEndTime") != that.arguments.containsKey("dateEndTime")) {
      return false;
    }
    if (getDateEndTime() != that.getDateEndTime()) {
      return false;
    }
    if (arguments.containsKey("timeZoneAbbr") != that.arguments.containsKey("timeZoneAbbr")) {
      return false;
    }
    if (getTimeZoneAbbr() != null ? !getTimeZoneAbbr().equals(that.getTimeZoneAbbr()) : that.getTimeZoneAbbr() != null) {
      return false;
    }
    if (arguments.containsKey("timeZoneId") != that.arguments.containsKey("timeZoneId")) {
      return false;
    }
    if (getTimeZoneId() != null ? !getTimeZoneId().equals(that.getTimeZoneId()) : that.getTimeZoneId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and multiplies by 31 before adding each field, in the order equals compares
    // them, so equal instances hash alike; a null String adds 0.
    int result = 1;
    result = 31 * result + (getStartTime() != null ? getStartTime().hashCode() : 0);
    result = 31 * result + (getEndTime() != null ? getEndTime().hashCode() : 0);
    // Folds the 64-bit value into 32 bits by XOR-ing its high half into its low half before the
    // int cast. For example, 4294967297 (2^32 + 1) shifted right by 32 gives 1, the XOR gives
    // 4294967296, and the int cast keeps only the low 32 bits, which gives 0.
    result = 31 * result + (int)(getDateStartTime() ^ (getDateStartTime() >>> 32));
    result = 31 * result + (int)(getDateEndTime() ^ (getDateEndTime() >>> 32));
    result = 31 * result + (getTimeZoneAbbr() != null ? getTimeZoneAbbr().hashCode() : 0);
    result = 31 * result + (getTimeZoneId() != null ? getTimeZoneId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReservationConfirmFragmentArgs{"
        + "startTime=" + getStartTime()
        + ", endTime=" + getEndTime()
        + ", dateStartTime=" + getDateStartTime()
        + ", dateEndTime=" + getDateEndTime()
        + ", timeZoneAbbr=" + getTimeZoneAbbr()
        + ", timeZoneId=" + getTimeZoneId()
        + "}";
  }

  /**
   * Mutable staging map for building or editing a set of arguments; build takes a snapshot of it,
   * so one Builder can produce several independent instances.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's entries, so single values can be changed
     * without touching the original.
     */
    public Builder(ReservationConfirmFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Requires all six values up front, so a Builder made this way already holds every key. Null
     * checks run in parameter order, and the first null String throws before any Builder is
     * returned.
     */
    public Builder(@NonNull String startTime, @NonNull String endTime, long dateStartTime, long dateEndTime, @NonNull String timeZoneAbbr, @NonNull String timeZoneId) {
      if (startTime == null) {
        throw new IllegalArgumentException("Argument \"startTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("startTime", startTime);
      if (endTime == null) {
        throw new IllegalArgumentException("Argument \"endTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("endTime", endTime);
      this.arguments.put("dateStartTime", dateStartTime);
      this.arguments.put("dateEndTime", dateEndTime);
      if (timeZoneAbbr == null) {
        throw new IllegalArgumentException("Argument \"timeZoneAbbr\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timeZoneAbbr", timeZoneAbbr);
      if (timeZoneId == null) {
        throw new IllegalArgumentException("Argument \"timeZoneId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timeZoneId", timeZoneId);
    }

    @NonNull
    public ReservationConfirmFragmentArgs build() {
      ReservationConfirmFragmentArgs result = new ReservationConfirmFragmentArgs(arguments);
      return result;
    }

    /**
     * Each String setter rejects null with IllegalArgumentException and replaces the earlier
     * value; every setter returns this so calls can be chained before build.
     */
    @NonNull
    public Builder setStartTime(@NonNull String startTime) {
      if (startTime == null) {
        throw new IllegalArgumentException("Argument \"startTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("startTime", startTime);
      return this;
    }

    @NonNull
    public Builder setEndTime(@NonNull String endTime) {
      if (endTime == null) {
        throw new IllegalArgumentException("Argument \"endTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("endTime", endTime);
      return this;
    }

    /**
     * Needs no null check, since a primitive cannot be null; the value is boxed into the map.
     */
    @NonNull
    public Builder setDateStartTime(long dateStartTime) {
      this.arguments.put("dateStartTime", dateStartTime);
      return this;
    }

    @NonNull
    public Builder setDateEndTime(long dateEndTime) {
      this.arguments.put("dateEndTime", dateEndTime);
      return this;
    }

    @NonNull
    public Builder setTimeZoneAbbr(@NonNull String timeZoneAbbr) {
      if (timeZoneAbbr == null) {
        throw new IllegalArgumentException("Argument \"timeZoneAbbr\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timeZoneAbbr", timeZoneAbbr);
      return this;
    }

    @NonNull
    public Builder setTimeZoneId(@NonNull String timeZoneId) {
      if (timeZoneId == null) {
        throw new IllegalArgumentException("Argument \"timeZoneId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timeZoneId", timeZoneId);
      return this;
    }

    /**
     * The Builder getters read the staging map, so they show values set so far, including ones not
     * yet built into an instance.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getStartTime() {
      return (String) arguments.get("startTime");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEndTime() {
      return (String) arguments.get("endTime");
    }

    @SuppressWarnings("unchecked")
    public long getDateStartTime() {
      return (long) arguments.get("dateStartTime");
    }

    @SuppressWarnings("unchecked")
    public long getDateEndTime() {
      return (long) arguments.get("dateEndTime");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTimeZoneAbbr() {
      return (String) arguments.get("timeZoneAbbr");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTimeZoneId() {
      return (String) arguments.get("timeZoneId");
    }
  }
}
