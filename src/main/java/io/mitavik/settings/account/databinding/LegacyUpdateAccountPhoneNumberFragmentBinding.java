/*
 * Binds the update-phone-number screen layout to typed views for the password field, the
 * current-password input layout, the phone field and the save button. inflate loads the layout and
 * forwards its root to bind, which resolves the four views by ID before constructing the holder,
 * so every public field is non-null once built.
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

public final class LegacyUpdateAccountPhoneNumberFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordCurrentLayout;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final MaterialButton save;

  private LegacyUpdateAccountPhoneNumberFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordCurrentLayout,
      @NonNull TextInputEditText phone, @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.password = password;
    this.passwordCurrentLayout = passwordCurrentLayout;
    this.phone = phone;
    this.save = save;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyUpdateAccountPhoneNumberFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so XML layout params on the root are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyUpdateAccountPhoneNumberFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. The add that follows
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.legacy_update_account_phone_number_fragment, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyUpdateAccountPhoneNumberFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run password, password_current_layout, phone, then save. The first null breaks out
    // with id still set to that view's ID, which is then reported.
    missingId: {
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

      id = R.id.phone;
      TextInputEditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new LegacyUpdateAccountPhoneNumberFragmentBinding((CoordinatorLayout) rootView,
          password, passwordCurrentLayout, phone, save);
    }
    // Resolves the ID to its resource name for a readable message, for example the name of phone
    // when that view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
