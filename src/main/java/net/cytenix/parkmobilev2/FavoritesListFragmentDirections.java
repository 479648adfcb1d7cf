package net.cytenix.parkmobilev2;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;

/**
 * Navigation actions available from the favorites list. The method forwards to the global action
 * in NavGraphDirections.
 */
public class FavoritesListFragmentDirections {
  private FavoritesListFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }
}
