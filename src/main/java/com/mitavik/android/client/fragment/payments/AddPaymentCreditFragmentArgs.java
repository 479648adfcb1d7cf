/*
 * Holds the two required navigation arguments of a payment screen, a card status String and an int
 * payment mode, in one map. fromBundle reads them from an incoming Bundle and throws
 * IllegalArgumentException if either key is absent. toBundle writes them back out. The Builder
 * creates instances from scratch or copies and edits an existing one, handing its map over to the
 * private constructor.
 */
package com.mitavik.android.client.fragment.payments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddPaymentCreditFragmentArgs implements NavArgs {
  /**
   * Both keys are present in every instance that fromBundle or either Builder constructor
   * produces. The int getter depends on this.
   */
  private final HashMap arguments = new HashMap();

  private AddPaymentCreditFragmentArgs() {
  }

  /**
   * putAll copies the entries into this instance's own map, so later set calls on the Builder do
   * not change an instance already built.
   */
  private AddPaymentCreditFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AddPaymentCreditFragmentArgs fromBundle(Bundle bundle) {
    AddPaymentCreditFragmentArgs __result = new AddPaymentCreditFragmentArgs();
    // Makes the Bundle unparcel its contents with this app's class loader before any key is read.
    bundle.setClassLoader(AddPaymentCreditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cardStatus")) {
      String cardStatus;
      // Only the presence of the key is checked, so a key mapped to null is accepted and null is
      // stored as the card status.
      cardStatus = bundle.getString("cardStatus");
      __result.arguments.put("cardStatus", cardStatus);
    } else {
      throw new IllegalArgumentException("Required argument \"cardStatus\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("paymentMode")) {
      int paymentMode;
      paymentMode = bundle.getInt("paymentMode");
      __result.arguments.put("paymentMode", paymentMode);
    } else {
      throw new IllegalArgumentException("Required argument \"paymentMode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getCardStatus() {
    return (String) arguments.get("cardStatus");
  }

  @SuppressWarnings("unchecked")
  public int getPaymentMode() {
    // Unboxes the stored Integer. If the key were ever absent, this would throw
    // NullPointerException instead of returning 0.
    return (int) arguments.get("paymentMode");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cardStatus")) {
      String cardStatus = (String) arguments.get("cardStatus");
      __result.putString("cardStatus", cardStatus);
    }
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
    AddPaymentCreditFragmentArgs that = (AddPaymentCreditFragmentArgs) object;
    if (arguments.containsKey("cardStatus") != that.arguments.containsKey("cardStatus")) {
      return false;
    }
    // Null-safe comparison: two null card statuses count as equal, while null versus non-null does
    // not.
    if (getCardStatus() != null ? !getCardStatus().equals(that.getCardStatus()) : that.getCardStatus() != null) {
      return false;
    }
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
    result = 31 * result + (getCardStatus() != null ? getCardStatus().hashCode() : 0);
    // For example, a null card status and payment mode 2 give 31*(31*1+0)+2 = 963.
    result = 31 * result + getPaymentMode();
    return result;
  }

  @Override
  public String toString() {
    return "AddPaymentCreditFragmentArgs{"
        + "cardStatus=" + getCardStatus()
        + ", paymentMode=" + getPaymentMode()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's map, so editing the builder leaves the original
     * untouched.
     */
    public Builder(AddPaymentCreditFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(String cardStatus, int paymentMode) {
      this.arguments.put("cardStatus", cardStatus);
      this.arguments.put("paymentMode", paymentMode);
    }

    /**
     * Each call builds a new instance from a copy of the current map, so one Builder can produce
     * several independent results.
     */
    public AddPaymentCreditFragmentArgs build() {
      AddPaymentCreditFragmentArgs result = new AddPaymentCreditFragmentArgs(arguments);
      return result;
    }

    public Builder setCardStatus(String cardStatus) {
      this.arguments.put("cardStatus", cardStatus);
      return this;
    }

    public Builder setPaymentMode(int paymentMode) {
      this.arguments.put("paymentMode", paymentMode);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getCardStatus() {
      return (String) arguments.get("cardStatus");
    }

    @SuppressWarnings("unchecked")
    public int getPaymentMode() {
      return (int) arguments.get("paymentMode");
    }
  }
}
