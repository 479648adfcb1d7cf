/*
 * Carries a single required int argument, paymentMode, for a wallet payment screen. fromBundle
 * rejects a Bundle without that key, toBundle writes it back, and the Builder creates instances
 * from a mode or a copy. Every instance holds the key, which the unboxing getter depends on.
 */
package com.mitavik.android.client.fragment.payments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddPaymentWalletFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AddPaymentWalletFragmentArgs() {
  }

  private AddPaymentWalletFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's entries, so later Builder edits do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AddPaymentWalletFragmentArgs fromBundle(Bundle bundle) {
    AddPaymentWalletFragmentArgs __result = new AddPaymentWalletFragmentArgs();
    // The app's class loader is set before reading so the Bundle unparcels with it.
    bundle.setClassLoader(AddPaymentWalletFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("paymentMode")) {
      int paymentMode;
      // The key has already been confirmed present, so getInt returns the stored value and not its
      // 0 fallback.
      paymentMode = bundle.getInt("paymentMode");
      __result.arguments.put("paymentMode", paymentMode);
    } else {
      throw new IllegalArgumentException("Required argument \"paymentMode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPaymentMode() {
    // Unboxes the stored Integer. It is safe only because every creation path puts this key.
    return (int) arguments.get("paymentMode");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is always present in practice, so the output Bundle always carries paymentMode.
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
    AddPaymentWalletFragmentArgs that = (AddPaymentWalletFragmentArgs) object;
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
    // With one field the hash is 31 + paymentMode. For example, mode 3 gives 34.
    result = 31 * result + getPaymentMode();
    return result;
  }

  @Override
  public String toString() {
    return "AddPaymentWalletFragmentArgs{"
        + "paymentMode=" + getPaymentMode()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(int paymentMode) {
      this.arguments.put("paymentMode", paymentMode);
    }

    /**
     * Copies another instance's arguments as a starting point for edits.
     */
    public Builder(AddPaymentWalletFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public AddPaymentWalletFragmentArgs build() {
      // Builds from a copy of the current map, so the Builder can keep being changed and reused.
      AddPaymentWalletFragmentArgs result = new AddPaymentWalletFragmentArgs(arguments);
      return result;
    }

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
