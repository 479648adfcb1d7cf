/*
 * Reads and writes the payment graph's two optional arguments, an int payment mode and a
 * PaymentOptionsResponse. Unlike the login and vehicle graph args, a missing key never fails.
 * fromBundle stores -1 for a missing mode and null for missing options, and toBundle writes the
 * same defaults when the map lacks them. The only constructor is private and there is no Builder,
 * so instances come from fromBundle alone and their map always holds both keys.
 */
package com.mitavik.android.client;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import io.mitavik.api.shared.models.payments.PaymentOptionsResponse;

import java.io.Serializable;
import java.util.HashMap;

public class PaymentGraphArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PaymentGraphArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaymentGraphArgs fromBundle(@NonNull Bundle bundle) {
    PaymentGraphArgs __result = new PaymentGraphArgs();
    bundle.setClassLoader(PaymentGraphArgs.class.getClassLoader());
    if (bundle.containsKey("paymentMode")) {
      int paymentMode;
      paymentMode = bundle.getInt("paymentMode");
      __result.arguments.put("paymentMode", paymentMode);
    } else {
      // -1 stands in when no mode was passed, and getPaymentMode returns it unchanged to callers.
      __result.arguments.put("paymentMode", -1);
    }
    if (bundle.containsKey("paymentOptions")) {
      PaymentOptionsResponse paymentOptions;
      // The check tests the class, not the stored value, so it decides once per type whether the
      // result of Bundle.get may be cast. A type with neither interface throws here even when the
      // stored value is null.
      if (Parcelable.class.isAssignableFrom(PaymentOptionsResponse.class) || Serializable.class.isAssignableFrom(PaymentOptionsResponse.class)) {
        paymentOptions = (PaymentOptionsResponse) bundle.get("paymentOptions");
      } else {
        throw new UnsupportedOperationException(PaymentOptionsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("paymentOptions", paymentOptions);
    } else {
      __result.arguments.put("paymentOptions", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPaymentMode() {
    // Unboxes the stored Integer; fromBundle always puts one, so this cannot meet null.
    return (int) arguments.get("paymentMode");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public PaymentOptionsResponse getPaymentOptions() {
    return (PaymentOptionsResponse) arguments.get("paymentOptions");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("paymentMode")) {
      int paymentMode = (int) arguments.get("paymentMode");
      __result.putInt("paymentMode", paymentMode);
    } else {
      __result.putInt("paymentMode", -1);
    }
    if (arguments.containsKey("paymentOptions")) {
      PaymentOptionsResponse paymentOptions = (PaymentOptionsResponse) arguments.get("paymentOptions");
      // A null value takes this branch whatever the type, since Parcelable.class.cast(null)
      // returns null and putParcelable stores a null entry.
      if (Parcelable.class.isAssignableFrom(PaymentOptionsResponse.class) || paymentOptions == null) {
        __result.putParcelable("paymentOptions", Parcelable.class.cast(paymentOptions));
      } else if (Serializable.class.isAssignableFrom(PaymentOptionsResponse.class)) {
        __result.putSerializable("paymentOptions", Serializable.class.cast(paymentOptions));
      } else {
        throw new UnsupportedOperationException(PaymentOptionsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("paymentOptions", null);
    }
    return __result;
  }
}
