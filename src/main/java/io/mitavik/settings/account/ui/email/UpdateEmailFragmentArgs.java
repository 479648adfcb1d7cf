/*
 * Holds the update email screen's one argument, "email", in a string-keyed map and converts it to
 * and from a Bundle. fromBundle reads a Bundle and throws when the key is absent. toBundle writes
 * the key back. Builder starts either from a string or from a copy of an existing instance, and
 * build turns its map into a new instance. Each of these paths stores the "email" key, though its
 * value may be null.
 */
package io.mitavik.settings.account.ui.email;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class UpdateEmailFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private UpdateEmailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private UpdateEmailFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so setEmail calls made on the builder afterwards leave this
    // instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UpdateEmailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UpdateEmailFragmentArgs __result = new UpdateEmailFragmentArgs();
    // Sets the bundle's class loader to this class's loader before any value is read from it.
    bundle.setClassLoader(UpdateEmailFragmentArgs.class.getClassLoader());
    // Only the key's presence is required: a bundle mapping "email" to null passes and yields a
    // null email.
    if (bundle.containsKey("email")) {
      String email;
      email = bundle.getString("email");
      __result.arguments.put("email", email);
    } else {
      throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getEmail() {
    return (String) arguments.get("email");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("email")) {
      String email = (String) arguments.get("email");
      __result.putString("email", email);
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
    UpdateEmailFragmentArgs that = (UpdateEmailFragmentArgs) object;
    if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
      return false;
    }
    // Null-aware comparison: two null emails are equal, a null and a non-null one are not.
    if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the value is hashed, e.g. a null email gives 31 * 1 + 0 = 31.
    result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UpdateEmailFragmentArgs{"
        + "email=" + getEmail()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull UpdateEmailFragmentArgs original) {
      // Takes a copy of the original's map, so edits on this builder never reach the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@Nullable String email) {
      this.arguments.put("email", email);
    }

    @NonNull
    public UpdateEmailFragmentArgs build() {
      // Each build copies the current map into a new instance, so instances from earlier build
      // calls keep their values.
      UpdateEmailFragmentArgs result = new UpdateEmailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEmail(@Nullable String email) {
      this.arguments.put("email", email);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public String getEmail() {
      return (String) arguments.get("email");
    }
  }
}
