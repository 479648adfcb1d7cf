/*
 * Holds typed references to the views of the park_fragment_bar layout, whose root ConstraintLayout
 * is also exposed as entireBar. Both inflate overloads inflate the layout and pass the result to
 * bind. bind resolves nine children by id, reuses the root for entireBar, and throws a
 * NullPointerException naming the first id it cannot find. After construction the fields never
 * change.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mitavik.android.client.R;

public final class ParkFragmentBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView backButtonBar;

  /**
   * A ConstraintLayout Group references other views so their visibility can be set together; it
   * draws nothing itself.
   */
  @NonNull
  public final Group displayModeGroup;

  @NonNull
  public final TextView enterZoneNumberText;

  /**
   * Same object as rootView. bind assigns it from the root instead of looking it up, so it can
   * never be the missing view.
   */
  @NonNull
  public final ConstraintLayout entireBar;

  @NonNull
  public final ShapeableImageView filterButton;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View filtersActiveIcon;

  @NonNull
  public final ShapeableImageView qrCodeButton;

  @NonNull
  public final ShapeableImageView searchBackgroundView;

  @NonNull
  public final ShapeableImageView searchIconBar;

  @NonNull
  public final SearchView searchView;

  private ParkFragmentBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView backButtonBar, @NonNull Group displayModeGroup,
      @NonNull TextView enterZoneNumberText, @NonNull ConstraintLayout entireBar,
      @NonNull ShapeableImageView filterButton, @NonNull View filtersActiveIcon,
      @NonNull ShapeableImageView qrCodeButton, @NonNull ShapeableImageView searchBackgroundView,
      @NonNull ShapeableImageView searchIconBar, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.backButtonBar = backButtonBar;
    this.displayModeGroup = displayModeGroup;
    this.enterZoneNumberText = enterZoneNumberText;
    this.entireBar = entireBar;
    this.filterButton = filterButton;
    this.filtersActiveIcon = filtersActiveIcon;
    this.qrCodeButton = qrCodeButton;
    this.searchBackgroundView = searchBackgroundView;
    this.searchIconBar = searchIconBar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkFragmentBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no parent layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkFragmentBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the returned root is this
    // layout and not the parent. Attaching is done by hand afterwards, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.park_fragment_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkFragmentBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found.
    // Because the checks run top to bottom, only the earliest missing id is reported.
    missingId: {
      id = R.id.back_button_bar;
      ShapeableImageView backButtonBar = rootView.findViewById(id);
      if (backButtonBar == null) {
        break missingId;
      }

      id = R.id.display_mode_group;
      Group displayModeGroup = rootView.findViewById(id);
      if (displayModeGroup == null) {
        break missingId;
      }

      id = R.id.enter_zone_number_text;
      TextView enterZoneNumberText = rootView.findViewById(id);
      if (enterZoneNumberText == null) {
        break missingId;
      }

      // There is no lookup or null check here; the root is cast directly and id keeps its previous
      // value. A root that is not a ConstraintLayout throws ClassCastException at this point,
      // before the remaining six lookups run.
      ConstraintLayout entireBar = (ConstraintLayout) rootView;

      id = R.id.filter_button;
      ShapeableImageView filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filters_active_icon;
      View filtersActiveIcon = rootView.findViewById(id);
      if (filtersActiveIcon == null) {
        break missingId;
      }

      id = R.id.qr_code_button;
      ShapeableImageView qrCodeButton = rootView.findViewById(id);
      if (qrCodeButton == null) {
        break missingId;
      }

      id = R.id.search_background_view;
      ShapeableImageView searchBackgroundView = rootView.findViewById(id);
      if (searchBackgroundView == null) {
        break missingId;
      }

      id = R.id.search_icon_bar;
      ShapeableImageView searchIconBar = rootView.findViewById(id);
      if (searchIconBar == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // rootView is cast again, so entireBar and the private rootView hold the same reference.
      return new ParkFragmentBarBinding((ConstraintLayout) rootView, backButtonBar,
          displayModeGroup, enterZoneNumberText, entireBar, filterButton, filtersActiveIcon,
          qrCodeButton, searchBackgroundView, searchIconBar, searchView);
    }
    // Example: if every view but search_view exists, the first eight lookups succeed, id equals
    // R.id.search_view, and the message names that resource as package:id/search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
