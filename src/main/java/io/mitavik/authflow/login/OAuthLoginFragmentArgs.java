/*
 * Carries the login screen's optional email and password. fromBundle reads them from a Bundle or
 * Builder assembles them, and toBundle writes them back. fromBundle always stores both keys, null
 * or not, while a Builder stores only the keys whose setters were called. So two instances can
 * hold different keys even when both getters return the same values. equals takes that key
 * presence into account, while hashCode and toString use only the values.
 */
package io.mitavik.authflow.login;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class OAuthLoginFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private OAuthLoginFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private OAuthLoginFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so setter calls on the Builder after build do not change the built
    // args.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OAuthLoginFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OAuthLoginFragmentArgs __result = new OAuthLoginFragmentArgs();
    bundle.setClassLoader(OAuthLoginFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("email")) {
      String email;
      email = bundle.getString("email");
      __result.arguments.put("email", email);
    } else {
      __result.arguments.put("email", null);
    }
    if (bundle.containsKey("password")) {
      String password;
      password = bundle.getString("password");
      __result.arguments.put("password", password);
    } else {
      __result.arguments.put("password", null);
    }
    return __result;
  }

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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A map from Builder may lack a key; it is still written as null, so toBundle always yields
    // both keys.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OAuthLoginFragmentArgs that = (OAuthLoginFragmentArgs) object;
    // Key presence is compared first: new Builder().build() holds no keys while fromBundle(new
    // Bundle()) holds both as null. So these two are not equal, even though every getter returns
    // null on both.
    if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
      return false;
    }
    // Null-safe value comparison: two nulls match, and a null against a value does not.
    if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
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
    // Presence is left out here, so both instances from the equals example get hashCode 31 * 31 =
    // 961. That is allowed, because equal objects still get equal codes.
    result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
    result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OAuthLoginFragmentArgs{"
        + "email=" + getEmail()
        + ", password=" + getPassword()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull OAuthLoginFragmentArgs original) {
      // Copies the original's map, keys included, so the builder starts from the same values and
      // later setters leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public OAuthLoginFragmentArgs build() {
      OAuthLoginFragmentArgs result = new OAuthLoginFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEmail(@Nullable String email) {
      this.arguments.put("email", email);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPassword(@Nullable String password) {
      this.arguments.put("password", password);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public String getEmail() {
      return (String) arguments.get("email");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public String getPassword() {
      return (String) arguments.get("password");
    }
  }
}
