/*
 * Carries two integer navigation arguments, paymentMode and acceptedPayments, in a map keyed by
 * their names, and converts them to and from a Bundle and a SavedStateHandle. The two static
 * factories read each key if present and otherwise store its default, -1 for paymentMode and 0 for
 * acceptedPayments, so objects they return always hold both keys. The Builder fills its own map
 * through setters, and build copies that map into a new instance. Equality, hashing and toString
 * all go through the typed getters.
 */
package com.mitavik.android.client.fragment.payments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

public class ListPaymentsFragmentArgs implements NavArgs {
  /**
   * Boxed Integer values keyed by argument name; a key is absent only when a Builder never set it.
   */
  private final java.util.HashMap arguments = new java.util.HashMap();

  private ListPaymentsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ListPaymentsFragmentArgs(@NonNull java.util.HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ListPaymentsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ListPaymentsFragmentArgs __result = new ListPaymentsFragmentArgs();
    // Bundle uses this loader when it unparcels stored values, so it is set before any key is
    // read.
    bundle.setClassLoader(ListPaymentsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("paymentMode")) {
      int paymentMode;
      paymentMode = bundle.getInt("paymentMode");
      __result.arguments.put("paymentMode", paymentMode);
    } else {
      // A missing key becomes -1 here, so getPaymentMode on the result never finds the entry
      // absent.
      __result.arguments.put("paymentMode", -1);
    }
    if (bundle.containsKey("acceptedPayments")) {
      int acceptedPayments;
      acceptedPayments = bundle.getInt("acceptedPayments");
      __result.arguments.put("acceptedPayments", acceptedPayments);
    } else {
      __result.arguments.put("acceptedPayments", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ListPaymentsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ListPaymentsFragmentArgs __result = new ListPaymentsFragmentArgs();
    if (savedStateHandle.contains("paymentMode")) {
      int paymentMode;
      // The value is unboxed into an int, so a key stored with a null value cannot be read this
      // way.
      paymentMode = savedStateHandle.<Integer>get("paymentMode");
      __result.arguments.put("paymentMode", paymentMode);
    } else {
      __result.arguments.put("paymentMode", -1);
    }
    if (savedStateHandle.contains("acceptedPayments")) {
      int acceptedPayments;
      acceptedPayments = savedStateHandle.<Integer>get("acceptedPayments");
      __result.arguments.put("acceptedPayments", acceptedPayments);
    } else {
      __result.arguments.put("acceptedPayments", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPaymentMode() {
    // The cast unboxes the stored Integer; the key must be present, which only the factories
    // guarantee, since a Builder holds only the keys it was given.
    return (int) arguments.get("paymentMode");
  }

  @SuppressWarnings("unchecked")
  public int getAcceptedPayments() {
    return (int) arguments.get("acceptedPayments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Absent keys are written with the same defaults the factories use, so a round trip through
    // fromBundle yields the same values.
    if (arguments.containsKey("paymentMode")) {
      int paymentMode = (int) arguments.get("paymentMode");
      __result.putInt("paymentMode", paymentMode);
    } else {
      __result.putInt("paymentMode", -1);
    }
    if (arguments.containsKey("acceptedPayments")) {
      int acceptedPayments = (int) arguments.get("acceptedPayments");
      __result.putInt("acceptedPayments", acceptedPayments);
    } else {
      __result.putInt("acceptedPayments", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle, writing both keys into a new handle and substituting -1 and 0 for absent
    // keys.
    if (arguments.containsKey("paymentMode")) {
      int paymentMode = (int) arguments.get("paymentMode");
      __result.set("paymentMode", paymentMode);
    } else {
      __result.set("paymentMode", -1);
    }
    if (arguments.containsKey("acceptedPayments")) {
      int acceptedPayments = (int) arguments.get("acceptedPayments");
      __result.set("acceptedPayments", acceptedPayments);
    } else {
      __result.set("acceptedPayments", 0);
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
    ListPaymentsFragmentArgs that = (ListPaymentsFragmentArgs) object;
    // Key presence is compared before values, then values are compared through the getters.
    if (arguments.containsKey("paymentMode") != that.arguments.containsKey("paymentMode")) {
      return false;
    }
    if (getPaymentMode() != that.getPaymentMode()) {
      return false;
    }
    if (arguments.containsKey("acceptedPayments") != that.arguments.containsKey("acceptedPayments")) {
      return false;
    }
    if (getAcceptedPayments() != that.getAcceptedPayments()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With both defaults, the result is 31 * 1 + (-1) = 30, then 31 * 30 + 0 = 930.
    result = 31 * result + getPaymentMode();
    result = 31 * result + getAcceptedPayments();
    return result;
  }

  @Override
  public String toString() {
    return "ListPaymentsFragmentArgs{"
        + "paymentMode=" + getPaymentMode()
        + ", acceptedPayments=" + getAcceptedPayments()
        + "}";
  }

  /**
   * Collects argument values one by one; each setter returns the same Builder so calls can be
   * chained.
   */
  public static final class Builder {
    private final java.util.HashMap arguments = new java.util.HashMap();

    public Builder(@NonNull ListPaymentsFragmentArgs original) {
      // Starts from a copy of the original's entries, so setters here leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public ListPaymentsFragmentArgs build() {
      ListPaymentsFragmentArgs result = new ListPaymentsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPaymentMode(int paymentMode) {
      // Storing a key again replaces its earlier value.
      this.arguments.put("paymentMode", paymentMode);
      return this;
    }

    @NonNull
    public Builder setAcceptedPayments(int acceptedPayments) {
      this.arguments.put("acceptedPayments", acceptedPayments);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getPaymentMode() {
      // Reads the value this Builder holds; the key must have been set or copied in first.
      return (int) arguments.get("paymentMode");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getAcceptedPayments() {
      return (int) arguments.get("acceptedPayments");
    }
  }
}
