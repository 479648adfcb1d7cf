/*
 * Gives typed, non-null access to the views of the map_filtering_fragment layout, so callers never
 * call findViewById themselves. Both inflate overloads build the view tree from that layout and
 * hand its root to bind. bind looks up each required view by ID, wraps the loading-zone view in
 * its own LoadingZoneCellBinding, and passes everything to the private constructor. A binding is
 * obtainable only through these static factories, and its fields are final, so it stays tied to
 * the one tree it was bound to.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.mitavik.android.client.R;

import io.mitavik.ui.view.message.MessageCompoundView;

public final class MapFilteringFragmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind passes the root view for both this and the public root
   * field, so they are the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonResults;

  @NonNull
  public final ChipGroup chipGroupLocationType;

  @NonNull
  public final MessageCompoundView infoPanel;

  @NonNull
  public final LinearLayout loadingZoneContainer;

  /**
   * A nested binding rather than a view; it is built by binding the view found under the
   * loading_zone_view ID, and that raw view is not kept.
   */
  @NonNull
  public final LoadingZoneCellBinding loadingZoneView;

  @NonNull
  public final RecyclerView recyclerFeatures;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleFeatures;

  @NonNull
  public final TextView titleLocationType;

  @NonNull
  public final TextView titleMoreOptions;

  @NonNull
  public final MaterialToolbar toolbar;

  private MapFilteringFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonResults, @NonNull ChipGroup chipGroupLocationType,
      @NonNull MessageCompoundView infoPanel, @NonNull LinearLayout loadingZoneContainer,
      @NonNull LoadingZoneCellBinding loadingZoneView, @NonNull RecyclerView recyclerFeatures,
      @NonNull ConstraintLayout root, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleFeatures, @NonNull TextView titleLocationType,
      @NonNull TextView titleMoreOptions, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonResults = buttonResults;
    this.chipGroupLocationType = chipGroupLocationType;
    this.infoPanel = infoPanel;
    this.loadingZoneContainer = loadingZoneContainer;
    this.loadingZoneView = loadingZoneView;
    this.recyclerFeatures = recyclerFeatures;
    this.root = root;
    this.scrollView = scrollView;
    this.titleFeatures = titleFeatures;
    this.titleLocationType = titleLocationType;
    this.titleMoreOptions = titleMoreOptions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFilteringFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached, so
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFilteringFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root instead of the parent; the
    // parent is still passed so the root's layout parameters are created for that container.
    View root = inflater.inflate(R.layout.map_filtering_fragment, parent, false);
    // Attaching is done by hand; attachToParent true with a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFilteringFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so on any break id names the first required
    // view, in this order, that was not found.
    missingId: {
      id = R.id.button_results;
      MaterialButton buttonResults = rootView.findViewById(id);
      if (buttonResults == null) {
        break missingId;
      }

      id = R.id.chip_group_location_type;
      ChipGroup chipGroupLocationType = rootView.findViewById(id);
      if (chipGroupLocationType == null) {
        break missingId;
      }

      id = R.id.info_panel;
      MessageCompoundView infoPanel = rootView.findViewById(id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.loading_zone_container;
      LinearLayout loadingZoneContainer = rootView.findViewById(id);
      if (loadingZoneContainer == null) {
        break missingId;
      }

      id = R.id.loading_zone_view;
      View loadingZoneView = rootView.findViewById(id);
      if (loadingZoneView == null) {
        break missingId;
      }
      LoadingZoneCellBinding binding_loadingZoneView = LoadingZoneCellBinding.bind(loadingZoneView);

      id = R.id.recycler_features;
      RecyclerView recyclerFeatures = rootView.findViewById(id);
      if (recyclerFeatures == null) {
        break missingId;
      }

      // Taken from the root itself, with no lookup, so id keeps its previous value; the cast
      // throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_features;
      TextView titleFeatures = rootView.findViewById(id);
      if (titleFeatures == null) {
        break missingId;
      }

      id = R.id.title_location_type;
      TextView titleLocationType = rootView.findViewById(id);
      if (titleLocationType == null) {
        break missingId;
      }

      id = R.id.title_more_options;
      TextView titleMoreOptions = rootView.findViewById(id);
      if (titleMoreOptions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new MapFilteringFragmentBinding((ConstraintLayout) rootView, buttonResults,
          chipGroupLocationType, infoPanel, loadingZoneContainer, binding_loadingZoneView,
          recyclerFeatures, root, scrollView, titleFeatures, titleLocationType, titleMoreOptions,
          toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name, e.g. a name ending in id/toolbar when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
