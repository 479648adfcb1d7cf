/*
 * Wraps the venue_detail_header_view layout, a LinearLayout root that holds a title and a subtitle
 * TextView. inflate creates the views and calls bind. bind returns a binding once both text views
 * are found, and otherwise throws an exception naming the missing id.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class VenueDetailHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView headerViewSubTitle;

  @NonNull
  public final TextView headerViewTitle;

  private VenueDetailHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerView, @NonNull TextView headerViewSubTitle,
      @NonNull TextView headerViewTitle) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.headerViewSubTitle = headerViewSubTitle;
    this.headerViewTitle = headerViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenueDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to the parent only after inflation, and a null
   * parent then fails at addView.
   */
  @NonNull
  public static VenueDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.venue_detail_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenueDetailHeaderViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // headerView is the root, not a child. The cast runs before any lookup, so a root that is
      // not a LinearLayout fails here before either text view is checked.
      LinearLayout headerView = (LinearLayout) rootView;

      // The subtitle is checked before the title, so if both are missing the message names
      // header_view_sub_title.
      id = R.id.header_view_sub_title;
      TextView headerViewSubTitle = rootView.findViewById(id);
      if (headerViewSubTitle == null) {
        break missingId;
      }

      id = R.id.header_view_title;
      TextView headerViewTitle = rootView.findViewById(id);
      if (headerViewTitle == null) {
        break missingId;
      }

      return new VenueDetailHeaderViewBinding((LinearLayout) rootView, headerView,
          headerViewSubTitle, headerViewTitle);
    }
    // Builds the message from the resource name of the id that was being looked up when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
