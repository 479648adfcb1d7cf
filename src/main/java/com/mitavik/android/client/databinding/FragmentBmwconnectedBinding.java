/*
 * Binds the views of the fragment_bmwconnected layout to typed final fields, so callers get the
 * vehicle list, title, next button and inner layout without lookups of their own. Both inflate
 * overloads build the view tree and pass its root to bind, which either returns the filled object
 * or throws naming the first view it could not find.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;
import com.mitavik.android.client.utils.EmptyRecyclerView;

public final class FragmentBmwconnectedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyRecyclerView bmwVehicleList;

  @NonNull
  public final TextView bmwVehicleTitle;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final ConstraintLayout relativeLayout3;

  private FragmentBmwconnectedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyRecyclerView bmwVehicleList, @NonNull TextView bmwVehicleTitle,
      @NonNull MaterialButton buttonNext, @NonNull ConstraintLayout relativeLayout3) {
    this.rootView = rootView;
    this.bmwVehicleList = bmwVehicleList;
    this.bmwVehicleTitle = bmwVehicleTitle;
    this.buttonNext = buttonNext;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBmwconnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBmwconnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent is passed only so the root gets layout params
    // from it, and the addView below attaches by choice, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bmwconnected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBmwconnectedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id on the first view not
    // found. If several are missing, only the earliest in this order is named.
    missingId: {
      id = R.id.bmw_vehicle_list;
      EmptyRecyclerView bmwVehicleList = rootView.findViewById(id);
      if (bmwVehicleList == null) {
        break missingId;
      }

      id = R.id.bmw_vehicle_title;
      TextView bmwVehicleTitle = rootView.findViewById(id);
      if (bmwVehicleTitle == null) {
        break missingId;
      }

      id = R.id.button_next;
      MaterialButton buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      ConstraintLayout relativeLayout3 = rootView.findViewById(id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      // The cast needs the layout's root itself to be a CoordinatorLayout; otherwise it throws
      // ClassCastException even when all four children exist.
      return new FragmentBmwconnectedBinding((CoordinatorLayout) rootView, bmwVehicleList,
          bmwVehicleTitle, buttonNext, relativeLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
