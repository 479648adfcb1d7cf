/*
 * Holds the two string arguments, emailAddress and password, for the registration screen in a
 * HashMap keyed by their names. fromBundle copies both from an Android Bundle and throws if either
 * key is absent, while toBundle writes every key present back out under the same names. Builder
 * creates or edits a copy without touching a Bundle. equals and hashCode compare both values
 * null-safely, so a null string stored from a Bundle does not break them.
 */
package com.mitavik.android.client.fragment.registration;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RegistrationFragmentArgs implements NavArgs {
  /**
   * Both strings share this untyped map, so each getter casts its value back to String.
   */
  private final HashMap arguments = new HashMap();

  private RegistrationFragmentArgs() {
  }

  private RegistrationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RegistrationFragmentArgs fromBundle(Bundle bundle) {
    RegistrationFragmentArgs __result = new RegistrationFragmentArgs();
    // Set first so the Bundle can resolve this app's classes during the reads that follow.
    bundle.setClassLoader(RegistrationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("emailAddress")) {
      String emailAddress;
      // getString returns null if the key maps to null, so a null email can be stored even though
      // the getter is marked @NonNull.
      emailAddress = bundle.getString("emailAddress");
      __result.arguments.put("emailAddress", emailAddress);
    } else {
      // emailAddress is checked before password, so a Bundle missing both reports only the email
      // error.
      throw new IllegalArgumentException("Required argument \"emailAddress\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("password")) {
      String password;
      password = bundle.getString("password");
      __result.arguments.put("password", password);
    } else {
      throw new IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getEmailAddress() {
    return (String) arguments.get("emailAddress");
  }

  @NonNull
  public String getPassword() {
    return (String) arguments.get("password");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("emailAddress")) {
      String emailAddress = (String) arguments.get("emailAddress");
      __result.putString("emailAddress", emailAddress);
    }
    if (arguments.containsKey("password")) {
      String password = (String) arguments.get("password");
      __result.putString("password", password);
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
    RegistrationFragmentArgs that = (RegistrationFragmentArgs) object;
    if (arguments.containsKey("emailAddress") != that.arguments.containsKey("emailAddress")) {
      return false;
    }
    // Null-safe comparison: two null emails count as equal, while null against non-null does not.
    if (getEmailAddress() != null ? !getEmailAddress().equals(that.getEmailAddress()) : that.getEmailAddress() != null) {
      return false;
    }
    if (arguments.containsKey("password") != that.arguments.containsKey("password")) {
      return false;
    }
    if (getPassword() != null ? !getPassword().equals(that.getPassword()) : that.getPassword() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Null values add 0, so with both strings null the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getEmailAddress() != null ? getEmailAddress().hashCode() : 0);
    result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RegistrationFragmentArgs{"
        + "emailAddress=" + getEmailAddress()
        + ", password=" + getPassword()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(RegistrationFragmentArgs original) {
      // Copies the original's map, so setters here do not change the instance being copied.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Both values are required up front, so any args built from this constructor already hold both
     * keys.
     */
    public Builder(@NonNull String emailAddress, @NonNull String password) {
      arguments.put("emailAddress", emailAddress);
      arguments.put("password", password);
    }

    @NonNull
    public RegistrationFragmentArgs build() {
      // The new args copy this map, so further setter calls do not reach args already built.
      RegistrationFragmentArgs result = new RegistrationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEmailAddress(@NonNull String emailAddress) {
      arguments.put("emailAddress", emailAddress);
      return this;
    }

    @NonNull
    public Builder setPassword(@NonNull String password) {
      arguments.put("password", password);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEmailAddress() {
      return (String) arguments.get("emailAddress");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPassword() {
      return (String) arguments.get("password");
    }
  }
}
