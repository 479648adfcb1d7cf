/*
 * Gives the action with id action_to_oauthlogin_fragment and no arguments. Its getArguments is an
 * empty Bundle, so a receiver reading email or password finds neither key.
 */
package io.mitavik.authflow.account.exist;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import io.mitavik.authflow.R;

public class AccountAlreadyExistDirections {
  private AccountAlreadyExistDirections() {
  }

  @NonNull
  public static NavDirections actionToOauthloginFragment() {
    return new ActionOnlyNavDirections(R.id.action_to_oauthlogin_fragment);
  }
}
