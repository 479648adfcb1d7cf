/*
 * Gives the space-number fragment typed, final references to the views of its layout so callers
 * need no repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up eleven required ids in a fixed order, casts each hit to its widget type, and constructs
 * the binding only when all of them are present; otherwise it throws naming the first absent id.
 * The root is stored twice, as rootView and as relativeLayoutWindowInset, because the latter is
 * the root itself and not a looked-up child.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitavik.android.client.R;

public final class FragmentSpaceNumberBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; it is the same object as
   * relativeLayoutWindowInset.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * Not found by id: bind fills it by casting the root, so it always refers to the same view as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout relativeLayoutWindowInset;

  @NonNull
  public final RelativeLayout sessionHeaderContainer;

  @NonNull
  public final TextInputEditText spaceNumber;

  @NonNull
  public final ProgressBar spaceNumberProgress;

  @NonNull
  public final TextInputLayout textInputLayoutSpaceNumber;

  @NonNull
  public final ImageView viewSessionHeaderClose;

  @NonNull
  public final TextView viewSessionHeaderLocation;

  @NonNull
  public final TextView viewSessionHeaderZone;

  @NonNull
  public final LinearLayout viewSessionHeaderZoneContainer;

  @NonNull
  public final TextView viewSessionHeaderZoneLabel;

  @NonNull
  public final LinearLayout viewSessionHeaderZonespaceContainer;

  private FragmentSpaceNumberBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonNext,
      @NonNull ConstraintLayout relativeLayoutWindowInset,
      @NonNull RelativeLayout sessionHeaderContainer, @NonNull TextInputEditText spaceNumber,
      @NonNull ProgressBar spaceNumberProgress, @NonNull TextInputLayout textInputLayoutSpaceNumber,
      @NonNull ImageView viewSessionHeaderClose, @NonNull TextView viewSessionHeaderLocation,
      @NonNull TextView viewSessionHeaderZone,
      @NonNull LinearLayout viewSessionHeaderZoneContainer,
      @NonNull TextView viewSessionHeaderZoneLabel,
      @NonNull LinearLayout viewSessionHeaderZonespaceContainer) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.relativeLayoutWindowInset = relativeLayoutWindowInset;
    this.sessionHeaderContainer = sessionHeaderContainer;
    this.spaceNumber = spaceNumber;
    this.spaceNumberProgress = spaceNumberProgress;
    this.textInputLayoutSpaceNumber = textInputLayoutSpaceNumber;
    this.viewSessionHeaderClose = viewSessionHeaderClose;
    this.viewSessionHeaderLocation = viewSessionHeaderLocation;
    this.viewSessionHeaderZone = viewSessionHeaderZone;
    this.viewSessionHeaderZoneContainer = viewSessionHeaderZoneContainer;
    this.viewSessionHeaderZoneLabel = viewSessionHeaderZoneLabel;
    this.viewSessionHeaderZonespaceContainer = viewSessionHeaderZonespaceContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpaceNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params derived
    // from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpaceNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attach set to false lets it build layout params suited
    // to the parent type while the attach waits for the next step; a true attachToParent needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_space_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout lacking a required
    // view fails here.
    return bind(root);
  }

  @NonNull
  public static FragmentSpaceNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The check order decides which id is reported when several are missing: if both
    // session_header_container and space_number are absent, the message names
    // session_header_container because its check runs first.
    missingId: {
      id = R.id.button_next;
      // findViewById searches rootView and its descendants; a view with this id but of another
      // class fails the cast with ClassCastException instead of the NullPointerException below.
      Button buttonNext = (Button) rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException, but only after button_next was found.
      ConstraintLayout relativeLayoutWindowInset = (ConstraintLayout) rootView;

      id = R.id.session_header_container;
      RelativeLayout sessionHeaderContainer = (RelativeLayout) rootView.findViewById(id);
      if (sessionHeaderContainer == null) {
        break missingId;
      }

      id = R.id.space_number;
      TextInputEditText spaceNumber = (TextInputEditText) rootView.findViewById(id);
      if (spaceNumber == null) {
        break missingId;
      }

      id = R.id.space_number_progress;
      ProgressBar spaceNumberProgress = (ProgressBar) rootView.findViewById(id);
      if (spaceNumberProgress == null) {
        break missingId;
      }

      id = R.id.text_input_layout_space_number;
      TextInputLayout textInputLayoutSpaceNumber = (TextInputLayout) rootView.findViewById(id);
      if (textInputLayoutSpaceNumber == null) {
        break missingId;
      }

      id = R.id.view_session_header_close;
      ImageView viewSessionHeaderClose = (ImageView) rootView.findViewById(id);
      if (viewSessionHeaderClose == null) {
        break missingId;
      }

      id = R.id.view_session_header_location;
      TextView viewSessionHeaderLocation = (TextView) rootView.findViewById(id);
      if (viewSessionHeaderLocation == null) {
        break missingId;
      }

      id = R.id.view_session_header_zone;
      TextView viewSessionHeaderZone = (TextView) rootView.findViewById(id);
      if (viewSessionHeaderZone == null) {
        break missingId;
      }

      id = R.id.view_session_header_zone_container;
      LinearLayout viewSessionHeaderZoneContainer = (LinearLayout) rootView.findViewById(id);
      if (viewSessionHeaderZoneContainer == null) {
        break missingId;
      }

      id = R.id.view_session_header_zone_label;
      TextView viewSessionHeaderZoneLabel = (TextView) rootView.findViewById(id);
      if (viewSessionHeaderZoneLabel == null) {
        break missingId;
      }

      id = R.id.view_session_header_zonespace_container;
      LinearLayout viewSessionHeaderZonespaceContainer = (LinearLayout) rootView.findViewById(id);
      if (viewSessionHeaderZonespaceContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root is cast a second time for
      // the rootView argument.
      return new FragmentSpaceNumberBinding((ConstraintLayout) rootView, buttonNext,
          relativeLayoutWindowInset, sessionHeaderContainer, spaceNumber, spaceNumberProgress,
          textInputLayoutSpaceNumber, viewSessionHeaderClose, viewSessionHeaderLocation,
          viewSessionHeaderZone, viewSessionHeaderZoneContainer, viewSessionHeaderZoneLabel,
          viewSessionHeaderZonespaceContainer);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
