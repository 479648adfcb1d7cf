/*
 * Holds the update phone number screen's one argument, "phoneNumber", in a string-keyed map and
 * converts it to and from a Bundle. fromBundle reads a Bundle and throws when the key is absent.
 * toBundle writes the key back. Builder starts from a string or from a copy of an existing
 * instance, and build turns its map into a new instance. Each of these paths stores the
 * "phoneNumber" key, so equals and toBundle see it on every instance made here, though its value
 * may be null.
 */
package io.mitavik.settings.account.ui.phonenumber;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class UpdatePhoneNumberFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private UpdatePhoneNumberFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private UpdatePhoneNumberFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so setPhoneNumber calls made on the builder afterwards leave
    // this instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UpdatePhoneNumberFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UpdatePhoneNumberFragmentArgs __result = new UpdatePhoneNumberFragmentArgs();
    // Sets the bundle's class loader to this class's loader before any value is read from it.
    bundle.setClassLoader(UpdatePhoneNumberFragmentArgs.class.getClassLoader());
    // Only the key's presence is checked: a bundle mapping "phoneNumber" to null passes and
    // getPhoneNumber then returns null.
    if (bundle.containsKey("phoneNumber")) {
      String phoneNumber;
      phoneNumber = bundle.getString("phoneNumber");
      __result.arguments.put("phoneNumber", phoneNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getPhoneNumber() {
    return (String) arguments.get("phoneNumber");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("phoneNumber")) {
      String phoneNumber = (String) arguments.get("phoneNumber");
      __result.putString("phoneNumber", phoneNumber);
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
    UpdatePhoneNumberFragmentArgs that = (UpdatePhoneNumberFragmentArgs) object;
    if (arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
      return false;
    }
    // Null-aware comparison: two null numbers are equal, a null and a non-null one are not.
    if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the value is hashed, e.g. a null number gives 31 * 1 + 0 = 31.
    result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UpdatePhoneNumberFragmentArgs{"
        + "phoneNumber=" + getPhoneNumber()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull UpdatePhoneNumberFragmentArgs original) {
      // Copies the original's map, so changes on this builder never reach the original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@Nullable String phoneNumber) {
      this.arguments.put("phoneNumber", phoneNumber);
    }

    @NonNull
    public UpdatePhoneNumberFragmentArgs build() {
      // Each build copies the current map into a new instance, so instances from earlier build
      // calls keep their values.
      UpdatePhoneNumberFragmentArgs result = new UpdatePhoneNumberFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPhoneNumber(@Nullable String phoneNumber) {
      this.arguments.put("phoneNumber", phoneNumber);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public String getPhoneNumber() {
      return (String) arguments.get("phoneNumber");
    }
  }
}
