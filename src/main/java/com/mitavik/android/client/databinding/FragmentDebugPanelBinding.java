/*
 * Binds the fragment_debug_panel layout, a ConstraintLayout root holding three buttons and a
 * RecyclerView. The inflate overloads create the view tree and defer to bind, which looks up the
 * four children in order and either returns them in final fields or throws naming the first one
 * missing.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class FragmentDebugPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button fetchButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button restartButton;

  private FragmentDebugPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button clearButton, @NonNull Button fetchButton,
      @NonNull RecyclerView recyclerView, @NonNull Button restartButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.fetchButton = fetchButton;
    this.recyclerView = recyclerView;
    this.restartButton = restartButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root has no container
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug_panel, parent, false);
    // parent is dereferenced only in this branch, so it may be null when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Because id is written before each lookup, after a break it identifies the failed view. A
    // layout missing only recycler_view, for instance, reports recycler_view even though both
    // buttons before it were found.
    missingId: {
      id = R.id.clear_button;
      Button clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.fetch_button;
      Button fetchButton = rootView.findViewById(id);
      if (fetchButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.restart_button;
      Button restartButton = rootView.findViewById(id);
      if (restartButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, matching the field type.
      return new FragmentDebugPanelBinding((ConstraintLayout) rootView, clearButton, fetchButton,
          recyclerView, restartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
