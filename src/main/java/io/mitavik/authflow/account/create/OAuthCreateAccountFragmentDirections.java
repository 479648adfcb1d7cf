/*
 * Builds the navigation action with id action_to_oauthlogin_fragment from the create-account
 * screen. It carries an optional email and password under the same keys that
 * OAuthLoginFragmentArgs.fromBundle reads. Callers get the action from actionToOauthloginFragment,
 * chain setEmail and setPassword, and can pass it to NavController.navigate, which takes
 * getActionId and getArguments from it.
 */
package io.mitavik.authflow.account.create;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import io.mitavik.authflow.R;

public class OAuthCreateAccountFragmentDirections {
  private OAuthCreateAccountFragmentDirections() {
  }

  @NonNull
  public static ActionToOauthloginFragment actionToOauthloginFragment() {
    return new ActionToOauthloginFragment();
  }

  public static class ActionToOauthloginFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToOauthloginFragment() {
    }

    /**
     * Returns this action so the setters can be chained; a later call for the same key replaces
     * the earlier value.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionToOauthloginFragment setEmail(@Nullable String email) {
      this.arguments.put("email", email);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionToOauthloginFragment setPassword(@Nullable String password) {
      this.arguments.put("password", password);
      return this;
    }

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

    @Override
    public int getActionId() {
      return R.id.action_to_oauthlogin_fragment;
    }
  }
}
