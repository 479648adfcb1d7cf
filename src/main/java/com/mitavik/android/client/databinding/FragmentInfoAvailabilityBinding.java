/*
 * Binds the availability info screen, which has a ConstraintLayout root, a progress bar and an
 * included content layout. bind finds the progress bar, then the include, and hands the include's
 * view to AvailabilityInfoContentBinding.bind so the nested content gets its own typed binding.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class FragmentInfoAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar availabilityProgress;

  /**
   * A nested binding rather than a view; its root is the view found under
   * include_availability_content.
   */
  @NonNull
  public final AvailabilityInfoContentBinding includeAvailabilityContent;

  private FragmentInfoAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar availabilityProgress,
      @NonNull AvailabilityInfoContentBinding includeAvailabilityContent) {
    this.rootView = rootView;
    this.availabilityProgress = availabilityProgress;
    this.includeAvailabilityContent = includeAvailabilityContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by the branch
    // below.
    View root = inflater.inflate(R.layout.fragment_info_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoAvailabilityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.availability_progress;
      ProgressBar availabilityProgress = rootView.findViewById(id);
      if (availabilityProgress == null) {
        break missingId;
      }

      // Checked after the progress bar, so a layout missing both reports availability_progress.
      id = R.id.include_availability_content;
      View includeAvailabilityContent = rootView.findViewById(id);
      if (includeAvailabilityContent == null) {
        break missingId;
      }
      // Any missing view inside the included content throws from the nested bind, with that
      // layout's id in the message, before this binding is built.
      AvailabilityInfoContentBinding binding_includeAvailabilityContent = AvailabilityInfoContentBinding.bind(includeAvailabilityContent);

      return new FragmentInfoAvailabilityBinding((ConstraintLayout) rootView, availabilityProgress,
          binding_includeAvailabilityContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
