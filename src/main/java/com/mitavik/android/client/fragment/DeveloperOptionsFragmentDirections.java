/*
 * Creates navigation requests for the three actions that leave the developer options screen. Each
 * request is an ActionOnlyNavDirections, which carries only an action id and an empty argument
 * Bundle.
 */
package com.mitavik.android.client.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.R;

public class DeveloperOptionsFragmentDirections {
  private DeveloperOptionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDeveloperOptionsFragmentToDesignGraph() {
    // Builds a new object on every call; no arguments can be attached to it.
    return new ActionOnlyNavDirections(R.id.action_developerOptionsFragment_to_design_graph);
  }

  @NonNull
  public static NavDirections actionDeveloperOptionsFragmentToUrlChangerFragment() {
    return new ActionOnlyNavDirections(R.id.action_developerOptionsFragment_to_urlChangerFragment);
  }

  @NonNull
  public static NavDirections actionDeveloperOptionsFragmentToDebugPanelFragment() {
    return new ActionOnlyNavDirections(R.id.action_developerOptionsFragment_to_debugPanelFragment);
  }
}
