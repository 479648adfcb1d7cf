/*
 * Gives typed access to the park_search_bar_v2 layout: inflate builds the view tree and passes its
 * root to bind, which finds eight child views by ID and returns them with the root
 * ConstraintLayout as public final fields. Lookup stops at the first missing child, and the
 * NullPointerException it throws names that child's resource ID, so a layout edit that drops or
 * renames an ID shows up the first time the binding is made.
 */
package io.mitavik.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.mitavik.ui.R;

@SuppressWarnings("all")
public final class ParkSearchBarV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final EditText enterZoneNumberText;

  @NonNull
  public final ImageView filterAppliedIndicator;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final View searchClickOverlay;

  @NonNull
  public final View searchContainer;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Private so every instance comes from bind, which has already checked each argument for null.
   */
  private ParkSearchBarV2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageButton clearButton, @NonNull EditText enterZoneNumberText, @NonNull ImageView filterAppliedIndicator, @NonNull ImageButton filterButton, @NonNull TextView filterLabel, @NonNull View searchClickOverlay, @NonNull View searchContainer, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.enterZoneNumberText = enterZoneNumberText;
    this.filterAppliedIndicator = filterAppliedIndicator;
    this.filterButton = filterButton;
    this.filterLabel = filterLabel;
    this.searchClickOverlay = searchClickOverlay;
    this.searchContainer = searchContainer;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkSearchBarV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkSearchBarV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without attaching; the addView below does the attach, so the root is added exactly once.
    View root = inflater.inflate(R.layout.park_search_bar_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkSearchBarV2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this labeled block,
    // id still holds the one not found; with filter_label missing, for example, the clear button,
    // zone field, indicator and filter button are found and the error names filter_label.
    missingId: {
      id = R.id.clear_button;
      ImageButton clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.enter_zone_number_text;
      EditText enterZoneNumberText = rootView.findViewById(id);
      if (enterZoneNumberText == null) {
        break missingId;
      }

      id = R.id.filter_applied_indicator;
      ImageView filterAppliedIndicator = rootView.findViewById(id);
      if (filterAppliedIndicator == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ImageButton filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_label;
      TextView filterLabel = rootView.findViewById(id);
      if (filterLabel == null) {
        break missingId;
      }

      id = R.id.search_click_overlay;
      View searchClickOverlay = rootView.findViewById(id);
      if (searchClickOverlay == null) {
        break missingId;
      }

      id = R.id.search_container;
      View searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ParkSearchBarV2Binding((ConstraintLayout) rootView, clearButton, enterZoneNumberText, filterAppliedIndicator, filterButton, filterLabel, searchClickOverlay, searchContainer, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
