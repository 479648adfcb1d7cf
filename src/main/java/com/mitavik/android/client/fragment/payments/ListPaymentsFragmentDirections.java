/*
 * Holds the navigation actions from the payments list screen. Static factories return action
 * objects that implement NavDirections, and each one pairs a fixed action id with the arguments
 * that destination needs. Callers get an action, may change its arguments through chained setters,
 * and then hand it to the navigation library, which reads getActionId and getArguments. Each
 * action keeps its arguments in a private map keyed by the argument name and copies them into a
 * fresh Bundle under the same keys whenever getArguments is called. Actions without arguments come
 * back as ActionOnlyNavDirections or are delegated to PaymentGraphDirections.
 */
package com.mitavik.android.client.fragment.payments;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.PaymentGraphDirections;
import com.mitavik.android.client.R;

import java.util.HashMap;

public class ListPaymentsFragmentDirections {
  /**
   * Private so the class is only a holder of static factories and is never instantiated.
   */
  private ListPaymentsFragmentDirections() {
  }

  /**
   * Returns the concrete action type rather than NavDirections so the caller can chain
   * setPaymentMode before navigating.
   */
  public static ActionPaymentsToAddPaymentWallet actionPaymentsToAddPaymentWallet(int paymentMode) {
    return new ActionPaymentsToAddPaymentWallet(paymentMode);
  }

  public static ActionPaymentsToEditPaymentWalletFragment actionPaymentsToEditPaymentWalletFragment(
      int reloadAmount) {
    return new ActionPaymentsToEditPaymentWalletFragment(reloadAmount);
  }

  public static ActionPaymentsToAddPaymentCredit actionPaymentsToAddPaymentCredit(String cardStatus,
      int paymentMode) {
    return new ActionPaymentsToAddPaymentCredit(cardStatus, paymentMode);
  }

  public static ActionPaymentsToPayPalWebView actionPaymentsToPayPalWebView(int paymentMode) {
    return new ActionPaymentsToPayPalWebView(paymentMode);
  }

  /**
   * ActionOnlyNavDirections carries only the action id, so this destination receives an empty
   * arguments Bundle.
   */
  public static NavDirections actionPaymentsToDeletePayment() {
    return new ActionOnlyNavDirections(R.id.action_payments_to_deletePayment);
  }

  public static ActionPaymentsToCPSWebView actionPaymentsToCPSWebView(int paymentMode) {
    return new ActionPaymentsToCPSWebView(paymentMode);
  }

  public static NavDirections actionPaymentsFragmentToEditGooglePayFragment() {
    return new ActionOnlyNavDirections(R.id.action_paymentsFragment_to_editGooglePayFragment);
  }

  /**
   * Delegates to PaymentGraphDirections so actions declared on the enclosing graph can also be
   * reached through this class.
   */
  public static NavDirections actionPaymentGraphPop() {
    return PaymentGraphDirections.actionPaymentGraphPop();
  }

  public static NavDirections actionGlobalFireMissilesDialogFragment2() {
    return PaymentGraphDirections.actionGlobalFireMissilesDialogFragment2();
  }

