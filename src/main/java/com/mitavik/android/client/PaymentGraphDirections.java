/*
 * Gives the payment graph's two actions, each an argument-free ActionOnlyNavDirections wrapping
 * one resource id.
 */
package com.mitavik.android.client;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class PaymentGraphDirections {
  private PaymentGraphDirections() {
  }

  @NonNull
  public static NavDirections actionPaymentGraphPop() {
    return new ActionOnlyNavDirections(R.id.action_payment_graph_pop);
  }

  @NonNull
  public static NavDirections actionGlobalFireMissilesDialogFragment2() {
    // Carries no arguments; the destination is whatever this resource id names in the navigation
    // graph.
    return new ActionOnlyNavDirections(R.id.action_global_fireMissilesDialogFragment2);
  }
}
