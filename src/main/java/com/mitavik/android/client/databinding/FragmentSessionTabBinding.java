/*
 * Gives typed access to the six child views of the fragment_session_tab layout, whose root is a
 * ConstraintLayout. inflate inflates the layout, adds it to a parent only when asked, and passes
 * the root to bind. bind finds each ID in a fixed order and throws as soon as one is absent,
 * naming that resource. The binding is therefore either returned with every field set or not
 * created at all.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * Built only through bind, since the constructor is private.
 */
public final class FragmentSessionTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noSessionMessage;

  @NonNull
  public final TextView noSessionSign;

  @NonNull
  public final RecyclerView sessionRecycler;

  @NonNull
  public final TextView sessionSwipeRefreshLabel;

  /**
   * Held as its own field, so code using the binding can reach the swipe-to-refresh container
   * directly.
   */
  @NonNull
  public final SwipeRefreshLayout sessionSwipeRefreshLayout;

  @NonNull
  public final ProgressBar sessionTabProgressBar;

  private FragmentSessionTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noSessionMessage, @NonNull TextView noSessionSign,
      @NonNull RecyclerView sessionRecycler, @NonNull TextView sessionSwipeRefreshLabel,
      @NonNull SwipeRefreshLayout sessionSwipeRefreshLayout,
      @NonNull ProgressBar sessionTabProgressBar) {
    this.rootView = rootView;
    this.noSessionMessage = noSessionMessage;
    this.noSessionSign = noSessionSign;
    this.sessionRecycler = sessionRecycler;
    this.sessionSwipeRefreshLabel = sessionSwipeRefreshLabel;
    this.sessionSwipeRefreshLayout = sessionSwipeRefreshLayout;
    this.sessionTabProgressBar = sessionTabProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because true would return parent and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_session_tab, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing ID in place for the message below.
    missingId: {
      id = R.id.no_session_message;
      TextView noSessionMessage = (TextView) rootView.findViewById(id);
      if (noSessionMessage == null) {
        break missingId;
      }

      id = R.id.no_session_sign;
      TextView noSessionSign = (TextView) rootView.findViewById(id);
      if (noSessionSign == null) {
        break missingId;
      }

      id = R.id.session_recycler;
      RecyclerView sessionRecycler = (RecyclerView) rootView.findViewById(id);
      if (sessionRecycler == null) {
        break missingId;
      }

      id = R.id.session_swipe_refresh_label;
      TextView sessionSwipeRefreshLabel = (TextView) rootView.findViewById(id);
      if (sessionSwipeRefreshLabel == null) {
        break missingId;
      }

      id = R.id.session_swipe_refresh_layout;
      // A view under this ID that is not a SwipeRefreshLayout throws ClassCastException here
      // rather than taking the missing-ID path.
      SwipeRefreshLayout sessionSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (sessionSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.session_tab_progress_bar;
      ProgressBar sessionTabProgressBar = (ProgressBar) rootView.findViewById(id);
      if (sessionTabProgressBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after all six lookups pass.
      return new FragmentSessionTabBinding((ConstraintLayout) rootView, noSessionMessage,
          noSessionSign, sessionRecycler, sessionSwipeRefreshLabel, sessionSwipeRefreshLayout,
          sessionTabProgressBar);
    }
    // Reports the missing view by resource name, then throws so that no partly bound object is
    // ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
