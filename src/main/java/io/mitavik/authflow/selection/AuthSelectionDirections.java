/*
 * Builds the navigation action to the account-already-exists destination, carrying one boolean
 * argument. A caller gets the action from the static factory, may set showTryAlternativeLogin, and
 * hands it to the Navigation component, which reads getActionId and getArguments. The value sits
 * in a map until getArguments copies it into a Bundle.
 */
package io.mitavik.authflow.selection;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import io.mitavik.authflow.R;

public class AuthSelectionDirections {
  private AuthSelectionDirections() {
  }

  @NonNull
  public static ActionToAccountAlreadyExists actionToAccountAlreadyExists() {
    return new ActionToAccountAlreadyExists();
  }

  public static class ActionToAccountAlreadyExists implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToAccountAlreadyExists() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionToAccountAlreadyExists setShowTryAlternativeLogin(boolean showTryAlternativeLogin) {
      this.arguments.put("showTryAlternativeLogin", showTryAlternativeLogin);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("showTryAlternativeLogin")) {
        boolean showTryAlternativeLogin = (boolean) arguments.get("showTryAlternativeLogin");
        __result.putBoolean("showTryAlternativeLogin", showTryAlternativeLogin);
      } else {
        // If the setter was never called, the destination still receives the key, as true. Leaving
        // the setter out and passing true therefore give identical Bundles.
        __result.putBoolean("showTryAlternativeLogin", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_account_already_exists;
    }
  }
}
