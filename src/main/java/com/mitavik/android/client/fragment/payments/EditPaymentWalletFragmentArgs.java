/*
 * Carries a single required int argument, reloadAmount, for a wallet editing screen. fromBundle
 * copies it out of a navigation Bundle and throws IllegalArgumentException if it is missing.
 * toBundle writes it back, and equals and hashCode compare by that value. The Builder starts from
 * an amount or a copy of an existing instance and produces new instances through the private
 * map-copying constructor.
 */
package com.mitavik.android.client.fragment.payments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EditPaymentWalletFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private EditPaymentWalletFragmentArgs() {
  }

  private EditPaymentWalletFragmentArgs(HashMap argumentsMap) {
    // A putAll copy keeps this instance separate from the Builder map it came from.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static EditPaymentWalletFragmentArgs fromBundle(Bundle bundle) {
    EditPaymentWalletFragmentArgs __result = new EditPaymentWalletFragmentArgs();
    // Sets the app's class loader on the Bundle so its values unparcel with it before the key is
    // checked.
    bundle.setClassLoader(EditPaymentWalletFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("reloadAmount")) {
      int reloadAmount;
      // Any int value is accepted here, including zero and negative amounts. No range check is
      // made.
      reloadAmount = bundle.getInt("reloadAmount");
      __result.arguments.put("reloadAmount", reloadAmount);
    } else {
      throw new IllegalArgumentException("Required argument \"reloadAmount\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getReloadAmount() {
    // Unboxes the stored Integer. An instance missing the key would throw NullPointerException,
    // but no creation path leaves it out.
    return (int) arguments.get("reloadAmount");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("reloadAmount")) {
      int reloadAmount = (int) arguments.get("reloadAmount");
      __result.putInt("reloadAmount", reloadAmount);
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
    EditPaymentWalletFragmentArgs that = (EditPaymentWalletFragmentArgs) object;
    // Both sides always hold the key, so this check passes and the result rests on the value
    // comparison that follows.
    if (arguments.containsKey("reloadAmount") != that.arguments.containsKey("reloadAmount")) {
      return false;
    }
    if (getReloadAmount() != that.getReloadAmount()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Equals 31 + reloadAmount. For example, an amount of 500 hashes to 531, and very large
    // amounts wrap around in int arithmetic.
    result = 31 * result + getReloadAmount();
    return result;
  }

  @Override
  public String toString() {
    return "EditPaymentWalletFragmentArgs{"
        + "reloadAmount=" + getReloadAmount()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(int reloadAmount) {
      this.arguments.put("reloadAmount", reloadAmount);
    }

    /**
     * Copies the existing instance's map so that setReloadAmount can change the copy without
     * affecting the original.
     */
    public Builder(EditPaymentWalletFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public EditPaymentWalletFragmentArgs build() {
      // Each build call takes a copy of the current map, so instances built earlier are not
      // changed by later setter calls.
      EditPaymentWalletFragmentArgs result = new EditPaymentWalletFragmentArgs(arguments);
      return result;
    }

    public Builder setReloadAmount(int reloadAmount) {
      this.arguments.put("reloadAmount", reloadAmount);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getReloadAmount() {
      return (int) arguments.get("reloadAmount");
    }
  }
}
