/*
 * Wraps the vehicles_fragment layout in typed fields: a button, a text view, a progress bar, a
 * RecyclerView, and the root ConstraintLayout, which is also exposed as vehicleContainer. The
 * inflate methods create the view tree and hand it to bind. bind resolves every child or throws an
 * exception naming the first id it cannot find, so a binding that is returned never holds a null
 * field.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class VehiclesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bmwConnect;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final ConstraintLayout vehicleContainer;

  @NonNull
  public final ProgressBar vehiclesLoader;

  @NonNull
  public final RecyclerView vehiclesRecycler;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private VehiclesFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button bmwConnect,
      @NonNull TextView disclaimerText, @NonNull ConstraintLayout vehicleContainer,
      @NonNull ProgressBar vehiclesLoader, @NonNull RecyclerView vehiclesRecycler) {
    this.rootView = rootView;
    this.bmwConnect = bmwConnect;
    this.disclaimerText = disclaimerText;
    this.vehicleContainer = vehicleContainer;
    this.vehiclesLoader = vehiclesLoader;
    this.vehiclesRecycler = vehiclesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehiclesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehiclesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens below, so the view
    // returned is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.vehicles_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehiclesFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order. A view with a matching id but a different widget class throws
      // ClassCastException at the assignment instead of taking the missing-view path.
      id = R.id.bmw_connect;
      Button bmwConnect = rootView.findViewById(id);
      if (bmwConnect == null) {
        break missingId;
      }

      id = R.id.disclaimer_text;
      TextView disclaimerText = rootView.findViewById(id);
      if (disclaimerText == null) {
        break missingId;
      }

      // vehicleContainer is the root itself, so the cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      ConstraintLayout vehicleContainer = (ConstraintLayout) rootView;

      id = R.id.vehicles_loader;
      ProgressBar vehiclesLoader = rootView.findViewById(id);
      if (vehiclesLoader == null) {
        break missingId;
      }

      id = R.id.vehicles_recycler;
      RecyclerView vehiclesRecycler = rootView.findViewById(id);
      if (vehiclesRecycler == null) {
        break missingId;
      }

      return new VehiclesFragmentBinding((ConstraintLayout) rootView, bmwConnect, disclaimerText,
          vehicleContainer, vehiclesLoader, vehiclesRecycler);
    }
    // id still holds the id of the failed lookup. If vehicles_loader is absent, for example, the
    // message names vehicles_loader even though bmw_connect and disclaimer_text were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
