/*
 * Wraps the venue location details layout, rooted in a LinearLayout, and exposes a Google Maps
 * MapView, four text views and an FAQ list as typed fields. Both inflate overloads end in bind,
 * which resolves every child by ID once and fails on the first one it cannot find. The private
 * constructor means instances come only from bind, and no field is reassigned afterwards.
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
import com.google.android.gms.maps.MapView;
import com.mitavik.android.client.utils.EmptyRecyclerView;

import com.mitavik.android.client.R;

/**
 * Binds fragment_venue_location_details: the venue map, its description and site link, and its FAQ list.
 */
public final class FragmentVenueLocationDetailsBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind casts the root to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The map view is only looked up here; nothing in this class forwards lifecycle calls to it.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView viewVenueOnMap;

  @NonNull
  public final TextView locationDetails;

  @NonNull
  public final TextView venueSiteLink;

  /**
   * An ID that resolves to a view of another class makes the implicit cast in bind throw
   * ClassCastException instead of reporting it as missing.
   */
  @NonNull
  public final EmptyRecyclerView locationFaqList;

  @NonNull
  public final TextView emptyFaqList;

  private FragmentVenueLocationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MapView map,
      @NonNull TextView viewVenueOnMap,
      @NonNull TextView locationDetails,
      @NonNull TextView venueSiteLink,
      @NonNull EmptyRecyclerView locationFaqList,
      @NonNull TextView emptyFaqList) {
    this.rootView = rootView;
    this.map = map;
    this.viewVenueOnMap = viewVenueOnMap;
    this.locationDetails = locationDetails;
    this.venueSiteLink = venueSiteLink;
    this.locationFaqList = locationFaqList;
    this.emptyFaqList = emptyFaqList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVenueLocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVenueLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot fixed at false, this call returns the layout's own root, which bind needs;
    // the parent only supplies layout params, and any attaching happens below.
    View root = inflater.inflate(R.layout.fragment_venue_location_details, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVenueLocationDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.view_venue_on_map;
      TextView viewVenueOnMap = rootView.findViewById(id);
      if (viewVenueOnMap == null) {
        break missingId;
      }

      id = R.id.location_details;
      TextView locationDetails = rootView.findViewById(id);
      if (locationDetails == null) {
        break missingId;
      }

      id = R.id.venue_site_link;
      TextView venueSiteLink = rootView.findViewById(id);
      if (venueSiteLink == null) {
        break missingId;
      }

      id = R.id.location_faq_list;
      EmptyRecyclerView locationFaqList = rootView.findViewById(id);
      if (locationFaqList == null) {
        break missingId;
      }

      id = R.id.empty_faq_list;
      TextView emptyFaqList = rootView.findViewById(id);
      if (emptyFaqList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any non-LinearLayout root; the four TextView
      // arguments share a type, so their order has to match the constructor's by hand.
      return new FragmentVenueLocationDetailsBinding((LinearLayout) rootView, map, viewVenueOnMap, locationDetails, venueSiteLink, locationFaqList, emptyFaqList);
    }
    // For example, if map is found but view_venue_on_map is not, id still holds that second ID,
    // and the exception message carries its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
