/*
 * Reads the create-account screen's email and password from its argument Bundle and writes them
 * back. fromBundle is the only way to get an instance, since the constructor is private. It puts
 * both keys in the map whether or not the bundle had them, so an absent key reads back as null
 * instead of failing. toBundle then writes both keys, null ones included, so fromBundle on its
 * result gives the same values.
 */
package io.mitavik.authflow.account.create;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class OAuthCreateAccountFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private OAuthCreateAccountFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OAuthCreateAccountFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OAuthCreateAccountFragmentArgs __result = new OAuthCreateAccountFragmentArgs();
    // Set before the first read, because reading unparcels the bundle and any custom value in it
    // would need this class's loader.
    bundle.setClassLoader(OAuthCreateAccountFragmentArgs.class.getClassLoader());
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
}
