/*
 * Holds typed references to the nine required child views of the account type selection layout,
 * whose root is a ConstraintLayout. Callers get an instance from either inflate overload, which
 * inflates the layout and passes its root to bind, or by calling bind directly on a view that is
 * already inflated. bind looks up each child by resource ID in a fixed order and builds the
 * instance only when every lookup succeeds. Otherwise it throws, naming the first ID that was
 * absent. An instance holds nothing beyond these final references.
 */
package io.mitavik.authflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import io.mitavik.authflow.R;

public final class AuthAccountTypeSelectionFragmentBinding implements ViewBinding {
  /**
   * The layout root is kept private and reached only through getRoot, which satisfies the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alreadyHaveAccountTextview;

  @NonNull
  public final Button continueWithEmailButton;

  @NonNull
  public final MaterialButton continueWithGoogleButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShapeableImageView shapeableImageview;

  @NonNull
  public final Button signInButton;

  /**
   * This is a ConstraintLayout Flow helper, which positions the views it references rather than
   * drawing content of its own.
   */
  @NonNull
  public final Flow signInView;

  @NonNull
  public final TextView termsAndConditionsTextview;

  @NonNull
  public final Toolbar toolbar;

  private AuthAccountTypeSelectionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alreadyHaveAccountTextview, @NonNull Button continueWithEmailButton,
      @NonNull MaterialButton continueWithGoogleButton, @NonNull ProgressBar progressBar,
      @NonNull ShapeableImageView shapeableImageview, @NonNull Button signInButton,
      @NonNull Flow signInView, @NonNull TextView termsAndConditionsTextview,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.alreadyHaveAccountTextview = alreadyHaveAccountTextview;
    this.continueWithEmailButton = continueWithEmailButton;
    this.continueWithGoogleButton = continueWithGoogleButton;
    this.progressBar = progressBar;
    this.shapeableImageview = shapeableImageview;
    this.signInButton = signInButton;
    this.signInView = signInView;
    this.termsAndConditionsTextview = termsAndConditionsTextview;
    this.toolbar = toolbar;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, and the method returns the
   * same view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static AuthAccountTypeSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout's own top view rather than the
   * parent, while parent still shapes the layout params; addView then attaches it, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static AuthAccountTypeSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_account_type_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, and rootView is cast to ConstraintLayout,
   * so the view passed in must be the layout's root and not an ancestor of it.
   */
  @NonNull
  public static AuthAccountTypeSelectionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor. id is assigned
    // before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.already_have_account_textview;
      TextView alreadyHaveAccountTextview = rootView.findViewById(id);
      if (alreadyHaveAccountTextview == null) {
        break missingId;
      }

      id = R.id.continue_with_email_button;
      Button continueWithEmailButton = rootView.findViewById(id);
      if (continueWithEmailButton == null) {
        break missingId;
      }

      id = R.id.continue_with_google_button;
      MaterialButton continueWithGoogleButton = rootView.findViewById(id);
      if (continueWithGoogleButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shapeable_imageview;
      ShapeableImageView shapeableImageview = rootView.findViewById(id);
      if (shapeableImageview == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_view;
      Flow signInView = rootView.findViewById(id);
      if (signInView == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_textview;
      TextView termsAndConditionsTextview = rootView.findViewById(id);
      if (termsAndConditionsTextview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned non-null views.
      return new AuthAccountTypeSelectionFragmentBinding((ConstraintLayout) rootView,
          alreadyHaveAccountTextview, continueWithEmailButton, continueWithGoogleButton,
          progressBar, shapeableImageview, signInButton, signInView, termsAndConditionsTextview,
          toolbar);
    }
    // getResourceName gives the package-qualified entry name. For example, a layout without the
    // progress bar passes the first three checks and breaks at the fourth, so the message ends in
    // ":id/progress_bar" after the resource package. The local variable shares its name with the
    // block label, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
