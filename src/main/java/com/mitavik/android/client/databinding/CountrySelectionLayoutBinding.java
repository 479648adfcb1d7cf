/*
 * Binds the country selection layout: a frame root, a Material toggle group and three toggle
 * buttons, held in final fields. The inflate overloads create the tree and delegate to bind. bind
 * resolves the children by id in order and throws naming the first one that is missing.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.mitavik.android.client.R;

public final class CountrySelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: the layout's root frame is exposed under this name as well.
   */
  @NonNull
  public final FrameLayout countryContainer;

  @NonNull
  public final MaterialButtonToggleGroup countryGroup;

  @NonNull
  public final Button stateprovinceToggle1;

  @NonNull
  public final Button stateprovinceToggle2;

  @NonNull
  public final Button stateprovinceToggle3;

  private CountrySelectionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout countryContainer, @NonNull MaterialButtonToggleGroup countryGroup,
      @NonNull Button stateprovinceToggle1, @NonNull Button stateprovinceToggle2,
      @NonNull Button stateprovinceToggle3) {
    this.rootView = rootView;
    this.countryContainer = countryContainer;
    this.countryGroup = countryGroup;
    this.stateprovinceToggle1 = stateprovinceToggle1;
    this.stateprovinceToggle2 = stateprovinceToggle2;
    this.stateprovinceToggle3 = stateprovinceToggle3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent only providing layout params; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.country_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySelectionLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout fails with a class cast even
      // when all children exist.
      FrameLayout countryContainer = (FrameLayout) rootView;

      // Lookups run in field order; if stateprovince_toggle2 is missing, the group and first
      // toggle were found and the error names stateprovince_toggle2.
      id = R.id.country_group;
      MaterialButtonToggleGroup countryGroup = rootView.findViewById(id);
      if (countryGroup == null) {
        break missingId;
      }

      id = R.id.stateprovince_toggle1;
      Button stateprovinceToggle1 = rootView.findViewById(id);
      if (stateprovinceToggle1 == null) {
        break missingId;
      }

      id = R.id.stateprovince_toggle2;
      Button stateprovinceToggle2 = rootView.findViewById(id);
      if (stateprovinceToggle2 == null) {
        break missingId;
      }

      id = R.id.stateprovince_toggle3;
      Button stateprovinceToggle3 = rootView.findViewById(id);
      if (stateprovinceToggle3 == null) {
        break missingId;
      }

      return new CountrySelectionLayoutBinding((FrameLayout) rootView, countryContainer,
          countryGroup, stateprovinceToggle1, stateprovinceToggle2, stateprovinceToggle3);
    }
    // Converts the numeric id to its resource name for the message; this line is reached only
    // through a break, so id is always set here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
