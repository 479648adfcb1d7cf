/*
 * Reads and writes the single required int argument, paymentMode, that a destination receives
 * through a Bundle. fromBundle checks and copies the value into a private map and throws if it is
 * missing, and toBundle writes it back under the same key. The nested Builder starts from an int
 * or from an existing instance and copies its map into a new instance on build.
 */
package com.mitavik.android.client.fragment.payments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PayPalWebViewFragmentArgs implements NavArgs {
  /**
   * Argument name to boxed value; it is filled only by fromBundle or by the Builder, and nothing
   * removes a key afterwards.
   */
  private final HashMap arguments = new HashMap();

  private PayPalWebViewFragmentArgs() {
  }

  /**
   * putAll copies the entries, so later Builder setter calls do not change an instance that was
   * already built.
   */
  private PayPalWebViewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static PayPalWebViewFragmentArgs fromBundle(Bundle bundle) {
    PayPalWebViewFragmentArgs __result = new PayPalWebViewFragmentArgs();
    // Sets this class's loader on the Bundle so any parcelable contents unmarshal with the app's
    // classes.
    bundle.setClassLoader(PayPalWebViewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("paymentMode")) {
      int paymentMode;
      // Bundle.getInt returns 0 when the stored value has another type, so a wrongly typed value
      // is read as 0 rather than rejected.
      paymentMode = bundle.getInt("paymentMode");
      __result.arguments.put("paymentMode", paymentMode);
    } else {
      // With no default value declared, a missing key is an error, so every instance from
      // fromBundle holds paymentMode.
      throw new IllegalArgumentException("Required argument \"paymentMode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPaymentMode() {
    return (int) arguments.get("paymentMode");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("paymentMode")) {
      int paymentMode = (int) arguments.get("paymentMode");
      __result.putInt("paymentMode", paymentMode);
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
    PayPalWebViewFragmentArgs that = (PayPalWebViewFragmentArgs) object;
    if (arguments.containsKey("paymentMode") != that.arguments.containsKey("paymentMode")) {
      return false;
    }
    if (getPaymentMode() != that.getPaymentMode()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example: paymentMode 3 gives 31 * 1 + 3 = 34; no action id is mixed in, unlike the
    // action classes.
    result = 31 * result + getPaymentMode();
    return result;
  }

  @Override
  public String toString() {
    return "PayPalWebViewFragmentArgs{"
        + "paymentMode=" + getPaymentMode()
        + "}";
  }

  /**
   * Mutable counterpart for building or changing args; it keeps its own map, separate from any
   * instance it was copied from or builds.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(PayPalWebViewFragmentArgs original) {
      // Copies the entries, so setters on the builder leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int paymentMode) {
      this.arguments.put("paymentMode", paymentMode);
    }

    public PayPalWebViewFragmentArgs build() {
      // Each call makes a separate instance from the builder's current map, so one builder can
      // produce several differing args.
      PayPalWebViewFragmentArgs result = new PayPalWebViewFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setPaymentMode(int paymentMode) {
      this.arguments.put("paymentMode", paymentMode);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getPaymentMode() {
      return (int) arguments.get("paymentMode");
    }
  }
}