  /**
   * Action to the add-wallet destination with one int argument; instances come only from the outer
   * factory because the constructor is private.
   */
  public static class ActionPaymentsToAddPaymentWallet implements NavDirections {
    /**
     * Raw map from argument name to boxed value; the constructor stores every key and nothing
     * removes one, so each key is always present.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentsToAddPaymentWallet(int paymentMode) {
      this.arguments.put("paymentMode", paymentMode);
    }

    @SuppressWarnings("unchecked")
    public ActionPaymentsToAddPaymentWallet setPaymentMode(int paymentMode) {
      this.arguments.put("paymentMode", paymentMode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Always true for instances from the factory, but the check keeps a missing key out of the
      // Bundle instead of failing on unboxing.
      if (arguments.containsKey("paymentMode")) {
        int paymentMode = (Integer) arguments.get("paymentMode");
        __outBundle.putInt("paymentMode", paymentMode);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_payments_to_addPaymentWallet;
    }

    @SuppressWarnings("unchecked")
    public int getPaymentMode() {
      // The cast unboxes the stored Integer, so this relies on the constructor having stored the
      // key.
      return (int) arguments.get("paymentMode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentsToAddPaymentWallet that = (ActionPaymentsToAddPaymentWallet) object;
      // Key presence is compared before the values so a present argument never matches an absent
      // one.
      if (arguments.containsKey("paymentMode") != that.arguments.containsKey("paymentMode")) {
        return false;
      }
      if (getPaymentMode() != that.getPaymentMode()) {
        return false;
      }
      // getActionId returns a constant per class and getClass already matched, so this check only
      // fails if the classes differ.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example: paymentMode 2 gives 31 * 1 + 2 = 33, then the next line gives 33 * 31 +
      // actionId = 1023 + actionId, with int overflow wrapping silently.
      result = 31 * result + getPaymentMode();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as ActionPaymentsToAddPaymentWallet(actionId=<id>){paymentMode=2},
      // which is meant for logs, not for parsing.
      return "ActionPaymentsToAddPaymentWallet(actionId=" + getActionId() + "){"
          + "paymentMode=" + getPaymentMode()
          + "}";
    }
  }

  /**
   * Same pattern as the wallet action, but it carries reloadAmount, an int stored with no range or
   * sign check.
   */
  public static class ActionPaymentsToEditPaymentWalletFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentsToEditPaymentWalletFragment(int reloadAmount) {
      this.arguments.put("reloadAmount", reloadAmount);
    }

    @SuppressWarnings("unchecked")
    public ActionPaymentsToEditPaymentWalletFragment setReloadAmount(int reloadAmount) {
      this.arguments.put("reloadAmount", reloadAmount);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes made to the returned Bundle never reach
      // this action's map.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("reloadAmount")) {
        int reloadAmount = (Integer) arguments.get("reloadAmount");
        __outBundle.putInt("reloadAmount", reloadAmount);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_payments_to_editPaymentWalletFragment;
    }

