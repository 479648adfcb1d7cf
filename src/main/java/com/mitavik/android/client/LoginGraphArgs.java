/*
 * Carries the login graph's one navigation argument, a registration type string, between a Bundle
 * and typed code. fromBundle reads it from the destination's arguments and rejects a missing or
 * null value, so every instance made that way holds it. toBundle writes it back under the same
 * "registrationType" key. The Builder starts either from a string or from an existing instance,
 * and build copies the Builder's map into a new instance, so later Builder changes do not reach
 * instances already built. equals, hashCode and toString all read the value through
 * getRegistrationType.
 */
package com.mitavik.android.client;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LoginGraphArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private LoginGraphArgs() {
  }

  private LoginGraphArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LoginGraphArgs fromBundle(@NonNull Bundle bundle) {
    LoginGraphArgs __result = new LoginGraphArgs();
    // The Bundle gets this class's loader so that any values stored in it can be unparcelled with
    // the app's classes before they are read.
    bundle.setClassLoader(LoginGraphArgs.class.getClassLoader());
    if (bundle.containsKey("registrationType")) {
      String registrationType;
      registrationType = bundle.getString("registrationType");
      if (registrationType == null) {
        throw new IllegalArgumentException("Argument \"registrationType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("registrationType", registrationType);
    } else {
      // The argument has no default, so a navigation that leaves out the key fails here rather
      // than yielding an instance whose getter returns null.
      throw new IllegalArgumentException("Required argument \"registrationType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRegistrationType() {
    return (String) arguments.get("registrationType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("registrationType")) {
      String registrationType = (String) arguments.get("registrationType");
      __result.putString("registrationType", registrationType);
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
    LoginGraphArgs that = (LoginGraphArgs) object;
    if (arguments.containsKey("registrationType") != that.arguments.containsKey("registrationType")) {
      return false;
    }
    // Strings are compared by value. The null branch applies only to an instance whose map lacks
    // the key, which none of the shown constructors or builders produce.
    return getRegistrationType() != null ? getRegistrationType().equals(that.getRegistrationType()) : that.getRegistrationType() == null;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 31 plus the string's hashCode, so two instances with equal strings hash alike,
    // which matches equals.
    result = 31 * result + (getRegistrationType() != null ? getRegistrationType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoginGraphArgs{"
        + "registrationType=" + getRegistrationType()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(LoginGraphArgs original) {
      // The entries are copied, so setRegistrationType on this Builder leaves original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String registrationType) {
      if (registrationType == null) {
        throw new IllegalArgumentException("Argument \"registrationType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("registrationType", registrationType);
    }

    @NonNull
    public LoginGraphArgs build() {
      LoginGraphArgs result = new LoginGraphArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setRegistrationType(@NonNull String registrationType) {
      if (registrationType == null) {
        throw new IllegalArgumentException("Argument \"registrationType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("registrationType", registrationType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
  public String getRegistrationType() {
      return (String) arguments.get("registrationType");
    }
  }
}
