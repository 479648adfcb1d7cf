/*
 * Entry points for leaving the account settings overview screen. Each static method returns a
 * NavDirections with an action id from R. The email and phone number actions also carry one
 * nullable string, kept in a map until getArguments turns it into a Bundle. The password action
 * has no arguments and uses ActionOnlyNavDirections, and the pop delegates to
 * AccountSettingsGraphDirections. Both argument classes have private constructors, so the static
 * methods here are how they are obtained, and their setters change the same instance and return it
 * for chaining.
 */
package io.mitavik.settings.account.ui.overview;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import io.mitavik.settings.account.AccountSettingsGraphDirections;
import io.mitavik.settings.account.R;

public class AccountSettingsOverviewFragmentDirections {
  /**
   * Private: the class only holds static factories and is never instantiated.
   */
  private AccountSettingsOverviewFragmentDirections() {
  }

  @NonNull
  public static ActionAccountSettingsFragmentToUpdateEmailFragment actionAccountSettingsFragmentToUpdateEmailFragment(@Nullable String email) {
    return new ActionAccountSettingsFragmentToUpdateEmailFragment(email);
  }

  @NonNull
  public static ActionAccountSettingsFragmentToUpdatePhoneNumberFragment actionAccountSettingsFragmentToUpdatePhoneNumberFragment(@Nullable String phoneNumber) {
    return new ActionAccountSettingsFragmentToUpdatePhoneNumberFragment(phoneNumber);
  }

  @NonNull
  public static NavDirections actionAccountSettingsFragmentToUpdatePasswordFragment() {
    // No argument holder is needed, so only the action id travels.
    return new ActionOnlyNavDirections(R.id.action_accountSettingsFragment_to_updatePasswordFragment);
  }

  @NonNull
  public static NavDirections accountSettingsGraphPop() {
    // Returns whatever the graph-level directions produce for this pop, so callers here and there
    // get the same action.
    return AccountSettingsGraphDirections.accountSettingsGraphPop();
  }

  public static class ActionAccountSettingsFragmentToUpdateEmailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAccountSettingsFragmentToUpdateEmailFragment(@Nullable String email) {
      // The key is stored even when email is null, so getArguments always writes "email", possibly
      // as a null string.
      this.arguments.put("email", email);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAccountSettingsFragmentToUpdateEmailFragment setEmail(@Nullable String email) {
      this.arguments.put("email", email);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so later changes to the returned Bundle do not reach the
      // stored map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("email")) {
        String email = (String) arguments.get("email");
        __result.putString("email", email);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_accountSettingsFragment_to_updateEmailFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEmail() {
      return (String) arguments.get("email");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountSettingsFragmentToUpdateEmailFragment that = (ActionAccountSettingsFragmentToUpdateEmailFragment) object;
      if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
        return false;
      }
      if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
        return false;
      }
      // The action id also takes part in equality, though within one class it is a constant from
      // R.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      // Folds in the action id after the email, e.g. a null email gives 31 * (31 * 1 + 0) +
      // actionId = 961 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountSettingsFragmentToUpdateEmailFragment(actionId=" + getActionId() + "){"
          + "email=" + getEmail()
          + "}";
    }
  }

  public static class ActionAccountSettingsFragmentToUpdatePhoneNumberFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAccountSettingsFragmentToUpdatePhoneNumberFragment(@Nullable String phoneNumber) {
      // As with email, the key is stored even for a null phone number, so the Bundle always
      // carries "phoneNumber".
      this.arguments.put("phoneNumber", phoneNumber);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAccountSettingsFragmentToUpdatePhoneNumberFragment setPhoneNumber(@Nullable String phoneNumber) {
      // Same in-place update as setEmail: the instance returned is this one.
      this.arguments.put("phoneNumber", phoneNumber);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("phoneNumber")) {
        String phoneNumber = (String) arguments.get("phoneNumber");
        __result.putString("phoneNumber", phoneNumber);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_accountSettingsFragment_to_updatePhoneNumberFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPhoneNumber() {
      return (String) arguments.get("phoneNumber");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountSettingsFragmentToUpdatePhoneNumberFragment that = (ActionAccountSettingsFragmentToUpdatePhoneNumberFragment) object;
      if (arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
        return false;
      }
      // Null-aware comparison, so two actions with null phone numbers are equal.
      if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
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
      result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
      // Same folding as the email action: a null phone number gives 961 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountSettingsFragmentToUpdatePhoneNumberFragment(actionId=" + getActionId() + "){"
          + "phoneNumber=" + getPhoneNumber()
          + "}";
    }
  }
}
