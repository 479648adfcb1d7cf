/*
 * Supplies the outgoing navigation actions for the new-registration screen. One factory returns an
 * action to the login destination, which can carry an optional email and password. The other
 * forwards to the pop action of EntryGraphDirections. The login action keeps only the values set
 * on it and fills in nulls when the navigator asks for its Bundle. Its equality and hash cover key
 * presence, values and the action id.
 */
package io.mitavik.entryflow.registration;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import io.mitavik.entryflow.EntryGraphDirections;
import io.mitavik.entryflow.R;

import java.util.HashMap;

public class NewRegistrationFragmentDirections {
  private NewRegistrationFragmentDirections() {
  }

  @NonNull
  public static ActionNewRegistrationFragmentToLoginFragment actionNewRegistrationFragmentToLoginFragment(
  ) {
    // Returns a fresh action with no arguments set, so both of its getters return null until a
    // setter is called.
    return new ActionNewRegistrationFragmentToLoginFragment();
  }

  @NonNull
  public static NavDirections actionEntryGraphPop() {
    // Delegates unchanged to the graph-level pop action and returns whatever that builds.
    return EntryGraphDirections.actionEntryGraphPop();
  }

  public static class ActionNewRegistrationFragmentToLoginFragment implements NavDirections {
    /**
     * Holds only the values passed through the setters; getArguments supplies nulls for the rest.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNewRegistrationFragmentToLoginFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNewRegistrationFragmentToLoginFragment setEmail(@Nullable String email) {
      this.arguments.put("email", email);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNewRegistrationFragmentToLoginFragment setPassword(@Nullable String password) {
      this.arguments.put("password", password);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Unset keys are written as null, so the destination always receives both the email and
      // password keys.
      if (arguments.containsKey("email")) {
        __outBundle.putString("email", (String) arguments.get("email"));
      }
      else{
        __outBundle.putString("email", null);
      }

      if (arguments.containsKey("password")) {
        __outBundle.putString("password", (String) arguments.get("password"));
      }
      else{
        __outBundle.putString("password", null);
      }

      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resource id that names this action in the navigation graph. Both equals and hashCode
      // include it.
      return R.id.action_newRegistrationFragment_to_loginFragment;
    }

    @SuppressWarnings({"unchecked", "GrazieInspection"})
    @Nullable
    public String getEmail() {
      return (String) arguments.get("email");
    }

    @SuppressWarnings({"unchecked", "GrazieInspection"})
    @Nullable
    public String getPassword() {
      return (String) arguments.get("password");
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass","RedundantIfStatement"})
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNewRegistrationFragmentToLoginFragment that = (ActionNewRegistrationFragmentToLoginFragment) object;
      // Key presence is checked before values. An action whose setEmail was never called is not
      // equal to one given a null email.
      if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
        return false;
      }
      if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
        return false;
      }
      if (arguments.containsKey("password") != that.arguments.containsKey("password")) {
        return false;
      }
      if (getPassword() != null ? !getPassword().equals(that.getPassword()) : that.getPassword() != null) {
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
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
      // Example: with both values null the first two steps give 961, so the hash becomes 29791
      // plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Puts the action id ahead of the argument values in the printed form.
      return "ActionNewRegistrationFragmentToLoginFragment(actionId=" + getActionId() + "){"
          + "email=" + getEmail()
          + ", password=" + getPassword()
          + "}";
    }
  }
}
