/*
 * Maps the fragment_new_parking_session layout, rooted at a FrameLayout, to its TabLayout,
 * ViewPager2 and RegistrationView. The inflate overloads build the tree and pass its root to bind.
 * bind looks up the three views in a fixed order and stops at the first one that is absent.
 * Callers therefore get either a complete binding or an exception naming a single missing ID.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mitavik.android.client.R;
import com.mitavik.android.client.views.RegistrationView;

public final class FragmentNewParkingSessionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout parkingSessionTabLayout;

  @NonNull
  public final ViewPager2 parkingSessionViewpager;

  @NonNull
  public final RegistrationView registrationViewActivity;

  private FragmentNewParkingSessionBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout parkingSessionTabLayout, @NonNull ViewPager2 parkingSessionViewpager,
      @NonNull RegistrationView registrationViewActivity) {
    this.rootView = rootView;
    this.parkingSessionTabLayout = parkingSessionTabLayout;
    this.parkingSessionViewpager = parkingSessionViewpager;
    this.registrationViewActivity = registrationViewActivity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewParkingSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewParkingSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and addView is called separately, so inflate returns the layout's own
    // FrameLayout rather than the parent, which bind's cast needs.
    View root = inflater.inflate(R.layout.fragment_new_parking_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewParkingSessionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if the tab layout is present but the pager is missing, id holds
      // R.id.parking_session_viewpager at the break, and that resource name goes into the message.
      id = R.id.parking_session_tab_layout;
      TabLayout parkingSessionTabLayout = rootView.findViewById(id);
      if (parkingSessionTabLayout == null) {
        break missingId;
      }

      id = R.id.parking_session_viewpager;
      ViewPager2 parkingSessionViewpager = rootView.findViewById(id);
      if (parkingSessionViewpager == null) {
        break missingId;
      }

      id = R.id.registration_view_activity;
      RegistrationView registrationViewActivity = rootView.findViewById(id);
      if (registrationViewActivity == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast.
      return new FragmentNewParkingSessionBinding((FrameLayout) rootView, parkingSessionTabLayout,
          parkingSessionViewpager, registrationViewActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
