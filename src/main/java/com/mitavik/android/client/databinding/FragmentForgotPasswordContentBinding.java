/*
 * Binds a wrapper screen whose CoordinatorLayout root contains the forgot-password form as an
 * included layout. bind exposes the root twice, as rootView and as layoutMain. It then locates the
 * include by id and delegates its children to FragmentForgotPasswordBinding.bind, so a failure
 * inside the form surfaces as that binding's exception.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class FragmentForgotPasswordContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root cast rather than from a lookup.
   */
  @NonNull
  public final CoordinatorLayout layoutMain;

  @NonNull
  public final FragmentForgotPasswordBinding passwordInclude;

  private FragmentForgotPasswordContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout layoutMain,
      @NonNull FragmentForgotPasswordBinding passwordInclude) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.passwordInclude = passwordInclude;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // This cast runs before any id lookup, so a root of another type fails with
      // ClassCastException before the include is checked.
      CoordinatorLayout layoutMain = (CoordinatorLayout) rootView;

      id = R.id.password_include;
      View passwordInclude = rootView.findViewById(id);
      if (passwordInclude == null) {
        break missingId;
      }
      // The included view is passed as the nested root, so it must be a ConstraintLayout holding
      // all four form ids.
      FragmentForgotPasswordBinding binding_passwordInclude = FragmentForgotPasswordBinding.bind(passwordInclude);

      return new FragmentForgotPasswordContentBinding((CoordinatorLayout) rootView, layoutMain,
          binding_passwordInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
