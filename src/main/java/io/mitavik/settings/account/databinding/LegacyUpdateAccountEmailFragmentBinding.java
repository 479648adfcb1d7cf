/*
 * Binds the update-email screen layout to typed views for the email field, the password field, the
 * current-password input layout and the save button. inflate loads the layout under an optional
 * parent and hands the root to bind. bind resolves each view by ID and builds the holder only once
 * all four are found; any missing view ends in an exception naming it.
 */
package io.mitavik.settings.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.mitavik.settings.account.R;

public final class LegacyUpdateAccountEmailFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordCurrentLayout;

  @NonNull
  public final MaterialButton save;

  private LegacyUpdateAccountEmailFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText email, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordCurrentLayout, @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.email = email;
    this.password = password;
    this.passwordCurrentLayout = passwordCurrentLayout;
    this.save = save;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyUpdateAccountEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so root layout params from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyUpdateAccountEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params. A true
    // attachToParent with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.legacy_update_account_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyUpdateAccountEmailFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as an early exit: each lookup sets id first, so a break leaves id at
    // the first missing view. For example, if email and password are found but
    // password_current_layout is not, the message names password_current_layout.
    missingId: {
      id = R.id.email;
      TextInputEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_current_layout;
      TextInputLayout passwordCurrentLayout = rootView.findViewById(id);
      if (passwordCurrentLayout == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      return new LegacyUpdateAccountEmailFragmentBinding((CoordinatorLayout) rootView, email,
          password, passwordCurrentLayout, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
