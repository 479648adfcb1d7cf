/*
 * Gives the venue-detail fragment typed, final references to a CoordinatorLayout root and nine
 * views inside it: an app bar with a collapsing toolbar, an image, a plain mask view, tabs, a
 * toolbar, a VenueDetailHeaderView, a progress bar and a ViewPager2. The inflate overloads build
 * the view tree and hand it to bind, which checks the nine ids in a fixed order and constructs the
 * binding only when every one is found; otherwise it throws naming the first absent id. Because
 * the constructor is private and only bind calls it, each field is non-null on any returned
 * instance.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mitavik.android.client.R;
import com.mitavik.android.client.views.VenueDetailHeaderView;

public final class FragmentVenueDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView header;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the app's own VenueDetailHeaderView, not a framework widget.
   */
  @NonNull
  public final VenueDetailHeaderView toolbarHeaderView;

  @NonNull
  public final ProgressBar venueLoader;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentVenueDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView header, @NonNull View maskView, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull VenueDetailHeaderView toolbarHeaderView,
      @NonNull ProgressBar venueLoader, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.header = header;
    this.maskView = maskView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarHeaderView = toolbarHeaderView;
    this.venueLoader = venueLoader;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVenueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVenueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the root is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_venue_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVenueDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; if app_bar_layout and tabs were both missing, the exception
      // would name app_bar_layout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = (ImageView) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.mask_view;
      // No cast, so only absence can fail this step.
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_header_view;
      // The view with this id must be a VenueDetailHeaderView or a subclass of it, otherwise the
      // cast throws ClassCastException.
      VenueDetailHeaderView toolbarHeaderView = (VenueDetailHeaderView) rootView.findViewById(id);
      if (toolbarHeaderView == null) {
        break missingId;
      }

      id = R.id.venue_loader;
      ProgressBar venueLoader = (ProgressBar) rootView.findViewById(id);
      if (venueLoader == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all lookups, so a missing id is
      // reported before a wrong root type would be.
      return new FragmentVenueDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbar, header, maskView, tabs, toolbar, toolbarHeaderView, venueLoader,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
