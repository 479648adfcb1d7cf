/*
 * Holds the single required navigation argument of the extension confirmation screen, a
 * ParkingExtensionRequest stored under the key "request". fromBundle reads and checks that value
 * from an incoming bundle, and toBundle writes it back into a new one. Builder creates new
 * instances or modified copies. Every path keeps the value in a private map keyed by the argument
 * name. fromBundle, the Builder request constructor and setRequest all reject a missing or null
 * request, so instances made through them always hold a non-null one.
 */
package com.mitavik.android.client.fragment.ondemand.confirmation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ondemand.confirmation.ParkingExtensionRequest;

import java.io.Serializable;
import java.util.HashMap;

public class ExtendConfirmationFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. Getters cast on read, and a missing key reads back as
   * null.
   */
  private final HashMap arguments = new HashMap();

  private ExtendConfirmationFragmentArgs() {
  }

  private ExtendConfirmationFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later setRequest calls on the Builder that produced this map do not
    // change the built instance. The request object itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ExtendConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ExtendConfirmationFragmentArgs __result = new ExtendConfirmationFragmentArgs();
    // Makes unparcelling use this app's class loader. Without it, reading the app-defined request
    // class from the bundle can fail to find the class.
    bundle.setClassLoader(ExtendConfirmationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("request")) {
      ParkingExtensionRequest request;
      // Tests the declared class, not the stored value. If the class implements neither interface,
      // it throws before reading anything.
      if (Parcelable.class.isAssignableFrom(ParkingExtensionRequest.class) || Serializable.class.isAssignableFrom(ParkingExtensionRequest.class)) {
        request = (ParkingExtensionRequest) bundle.get("request");
      } else {
        throw new UnsupportedOperationException(ParkingExtensionRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The key can be present with a null value. That case is rejected just like a missing key.
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("request", request);
    } else {
      // Reached when the bundle lacks the key entirely, for example when navigation supplied no
      // arguments.
      throw new IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ParkingExtensionRequest getRequest() {
    // Non-null for instances from fromBundle or Builder, since both reject a null request.
    return (ParkingExtensionRequest) arguments.get("request");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // With no "request" entry the result is an empty bundle.
    if (arguments.containsKey("request")) {
      ParkingExtensionRequest request = (ParkingExtensionRequest) arguments.get("request");
      // Parcelable is tried first. A null value also takes this branch and is written with
      // putParcelable as null.
      if (Parcelable.class.isAssignableFrom(ParkingExtensionRequest.class) || request == null) {
        __result.putParcelable("request", Parcelable.class.cast(request));
      } else if (Serializable.class.isAssignableFrom(ParkingExtensionRequest.class)) {
        __result.putSerializable("request", Serializable.class.cast(request));
      } else {
        throw new UnsupportedOperationException(ParkingExtensionRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    ExtendConfirmationFragmentArgs that = (ExtendConfirmationFragmentArgs) object;
    // Equal only if both hold the key or both lack it, and then only if the requests are equal by
    // equals or both null.
    if (arguments.containsKey("request") != that.arguments.containsKey("request")) {
      return false;
    }
    if (getRequest() != null ? !getRequest().equals(that.getRequest()) : that.getRequest() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Same 31-based scheme as equals: a request hashing to 7 gives 31 * 1 + 7 = 38, and a null
    // request gives 31.
    result = 31 * result + (getRequest() != null ? getRequest().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Relies on the request's own toString, for example
    // "ExtendConfirmationFragmentArgs{request=null}" when it is absent.
    return "ExtendConfirmationFragmentArgs{"
        + "request=" + getRequest()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a shallow copy of an existing instance's map, so it can change the request
     * without touching the original.
     */
    public Builder(@NonNull ExtendConfirmationFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull ParkingExtensionRequest request) {
      // The annotation is not enforced at runtime, so this explicit check is what keeps a null
      // out.
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
    }

    @NonNull
    public ExtendConfirmationFragmentArgs build() {
      // build copies the map into a new instance, so the Builder can be reused or changed
      // afterwards without affecting earlier results.
      ExtendConfirmationFragmentArgs result = new ExtendConfirmationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setRequest(@NonNull ParkingExtensionRequest request) {
      // Same null rule as the constructor, so a Builder never holds a null request.
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
      // Returns the Builder itself, so calls can be chained before build.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ParkingExtensionRequest getRequest() {
      return (ParkingExtensionRequest) arguments.get("request");
    }
  }
}
