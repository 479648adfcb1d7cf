/*
 * Moves seven required navigation arguments between a Bundle and a typed object: internalZoneCode,
 * startDateTime, endDateTime, timeZoneAbbrev and timeZoneId as strings, and dateStartTime and
 * dateEndTime as longs. fromBundle checks each key in a fixed order and throws
 * IllegalArgumentException on the first one that is missing or null. The Builder's full
 * constructor and its setters enforce the same non-null rule. Every instance is built by one of
 * these paths, so all seven keys are always present, and the getters, toBundle, equals and
 * hashCode rely on that.
 */
package com.mitavik.android.client.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BookReservationFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; strings are held as they are and the two longs as boxed Long values.
   */
  private final HashMap arguments = new HashMap();

  private BookReservationFragmentArgs() {
  }

  /**
   * Copies the given map into this instance's own map, so the source Builder can keep changing
   * without affecting the new object.
   */
  private BookReservationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BookReservationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BookReservationFragmentArgs __result = new BookReservationFragmentArgs();
    // Set before reading so parcelled values unpack with this app's class loader.
    bundle.setClassLoader(BookReservationFragmentArgs.class.getClassLoader());
    // Keys are checked in declaration order: a bundle lacking both startDateTime and timeZoneId
    // fails on startDateTime, and nothing after the first failure is read.
    if (bundle.containsKey("internalZoneCode")) {
      String internalZoneCode;
      internalZoneCode = bundle.getString("internalZoneCode");
      // A key that is present can still map to null, for example when putString was given null,
      // and that case is rejected just as a missing key is.
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("internalZoneCode", internalZoneCode);
    } else {
      // Thrown when the key is absent altogether; its message differs from the null case above, so
      // the two failures can be told apart.
      throw new IllegalArgumentException("Required argument \"internalZoneCode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("startDateTime")) {
      String startDateTime;
      startDateTime = bundle.getString("startDateTime");
      if (startDateTime == null) {
        throw new IllegalArgumentException("Argument \"startDateTime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("startDateTime", startDateTime);
    } else {
      throw new IllegalArgumentException("Required argument \"startDateTime\" is missing and does not have an android:defaultValue");
    }
    // startDateTime and dateStartTime are separate keys of different types, so a bundle holding
    // only the string one fails here.
    if (bundle.containsKey("dateStartTime")) {
      long dateStartTime;
      // getLong returns 0 instead of throwing when the key holds a value that is not a long, so
      // such a value reaches the map as 0.
      dateStartTime = bundle.getLong("dateStartTime");
      __result.arguments.put("dateStartTime", dateStartTime);
    } else {
      // Unlike the strings, the longs get no null check, because a key that is present always
      // yields a number.
      throw new IllegalArgumentException("Required argument \"dateStartTime\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("dateEndTime")) {
      long dateEndTime;
      dateEndTime = bundle.getLong("dateEndTime");
      __result.arguments.put("dateEndTime", dateEndTime);
    } else {
      throw new IllegalArgumentException("Required argument \"dateEndTime\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("endDateTime")) {
      String endDateTime;
      endDateTime = bundle.getString("endDateTime");
      if (endDateTime == null) {
        throw new IllegalArgumentException("Argument \"endDateTime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("endDateTime", endDateTime);
    } else {
      throw new IllegalArgumentException("Required argument \"endDateTime\" is missing and does not have an android:defaultValue");
    }
    // timeZoneAbbrev and timeZoneId are checked last, after both longs, so a bundle missing only
    // these two still has its other five read first.
    if (bundle.containsKey("timeZoneAbbrev")) {
      String timeZoneAbbrev;
      timeZoneAbbrev = bundle.getString("timeZoneAbbrev");
      if (timeZoneAbbrev == null) {
        throw new IllegalArgumentException("Argument \"timeZoneAbbrev\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("timeZoneAbbrev", timeZoneAbbrev);
    } else {
      throw new IllegalArgumentException("Required argument \"timeZoneAbbrev\" is missing and does not have an android:defaultValue");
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

  @SuppressWarnings("unchecked")
  @NonNull
  public String getInternalZoneCode() {
    // Non-null for every instance, since each creation path stores a checked value under this key.
    return (String) arguments.get("internalZoneCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStartDateTime() {
    return (String) arguments.get("startDateTime");
  }

  @SuppressWarnings("unchecked")
  public long getDateStartTime() {
    // Unboxes the stored Long; the key is always present, so this cannot hit a null.
    return (long) arguments.get("dateStartTime");
  }

  @SuppressWarnings("unchecked")
  public long getDateEndTime() {
    return (long) arguments.get("dateEndTime");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEndDateTime() {
    return (String) arguments.get("endDateTime");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTimeZoneAbbrev() {
    return (String) arguments.get("timeZoneAbbrev");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTimeZoneId() {
    return (String) arguments.get("timeZoneId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The containsKey guards always pass for these instances, so all seven values are written and
    // fromBundle on the result succeeds.
    if (arguments.containsKey("internalZoneCode")) {
      String internalZoneCode = (String) arguments.get("internalZoneCode");
      __result.putString("internalZoneCode", internalZoneCode);
    }
    if (arguments.containsKey("startDateTime")) {
      String startDateTime = (String) arguments.get("startDateTime");
      __result.putString("startDateTime", startDateTime);
    }
    if (arguments.containsKey("dateStartTime")) {
      // Written with putLong so that getLong in fromBundle reads the same value back.
      long dateStartTime = (long) arguments.get("dateStartTime");
      __result.putLong("dateStartTime", dateStartTime);
    }
    if (arguments.containsKey("dateEndTime")) {
      long dateEndTime = (long) arguments.get("dateEndTime");
      __result.putLong("dateEndTime", dateEndTime);
    }
    if (arguments.containsKey("endDateTime")) {
      String endDateTime = (String) arguments.get("endDateTime");
      __result.putString("endDateTime", endDateTime);
    }
    if (arguments.containsKey("timeZoneAbbrev")) {
      String timeZoneAbbrev = (String) arguments.get("timeZoneAbbrev");
      __result.putString("timeZoneAbbrev", timeZoneAbbrev);
    }
    if (arguments.containsKey("timeZoneId")) {
      String timeZoneId = (String) arguments.get("timeZoneId");
      __result.putString("timeZoneId", timeZoneId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Compares getClass instead of using instanceof, so only exact BookReservationFragmentArgs
    // instances can be equal.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    BookReservationFragmentArgs that = (BookReservationFragmentArgs) object;
    // Each key-presence check is paired with a value check; since all keys are always present,
    // only the value comparisons can fail.
    if (arguments.containsKey("internalZoneCode") != that.arguments.containsKey("internalZoneCode")) {
      return false;
    }
    // Compares the strings by content, not by reference, and copes with null on either side.
    if (getInternalZoneCode() != null ? !getInternalZoneCode().equals(that.getInternalZoneCode()) : that.getInternalZoneCode() != null) {
      return false;
    }
    if (arguments.containsKey("startDateTime") != that.arguments.containsKey("startDateTime")) {
      return false;
    }
    if (getStartDateTime() != null ? !getStartDateTime().equals(that.getStartDateTime()) : that.getStartDateTime() != null) {
      return false;
    }
    if (arguments.containsKey("dateStartTime") != that.arguments.containsKey("dateStartTime")) {
      return false;
    }
    // The longs compare by value after being unboxed in the getters.
    if (getDateStartTime() != that.getDateStartTime()) {
      return false;
    }
    if (arguments.containsKey("dateEndTime") != that.arguments.containsKey("dateEndTime")) {
      return false;
    }
    if (getDateEndTime() != that.getDateEndTime()) {
      return false;
    }
    if (arguments.containsKey("endDateTime") != that.arguments.containsKey("endDateTime")) {
      return false;
    }
    if (getEndDateTime() != null ? !getEndDateTime().equals(that.getEndDateTime()) : that.getEndDateTime() != null) {
      return false;
    }
    if (arguments.containsKey("timeZoneAbbrev") != that.arguments.containsKey("timeZoneAbbrev")) {
      return false;
    }
    if (getTimeZoneAbbrev() != null ? !getTimeZoneAbbrev().equals(that.getTimeZoneAbbrev()) : that.getTimeZoneAbbrev() != null) {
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
    int result = 1;
    // Each field folds in as result = 31 * result + h in this fixed order, so swapping the values
    // of two fields usually changes the hash.
    result = 31 * result + (getInternalZoneCode() != null ? getInternalZoneCode().hashCode() : 0);
    result = 31 * result + (getStartDateTime() != null ? getStartDateTime().hashCode() : 0);
    // Folds the long into an int by XORing its high and low halves; for 4294967297 the high half 1
    // XOR the low half 1 gives 0.
    result = 31 * result + (int)(getDateStartTime() ^ (getDateStartTime() >>> 32));
    result = 31 * result + (int)(getDateEndTime() ^ (getDateEndTime() >>> 32));
    result = 31 * result + (getEndDateTime() != null ? getEndDateTime().hashCode() : 0);
    result = 31 * result + (getTimeZoneAbbrev() != null ? getTimeZoneAbbrev().hashCode() : 0);
    result = 31 * result + (getTimeZoneId() != null ? getTimeZoneId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints every field through the getters, in the same order as the Bundle keys.
    return "BookReservationFragmentArgs{"
        + "internalZoneCode=" + getInternalZoneCode() + ", startDateTime=" + getStartDateTime() + ", dateStartTime=" + getDateStartTime() + ", dateEndTime=" + getDateEndTime() + ", endDateTime=" + getEndDateTime() + ", timeZoneAbbrev=" + getTimeZoneAbbrev() + ", timeZoneId=" + getTimeZoneId()
        + "}";
  }

  /**
   * Mutable builder over its own map; build() snapshots that map into a new args object.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setters called here leave the original unchanged.
     */
    public Builder(@NonNull BookReservationFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Takes all seven values, so a Builder made here already holds every key that build() needs.
     */
    public Builder(@NonNull String internalZoneCode, @NonNull String startDateTime, long dateStartTime, long dateEndTime, @NonNull String endDateTime, @NonNull String timeZoneAbbrev, @NonNull String timeZoneId) {
      // The @NonNull annotations are not enforced at run time, so each string is checked here. A
      // null throws and no Builder is returned, even though earlier values were already put.
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
      if (startDateTime == null) {
        throw new IllegalArgumentException("Argument \"startDateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("startDateTime", startDateTime);
      // The long parameters are primitives and cannot be null, so they go straight into the map.
      this.arguments.put("dateStartTime", dateStartTime);
      this.arguments.put("dateEndTime", dateEndTime);
      if (endDateTime == null) {
        throw new IllegalArgumentException("Argument \"endDateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("endDateTime", endDateTime);
      if (timeZoneAbbrev == null) {
        throw new IllegalArgumentException("Argument \"timeZoneAbbrev\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timeZoneAbbrev", timeZoneAbbrev);
      if (timeZoneId == null) {
        throw new IllegalArgumentException("Argument \"timeZoneId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timeZoneId", timeZoneId);
    }

    @NonNull
    public BookReservationFragmentArgs build() {
      // Calling build() twice gives two equal but separate args objects, each with its own copy of
      // the map.
      BookReservationFragmentArgs result = new BookReservationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setInternalZoneCode(@NonNull String internalZoneCode) {
      // Applies the same non-null rule as fromBundle and the constructor, so a setter cannot put a
      // null string into the map.
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
      return this;
    }

    @NonNull
    public Builder setStartDateTime(@NonNull String startDateTime) {
      if (startDateTime == null) {
        throw new IllegalArgumentException("Argument \"startDateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("startDateTime", startDateTime);
      return this;
    }

    @NonNull
    public Builder setDateStartTime(long dateStartTime) {
      // Replaces the previous value; setters return this so calls can be chained.
      this.arguments.put("dateStartTime", dateStartTime);
      return this;
    }

    @NonNull
    public Builder setDateEndTime(long dateEndTime) {
      this.arguments.put("dateEndTime", dateEndTime);
      return this;
    }

    @NonNull
    public Builder setEndDateTime(@NonNull String endDateTime) {
      if (endDateTime == null) {
        throw new IllegalArgumentException("Argument \"endDateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("endDateTime", endDateTime);
      return this;
    }

    @NonNull
    public Builder setTimeZoneAbbrev(@NonNull String timeZoneAbbrev) {
      if (timeZoneAbbrev == null) {
        throw new IllegalArgumentException("Argument \"timeZoneAbbrev\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timeZoneAbbrev", timeZoneAbbrev);
      return this;
    }

    @NonNull
    public Builder setTimeZoneId(@NonNull String timeZoneId) {
      // The check runs before the put, so after a null the map keeps its previous timeZoneId.
      if (timeZoneId == null) {
        throw new IllegalArgumentException("Argument \"timeZoneId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timeZoneId", timeZoneId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getInternalZoneCode() {
      // Reads the current value, including any changes made by setters since construction.
      return (String) arguments.get("internalZoneCode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStartDateTime() {
      return (String) arguments.get("startDateTime");
    }

    @SuppressWarnings("unchecked")
    public long getDateStartTime() {
      // Unboxes the Long; every Builder constructor stores this key, so the value is present.
      return (long) arguments.get("dateStartTime");
    }

    @SuppressWarnings("unchecked")
    public long getDateEndTime() {
      return (long) arguments.get("dateEndTime");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEndDateTime() {
      return (String) arguments.get("endDateTime");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTimeZoneAbbrev() {
      return (String) arguments.get("timeZoneAbbrev");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTimeZoneId() {
      return (String) arguments.get("timeZoneId");
    }
  }
}