    @SuppressWarnings("unchecked")
    public int getReloadAmount() {
      // Unboxes the stored Integer; the key is always present because the constructor stores it.
      return (int) arguments.get("reloadAmount");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentsToEditPaymentWalletFragment that = (ActionPaymentsToEditPaymentWalletFragment) object;
      if (arguments.containsKey("reloadAmount") != that.arguments.containsKey("reloadAmount")) {
        return false;
      }
      if (getReloadAmount() != that.getReloadAmount()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getReloadAmount();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaymentsToEditPaymentWalletFragment(actionId=" + getActionId() + "){"
          + "reloadAmount=" + getReloadAmount()
          + "}";
    }
  }

  /**
   * Action to the add-credit destination with two arguments, one String and one int, each kept
   * under its own key in the same map.
   */
  public static class ActionPaymentsToAddPaymentCredit implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentsToAddPaymentCredit(String cardStatus, int paymentMode) {
      // cardStatus may be null; the key is still stored, so containsKey stays true and the null is
      // passed on.
      this.arguments.put("cardStatus", cardStatus);
      this.arguments.put("paymentMode", paymentMode);
    }

    @SuppressWarnings("unchecked")
    public ActionPaymentsToAddPaymentCredit setCardStatus(String cardStatus) {
      this.arguments.put("cardStatus", cardStatus);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionPaymentsToAddPaymentCredit setPaymentMode(int paymentMode) {
      this.arguments.put("paymentMode", paymentMode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("cardStatus")) {
        String cardStatus = (String) arguments.get("cardStatus");
        // putString accepts null, so a null cardStatus reaches the destination as a present key
        // with a null value.
        __outBundle.putString("cardStatus", cardStatus);
      }
      if (arguments.containsKey("paymentMode")) {
        int paymentMode = (Integer) arguments.get("paymentMode");
        __outBundle.putInt("paymentMode", paymentMode);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_payments_to_addPaymentCredit;
    }

    @SuppressWarnings("unchecked")
    public String getCardStatus() {
      return (String) arguments.get("cardStatus");
    }

    @SuppressWarnings("unchecked")
    public int getPaymentMode() {
      return (int) arguments.get("paymentMode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentsToAddPaymentCredit that = (ActionPaymentsToAddPaymentCredit) object;
      if (arguments.containsKey("cardStatus") != that.arguments.containsKey("cardStatus")) {
        return false;
      }
      // Null-safe comparison: two null statuses are equal, and a null never equals a non-null one.
      if (getCardStatus() != null ? !getCardStatus().equals(that.getCardStatus()) : that.getCardStatus() != null) {
        return false;
      }
      if (arguments.containsKey("paymentMode") != that.arguments.containsKey("paymentMode")) {
        return false;
      }
      if (getPaymentMode() != that.getPaymentMode()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null cardStatus adds 0, so null and a status whose hashCode is 0 fall into the same
      // bucket but stay unequal by equals.
      result = 31 * result + (getCardStatus() != null ? getCardStatus().hashCode() : 0);
      result = 31 * result + getPaymentMode();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // A null cardStatus prints as cardStatus=null.
      return "ActionPaymentsToAddPaymentCredit(actionId=" + getActionId() + "){"
          + "cardStatus=" + getCardStatus()
          + ", paymentMode=" + getPaymentMode()
          + "}";
    }
  }

  /**
   * Action to the PayPal web view destination; it writes the int under paymentMode, the same key
   * PayPalWebViewFragmentArgs.fromBundle requires.
   */
  public static class ActionPaymentsToPayPalWebView implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentsToPayPalWebView(int paymentMode) {
      this.arguments.put("paymentMode", paymentMode);
    }

    @SuppressWarnings("unchecked")
    public ActionPaymentsToPayPalWebView setPaymentMode(int paymentMode) {
      this.arguments.put("paymentMode", paymentMode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("paymentMode")) {
        int paymentMode = (Integer) arguments.get("paymentMode");
        // The key string must match what the receiving args class reads, or fromBundle throws.
        __outBundle.putInt("paymentMode", paymentMode);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_payments_to_payPalWebView;
    }

    @SuppressWarnings("unchecked")
    public int getPaymentMode() {
      return (int) arguments.get("paymentMode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentsToPayPalWebView that = (ActionPaymentsToPayPalWebView) object;
      if (arguments.containsKey("paymentMode") != that.arguments.containsKey("paymentMode")) {
        return false;
      }
      if (getPaymentMode() != that.getPaymentMode()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getPaymentMode();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaymentsToPayPalWebView(actionId=" + getActionId() + "){"
          + "paymentMode=" + getPaymentMode()
          + "}";
    }
  }

  /**
   * Action to the CPS web view destination; only the action id differs from the PayPal action, and
   * both carry the same single paymentMode argument.
   */
  public static class ActionPaymentsToCPSWebView implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentsToCPSWebView(int paymentMode) {
      this.arguments.put("paymentMode", paymentMode);
    }

    @SuppressWarnings("unchecked")
    public ActionPaymentsToCPSWebView setPaymentMode(int paymentMode) {
      this.arguments.put("paymentMode", paymentMode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("paymentMode")) {
        int paymentMode = (Integer) arguments.get("paymentMode");
        // Only paymentMode goes into the Bundle; this destination receives no other arguments.
        __outBundle.putInt("paymentMode", paymentMode);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_payments_to_CPSWebView;
    }

    @SuppressWarnings("unchecked")
    public int getPaymentMode() {
      return (int) arguments.get("paymentMode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentsToCPSWebView that = (ActionPaymentsToCPSWebView) object;
      if (arguments.containsKey("paymentMode") != that.arguments.containsKey("paymentMode")) {
        return false;
      }
      if (getPaymentMode() != that.getPaymentMode()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getPaymentMode();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaymentsToCPSWebView(actionId=" + getActionId() + "){"
          + "paymentMode=" + getPaymentMode()
          + "}";
    }
  }
}
