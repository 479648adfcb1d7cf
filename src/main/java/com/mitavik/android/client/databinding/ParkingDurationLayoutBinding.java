/*
 * Binds the parking_duration_layout views into one object of final fields; the root
 * ConstraintLayout is also exposed as parkingDurationRow. The inflate overloads build the layout
 * and defer to bind. bind looks up twelve children by id in a fixed order and throws a
 * NullPointerException naming the first absent id. The fields include an ActiveSessionTime view, a
 * Guideline and a Group, alongside text views, a progress bar and image widgets.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;
import com.mitavik.android.client.views.ActiveSessionTime;

public final class ParkingDurationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActiveSessionTime activeSessionTime;

  /**
   * Found by id, unlike parkingDurationRow, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout durationContainer;

  @NonNull
  public final ImageButton editIcon;

  /**
   * A Guideline is an invisible positioning aid for constraints and draws nothing on screen.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextView parkingDurationLabel;

  @NonNull
  public final TextView parkingDurationPrice;

  /**
   * Same reference as rootView, taken by a cast in bind and not by a lookup.
   */
  @NonNull
  public final ConstraintLayout parkingDurationRow;

  @NonNull
  public final TextView parkingTimeSubText;

  @NonNull
  public final ImageView plusButton;

  @NonNull
  public final ProgressBar priceLoader;

  /**
   * A Group ties the visibility of the views it references together; it has no content of its own.
   */
  @NonNull
  public final Group selectDurationLabelGroup;

  @NonNull
  public final TextView selectionDuration;

  @NonNull
  public final TextView selectionLabel;

  private ParkingDurationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActiveSessionTime activeSessionTime, @NonNull ConstraintLayout durationContainer,
      @NonNull ImageButton editIcon, @NonNull Guideline guideline5,
      @NonNull TextView parkingDurationLabel, @NonNull TextView parkingDurationPrice,
      @NonNull ConstraintLayout parkingDurationRow, @NonNull TextView parkingTimeSubText,
      @NonNull ImageView plusButton, @NonNull ProgressBar priceLoader,
      @NonNull Group selectDurationLabelGroup, @NonNull TextView selectionDuration,
      @NonNull TextView selectionLabel) {
    this.rootView = rootView;
    this.activeSessionTime = activeSessionTime;
    this.durationContainer = durationContainer;
    this.editIcon = editIcon;
    this.guideline5 = guideline5;
    this.parkingDurationLabel = parkingDurationLabel;
    this.parkingDurationPrice = parkingDurationPrice;
    this.parkingDurationRow = parkingDurationRow;
    this.parkingTimeSubText = parkingTimeSubText;
    this.plusButton = plusButton;
    this.priceLoader = priceLoader;
    this.selectDurationLabelGroup = selectDurationLabelGroup;
    this.selectionDuration = selectionDuration;
    this.selectionLabel = selectionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingDurationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingDurationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that root is this layout; the manual addView afterwards requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.parking_duration_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingDurationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so on a break it identifies the view that was missing. The
    // order of the steps decides which id is reported when several are absent.
    missingId: {
      id = R.id.activeSessionTime;
      ActiveSessionTime activeSessionTime = rootView.findViewById(id);
      if (activeSessionTime == null) {
        break missingId;
      }

      id = R.id.duration_container;
      ConstraintLayout durationContainer = rootView.findViewById(id);
      if (durationContainer == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageButton editIcon = rootView.findViewById(id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.parking_duration_label;
      TextView parkingDurationLabel = rootView.findViewById(id);
      if (parkingDurationLabel == null) {
        break missingId;
      }

      id = R.id.parking_duration_price;
      TextView parkingDurationPrice = rootView.findViewById(id);
      if (parkingDurationPrice == null) {
        break missingId;
      }

      // The root is taken as the row without any id check, and id is not changed. If the root is
      // not a ConstraintLayout, ClassCastException is thrown here, before the six lookups that
      // follow.
      ConstraintLayout parkingDurationRow = (ConstraintLayout) rootView;

      id = R.id.parking_time_sub_text;
      TextView parkingTimeSubText = rootView.findViewById(id);
      if (parkingTimeSubText == null) {
        break missingId;
      }

      id = R.id.plus_button;
      ImageView plusButton = rootView.findViewById(id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.price_loader;
      ProgressBar priceLoader = rootView.findViewById(id);
      if (priceLoader == null) {
        break missingId;
      }

      id = R.id.select_duration_label_group;
      Group selectDurationLabelGroup = rootView.findViewById(id);
      if (selectDurationLabelGroup == null) {
        break missingId;
      }

      id = R.id.selection_duration;
      TextView selectionDuration = rootView.findViewById(id);
      if (selectionDuration == null) {
        break missingId;
      }

      id = R.id.selection_label;
      TextView selectionLabel = rootView.findViewById(id);
      if (selectionLabel == null) {
        break missingId;
      }

      // Both rootView and parkingDurationRow receive the same root object.
      return new ParkingDurationLayoutBinding((ConstraintLayout) rootView, activeSessionTime,
          durationContainer, editIcon, guideline5, parkingDurationLabel, parkingDurationPrice,
          parkingDurationRow, parkingTimeSubText, plusButton, priceLoader, selectDurationLabelGroup,
          selectionDuration, selectionLabel);
    }
    // Example: if only price_loader is absent, eight earlier lookups succeed, id equals
    // R.id.price_loader, and the message ends with package:id/price_loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
