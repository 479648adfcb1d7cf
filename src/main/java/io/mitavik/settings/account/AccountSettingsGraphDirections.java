/*
 * Exposes a factory for the navigation action that pops the account settings graph; the private
 * constructor blocks instantiation.
 */
package io.mitavik.settings.account;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class AccountSettingsGraphDirections {
  private AccountSettingsGraphDirections() {
  }

  @NonNull
  public static NavDirections accountSettingsGraphPop() {
    return new ActionOnlyNavDirections(R.id.account_settings_graph_pop);
  }
}
