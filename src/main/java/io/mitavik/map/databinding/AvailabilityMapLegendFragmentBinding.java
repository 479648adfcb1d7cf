/*
 * Gives the availability map legend screen typed access to its ConstraintLayout root and
 * twenty-one child views. These are an app bar and toolbar, seven MaterialTextViews, an image, a
 * separator, four pill views and six Flow helpers. Both inflate overloads end in bind, which can
 * also wrap a tree inflated elsewhere. bind resolves all twenty-one ids in one pass, in the order
 * the fields are declared, and builds the binding only once every lookup succeeds; otherwise it
 * throws naming the first absent id. The public fields are final, so they stay fixed for the
 * binding's life.
 */
package io.mitavik.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import io.mitavik.map.R;

/**
 * A view binding class for the {@link R.layout#availability_map_legend_fragment} layout file.
 */
public final class AvailabilityMapLegendFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  /**
   * Flow is a ConstraintLayout virtual layout helper that positions the views listed in its
   * referenced ids. Six of them are held here, three top and three bottom.
   */
  @NonNull
  public final Flow bottomLeftLegendColors;

  @NonNull
  public final Flow bottomLegendColors;

  @NonNull
  public final Flow bottomRightLegendColors;

  @NonNull
  public final MaterialTextView findYourSpotTitle;

  /**
   * Declared as plain View, so only View methods such as setBackground or setVisibility are
   * available without a cast. The same holds for the other three pill fields and separatorLine.
   */
  @NonNull
  public final View highAvailabilityPillView;

  @NonNull
  public final MaterialTextView highAvailabilityTextView;

  @NonNull
  public final View lowAvailabilityPillView;

  @NonNull
  public final MaterialTextView lowAvailabilityTextView;

  @NonNull
  public final ImageView mapLegendImage;

  @NonNull
  public final MaterialTextView mapLegendTitle;

  @NonNull
  public final View mdAvailabilityPillView;

  @NonNull
  public final MaterialTextView mdAvailabilityTextView;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final Flow topLeftLegendColors;

  @NonNull
  public final Flow topLegendColors;

  @NonNull
  public final Flow topRightLegendColors;

  @NonNull
  public final View unknownAvailabilityPillView;

  @NonNull
  public final MaterialTextView unknownAvailabilityTextView;

  @NonNull
  public final MaterialTextView useParkingAvailability;

  /**
   * Private; bind is the only caller and has already checked all twenty-two arguments for null.
   * Parameters follow the field order, so adding a view means changing the field, this parameter
   * list, the assignments and the call in bind together.
   */
  private AvailabilityMapLegendFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull Flow bottomLeftLegendColors,
      @NonNull Flow bottomLegendColors, @NonNull Flow bottomRightLegendColors,
      @NonNull MaterialTextView findYourSpotTitle, @NonNull View highAvailabilityPillView,
      @NonNull MaterialTextView highAvailabilityTextView, @NonNull View lowAvailabilityPillView,
      @NonNull MaterialTextView lowAvailabilityTextView, @NonNull ImageView mapLegendImage,
      @NonNull MaterialTextView mapLegendTitle, @NonNull View mdAvailabilityPillView,
      @NonNull MaterialTextView mdAvailabilityTextView, @NonNull View separatorLine,
      @NonNull MaterialToolbar topAppBar, @NonNull Flow topLeftLegendColors,
      @NonNull Flow topLegendColors, @NonNull Flow topRightLegendColors,
      @NonNull View unknownAvailabilityPillView,
      @NonNull MaterialTextView unknownAvailabilityTextView,
      @NonNull MaterialTextView useParkingAvailability) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.bottomLeftLegendColors = bottomLeftLegendColors;
    this.bottomLegendColors = bottomLegendColors;
    this.bottomRightLegendColors = bottomRightLegendColors;
    this.findYourSpotTitle = findYourSpotTitle;
    this.highAvailabilityPillView = highAvailabilityPillView;
    this.highAvailabilityTextView = highAvailabilityTextView;
    this.lowAvailabilityPillView = lowAvailabilityPillView;
    this.lowAvailabilityTextView = lowAvailabilityTextView;
    this.mapLegendImage = mapLegendImage;
    this.mapLegendTitle = mapLegendTitle;
    this.mdAvailabilityPillView = mdAvailabilityPillView;
    this.mdAvailabilityTextView = mdAvailabilityTextView;
    this.separatorLine = separatorLine;
    this.topAppBar = topAppBar;
    this.topLeftLegendColors = topLeftLegendColors;
    this.topLegendColors = topLegendColors;
    this.topRightLegendColors = topRightLegendColors;
    this.unknownAvailabilityPillView = unknownAvailabilityPillView;
    this.unknownAvailabilityTextView = unknownAvailabilityTextView;
    this.useParkingAvailability = useParkingAvailability;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityMapLegendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityMapLegendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent; attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.availability_map_legend_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if a child is missing the root is already
    // attached to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static AvailabilityMapLegendFragmentBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      // Each step stores the id in the shared id variable before the lookup, which is what lets
      // the code after the block report the failing id.
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = rootView.findViewById(id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.bottom_left_legend_colors;
      Flow bottomLeftLegendColors = rootView.findViewById(id);
      if (bottomLeftLegendColors == null) {
        break missingId;
      }

      id = R.id.bottom_legend_colors;
      Flow bottomLegendColors = rootView.findViewById(id);
      if (bottomLegendColors == null) {
        break missingId;
      }

      id = R.id.bottom_right_legend_colors;
      Flow bottomRightLegendColors = rootView.findViewById(id);
      if (bottomRightLegendColors == null) {
        break missingId;
      }

      id = R.id.find_your_spot_title;
      // Each lookup also assumes the view's type: if the view with this id is not a
      // MaterialTextView, the assignment throws ClassCastException instead of taking the
      // missing-id path.
      MaterialTextView findYourSpotTitle = rootView.findViewById(id);
      if (findYourSpotTitle == null) {
        break missingId;
      }

      id = R.id.high_availability_pill_view;
      View highAvailabilityPillView = rootView.findViewById(id);
      if (highAvailabilityPillView == null) {
        break missingId;
      }

      id = R.id.high_availability_text_view;
      MaterialTextView highAvailabilityTextView = rootView.findViewById(id);
      if (highAvailabilityTextView == null) {
        break missingId;
      }

      id = R.id.low_availability_pill_view;
      View lowAvailabilityPillView = rootView.findViewById(id);
      if (lowAvailabilityPillView == null) {
        break missingId;
      }

      id = R.id.low_availability_text_view;
      MaterialTextView lowAvailabilityTextView = rootView.findViewById(id);
      if (lowAvailabilityTextView == null) {
        break missingId;
      }

      id = R.id.map_legend_image;
      ImageView mapLegendImage = rootView.findViewById(id);
      if (mapLegendImage == null) {
        break missingId;
      }

      id = R.id.map_legend_title;
      MaterialTextView mapLegendTitle = rootView.findViewById(id);
      if (mapLegendTitle == null) {
        break missingId;
      }

      id = R.id.md_availability_pill_view;
      View mdAvailabilityPillView = rootView.findViewById(id);
      if (mdAvailabilityPillView == null) {
        break missingId;
      }

      id = R.id.md_availability_text_view;
      MaterialTextView mdAvailabilityTextView = rootView.findViewById(id);
      if (mdAvailabilityTextView == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = rootView.findViewById(id);
      if (separatorLine == null) {
        break missingId;
      }

      // findViewById searches the whole subtree below rootView, so the toolbar is found wherever
      // it sits, independent of the appbarlayout lookup.
      id = R.id.topAppBar;
      MaterialToolbar topAppBar = rootView.findViewById(id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.top_left_legend_colors;
      Flow topLeftLegendColors = rootView.findViewById(id);
      if (topLeftLegendColors == null) {
        break missingId;
      }

      id = R.id.top_legend_colors;
      Flow topLegendColors = rootView.findViewById(id);
      if (topLegendColors == null) {
        break missingId;
      }

      id = R.id.top_right_legend_colors;
      Flow topRightLegendColors = rootView.findViewById(id);
      if (topRightLegendColors == null) {
        break missingId;
      }

      id = R.id.unknown_availability_pill_view;
      View unknownAvailabilityPillView = rootView.findViewById(id);
      if (unknownAvailabilityPillView == null) {
        break missingId;
      }

      id = R.id.unknown_availability_text_view;
      MaterialTextView unknownAvailabilityTextView = rootView.findViewById(id);
      if (unknownAvailabilityTextView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-one children exist in the tree.
      id = R.id.use_parking_availability;
      MaterialTextView useParkingAvailability = rootView.findViewById(id);
      if (useParkingAvailability == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; bind on any other view
      // throws ClassCastException here.
      return new AvailabilityMapLegendFragmentBinding((ConstraintLayout) rootView, appbarlayout,
          bottomLeftLegendColors, bottomLegendColors, bottomRightLegendColors, findYourSpotTitle,
          highAvailabilityPillView, highAvailabilityTextView, lowAvailabilityPillView,
          lowAvailabilityTextView, mapLegendImage, mapLegendTitle, mdAvailabilityPillView,
          mdAvailabilityTextView, separatorLine, topAppBar, topLeftLegendColors, topLegendColors,
          topRightLegendColors, unknownAvailabilityPillView, unknownAvailabilityTextView,
          useParkingAvailability);
    }
    // id now equals the first id not found. For example, if only separator_line is absent, the
    // thirteen earlier lookups succeed and R.id.separator_line is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full package:type/entry resource name, which points to the id to
    // look for in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
