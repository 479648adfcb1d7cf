/*
 * Binds the onboarding screen layout: a logo action bar, a continue button, a tab strip of pager
 * dots, a subtitle and a ViewPager2. inflate creates the view tree without attaching it and passes
 * the root to bind. bind finds each view by id in a fixed order and wraps the action bar view in
 * its own binding. Any missing id ends the lookup and throws NullPointerException naming that id,
 * so callers get either a complete binding or none.
 */
package io.mitavik.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import io.mitavik.onboarding.R;
import io.mitavik.ui.databinding.LogoPlaceholderActionBarBinding;

public final class OnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with id appbarlayout, not the raw view itself.
   */
  @NonNull
  public final LogoPlaceholderActionBarBinding appbarlayout;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TabLayout pagerDotsTablayout;

  @NonNull
  public final MaterialTextView subtitleTextview;

  @NonNull
  public final ViewPager2 viewpager;

  private OnboardingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LogoPlaceholderActionBarBinding appbarlayout,
      @NonNull MaterialButton continueButton, @NonNull TabLayout pagerDotsTablayout,
      @NonNull MaterialTextView subtitleTextview, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.continueButton = continueButton;
    this.pagerDotsTablayout = pagerDotsTablayout;
    this.subtitleTextview = subtitleTextview;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The root is added to parent below
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbarlayout;
      View appbarlayout = rootView.findViewById(id);
      if (appbarlayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a found view.
      // Whatever it throws propagates out of this method unchanged.
      LogoPlaceholderActionBarBinding appbarlayoutBinding = LogoPlaceholderActionBarBinding.bind(appbarlayout);

      id = R.id.continue_button;
      MaterialButton continueButton = (MaterialButton) rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.pager_dots_tablayout;
      TabLayout pagerDotsTablayout = (TabLayout) rootView.findViewById(id);
      if (pagerDotsTablayout == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      MaterialTextView subtitleTextview = (MaterialTextView) rootView.findViewById(id);
      if (subtitleTextview == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new OnboardingFragmentBinding((ConstraintLayout) rootView, appbarlayoutBinding,
          continueButton, pagerDotsTablayout, subtitleTextview, viewpager);
    }
    // Reached only through a break, when id still holds the lookup that returned null. For
    // example, a layout lacking R.id.viewpager passes the first four checks and reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
