/*
 * Gives typed access to the seven child views of the fragment_search layout and to its
 * CoordinatorLayout root. inflate inflates the layout, adds it to a parent only when asked, then
 * delegates to bind. bind looks up each ID in order and throws with the resource name of the first
 * one it cannot find, so a returned binding has every field set.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mitavik.android.client.R;
import com.mitavik.android.client.views.ParkSearchBar;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout2;

  /**
   * Bound from R.id.park_search_bar, the same ID constant this package's reserve binding looks up.
   * A change to that ID in the resources affects both bindings.
   */
  @NonNull
  public final ParkSearchBar parkSearchBar;

  @NonNull
  public final LinearLayout searchNoParkingFound;

  @NonNull
  public final TextView searchNoParkingFoundMessage;

  @NonNull
  public final TextView searchNoParkingFoundTitle;

  @NonNull
  public final ProgressBar searchProgressBar;

  @NonNull
  public final RecyclerView searchRecycler;

  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout2, @NonNull ParkSearchBar parkSearchBar,
      @NonNull LinearLayout searchNoParkingFound, @NonNull TextView searchNoParkingFoundMessage,
      @NonNull TextView searchNoParkingFoundTitle, @NonNull ProgressBar searchProgressBar,
      @NonNull RecyclerView searchRecycler) {
    this.rootView = rootView;
    this.appBarLayout2 = appBarLayout2;
    this.parkSearchBar = parkSearchBar;
    this.searchNoParkingFound = searchNoParkingFound;
    this.searchNoParkingFoundMessage = searchNoParkingFoundMessage;
    this.searchNoParkingFoundTitle = searchNoParkingFoundTitle;
    this.searchProgressBar = searchProgressBar;
    this.searchRecycler = searchRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, which
    // bind needs for its lookups and cast.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id still holding the ID that was not found, skipping the
    // constructor call.
    missingId: {
      id = R.id.appBarLayout2;
      AppBarLayout appBarLayout2 = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = R.id.park_search_bar;
      ParkSearchBar parkSearchBar = (ParkSearchBar) rootView.findViewById(id);
      if (parkSearchBar == null) {
        break missingId;
      }

      id = R.id.search_no_parking_found;
      LinearLayout searchNoParkingFound = (LinearLayout) rootView.findViewById(id);
      if (searchNoParkingFound == null) {
        break missingId;
      }

      id = R.id.search_no_parking_found_message;
      TextView searchNoParkingFoundMessage = (TextView) rootView.findViewById(id);
      if (searchNoParkingFoundMessage == null) {
        break missingId;
      }

      id = R.id.search_no_parking_found_title;
      TextView searchNoParkingFoundTitle = (TextView) rootView.findViewById(id);
      if (searchNoParkingFoundTitle == null) {
        break missingId;
      }

      id = R.id.search_progress_bar;
      ProgressBar searchProgressBar = (ProgressBar) rootView.findViewById(id);
      if (searchProgressBar == null) {
        break missingId;
      }

      id = R.id.search_recycler;
      RecyclerView searchRecycler = (RecyclerView) rootView.findViewById(id);
      if (searchRecycler == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all seven lookups succeeded. A different
      // root type throws ClassCastException rather than the missing-ID exception.
      return new FragmentSearchBinding((CoordinatorLayout) rootView, appBarLayout2, parkSearchBar,
          searchNoParkingFound, searchNoParkingFoundMessage, searchNoParkingFoundTitle,
          searchProgressBar, searchRecycler);
    }
    // Converts the failing int ID into its resource name, for example a missing search_recycler is
    // reported by name instead of as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
