/*
 * Supplies the entry graph's pop action as directions with no arguments. The private constructor
 * leaves the static factory as the only entry point.
 */
package io.mitavik.entryflow;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class EntryGraphDirections {
  private EntryGraphDirections() {
  }

  @NonNull
  public static NavDirections actionEntryGraphPop() {
    return new ActionOnlyNavDirections(R.id.action_entry_graph_pop);
  }
}
