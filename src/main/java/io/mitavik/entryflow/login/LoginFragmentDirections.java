/*
 * Builds the navigation actions that leave the login screen. One goes to registration with an
 * optional email and password, one to forgot password with an optional email, and one pops the
 * entry graph by delegating to EntryGraphDirections. Each action object is created empty by a
 * static factory, collects arguments in its own HashMap through chainable setters, and turns them
 * into a Bundle when NavController calls getArguments. getActionId ties each object to its action
 * in the navigation graph.
 */
package io.mitavik.entryflow.login;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import io.mitavik.entryflow.EntryGraphDirections;
import io.mitavik.entryflow.R;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  /**
   * A new action is returned on every call, so setters on one action never affect another.
   */
  @NonNull
  public static ActionLoginFragmentToNewRegistrationFragment actionLoginFragmentToNewRegistrationFragment() {
    return new ActionLoginFragmentToNewRegistrationFragment();
  }

  @NonNull
  public static ActionLoginFragmentToNewForgotPasswordFragment actionLoginFragmentToNewForgotPasswordFragment() {
    return new ActionLoginFragmentToNewForgotPasswordFragment();
  }

  /**
   * Lets the login screen pop the entry graph through its own directions class. The action carries
   * no arguments.
   */
  @NonNull
  public static NavDirections actionEntryGraphPop() {
    return EntryGraphDirections.actionEntryGraphPop();
  }

  /**
   * Email and password stay unset until their setters are called. Setters return this, so calls
   * can be chained before navigating.
   */
  public static class ActionLoginFragmentToNewRegistrationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLoginFragmentToNewRegistrationFragment() {
    }

    /**
     * Storing null still creates the key, so for equals a setter called with null differs from a
     * setter never called.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLoginFragmentToNewRegistrationFragment setEmail(@Nullable String email) {
      this.arguments.put("email", email);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLoginFragmentToNewRegistrationFragment setPassword(@Nullable String password) {
      this.arguments.put("password", password);
      return this;
    }

    /**
     * Every argument key is written, as null when its setter was never called, so the destination
     * always finds both keys. For example, setEmail("a") alone yields email "a" and password null.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("email")) {
        String email = (String) arguments.get("email");
        __result.putString("email", email);
      } else {
        __result.putString("email", null);
      }
      if (arguments.containsKey("password")) {
        String password = (String) arguments.get("password");
        __result.putString("password", password);
      } else {
        __result.putString("password", null);
      }
      return __result;
    }

    /**
     * NavController uses this id to find the destination in the navigation graph.
     */
    @Override
    public int getActionId() {
      return R.id.action_loginFragment_to_newRegistrationFragment;
    }

    /**
     * Returns null both when the email was never set and when it was set to null.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getEmail() {
      return (String) arguments.get("email");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPassword() {
      return (String) arguments.get("password");
    }

    /**
     * Key presence, then values, then the action id are compared. A fresh action and one given
     * setEmail(null) are unequal, even though getArguments gives both the same bundle contents.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginFragmentToNewRegistrationFragment that = (ActionLoginFragmentToNewRegistrationFragment) object;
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

    /**
     * Values and action id are hashed, but key presence is not, so the pair in equals' example
     * hashes alike.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginFragmentToNewRegistrationFragment(actionId=" + getActionId() + "){"
          + "email=" + getEmail()
          + ", password=" + getPassword()
          + "}";
    }
  }

  /**
   * Mirrors the registration action with email as its only argument, following the same rules for
   * unset keys, equality and hashing.
   */
  public static class ActionLoginFragmentToNewForgotPasswordFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLoginFragmentToNewForgotPasswordFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLoginFragmentToNewForgotPasswordFragment setEmail(@Nullable String email) {
      this.arguments.put("email", email);
      return this;
    }

    /**
     * Always writes the email key, as null when setEmail was never called.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("email")) {
        String email = (String) arguments.get("email");
        __result.putString("email", email);
      } else {
        __result.putString("email", null);
      }
      return __result;
    }

    /**
     * Identifies the forgot password action in the navigation graph.
     */
    @Override
    public int getActionId() {
      return R.id.action_loginFragment_to_newForgotPasswordFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEmail() {
      return (String) arguments.get("email");
    }

    /**
     * As with registration, an unset email and an email set to null compare unequal here.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginFragmentToNewForgotPasswordFragment that = (ActionLoginFragmentToNewForgotPasswordFragment) object;
      if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
        return false;
      }
      if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * With email null this is 31 * (31 * 1 + 0) + action id, which is 961 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginFragmentToNewForgotPasswordFragment(actionId=" + getActionId() + "){"
          + "email=" + getEmail()
          + "}";
    }
  }
}
