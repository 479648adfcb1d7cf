/*
 * Binds the inner onboarding page layout. inflate builds the views, and bind collects an image,
 * two text views and the root container into final fields. The root ConstraintLayout fills both
 * rootView and rootContainerLayout, so bind looks up only three ids. bind either returns a full
 * binding or throws NullPointerException naming the first id it could not find, checking the
 * image, then the text, then the title.
 */
package io.mitavik.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.mitavik.onboarding.R;

public final class InnerOnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView keyImageview;

  /**
   * Refers to the same instance getRoot() returns, so changes made through either field act on one
   * view.
   */
  @NonNull
  public final ConstraintLayout rootContainerLayout;

  @NonNull
  public final MaterialTextView secondaryTextTextview;

  @NonNull
  public final MaterialTextView secondaryTitleTextview;

  private InnerOnboardingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView keyImageview,
      @NonNull ConstraintLayout rootContainerLayout,
      @NonNull MaterialTextView secondaryTextTextview,
      @NonNull MaterialTextView secondaryTitleTextview) {
    this.rootView = rootView;
    this.keyImageview = keyImageview;
    this.rootContainerLayout = rootContainerLayout;
    this.secondaryTextTextview = secondaryTextTextview;
    this.secondaryTitleTextview = secondaryTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InnerOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InnerOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so a true flag with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.inner_onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InnerOnboardingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing.
    // getResourceName then turns it into a readable resource name for the message.
    missingId: {
      id = R.id.key_imageview;
      // A view with this id but another class throws ClassCastException here, which bypasses the
      // missing-id message.
      ShapeableImageView keyImageview = (ShapeableImageView) rootView.findViewById(id);
      if (keyImageview == null) {
        break missingId;
      }

      // The root layout itself serves as the root container
      ConstraintLayout rootContainerLayout = (ConstraintLayout) rootView;

      id = R.id.secondary_text_textview;
      MaterialTextView secondaryTextTextview = (MaterialTextView) rootView.findViewById(id);
      if (secondaryTextTextview == null) {
        break missingId;
      }

      id = R.id.secondary_title_textview;
      MaterialTextView secondaryTitleTextview = (MaterialTextView) rootView.findViewById(id);
      if (secondaryTitleTextview == null) {
        break missingId;
      }

      return new InnerOnboardingFragmentBinding((ConstraintLayout) rootView, keyImageview,
          rootContainerLayout, secondaryTextTextview, secondaryTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
