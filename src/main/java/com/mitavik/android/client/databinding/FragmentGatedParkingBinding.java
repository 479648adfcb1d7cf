/*
 * Binds the gated parking screen, whose FrameLayout root holds one required RecyclerView. inflate
 * builds the tree from the layout resource and passes the root to bind, which finds the recycler
 * by id or throws naming it.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class FragmentGatedParkingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView gatedRecycler;

  private FragmentGatedParkingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView gatedRecycler) {
    this.rootView = rootView;
    this.gatedRecycler = gatedRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGatedParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGatedParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_gated_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGatedParkingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so the recycler must carry
      // gated_recycler somewhere in this tree.
      id = R.id.gated_recycler;
      RecyclerView gatedRecycler = rootView.findViewById(id);
      if (gatedRecycler == null) {
        break missingId;
      }

      return new FragmentGatedParkingBinding((FrameLayout) rootView, gatedRecycler);
    }
    // Reached only through the break above, so id is always gated_recycler here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
