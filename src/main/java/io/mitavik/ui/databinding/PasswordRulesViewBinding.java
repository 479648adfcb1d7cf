/*
 * Gives typed access to the password_rules_view layout: a root LinearLayout and five TextViews for
 * the length, lowercase, number, special and uppercase lines. inflate builds the tree and passes
 * it to bind, which finds the five by ID in that order and fails with a NullPointerException
 * naming the first one absent.
 */
package io.mitavik.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.mitavik.ui.R;

@SuppressWarnings("all")
public final class PasswordRulesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView passwordRulesLength;

  @NonNull
  public final TextView passwordRulesLowercase;

  @NonNull
  public final TextView passwordRulesNumber;

  @NonNull
  public final TextView passwordRulesSpecial;

  @NonNull
  public final TextView passwordRulesUppercase;

  private PasswordRulesViewBinding(@NonNull LinearLayout rootView, @NonNull TextView passwordRulesLength, @NonNull TextView passwordRulesLowercase, @NonNull TextView passwordRulesNumber, @NonNull TextView passwordRulesSpecial, @NonNull TextView passwordRulesUppercase) {
    this.rootView = rootView;
    this.passwordRulesLength = passwordRulesLength;
    this.passwordRulesLowercase = passwordRulesLowercase;
    this.passwordRulesNumber = passwordRulesNumber;
    this.passwordRulesSpecial = passwordRulesSpecial;
    this.passwordRulesUppercase = passwordRulesUppercase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRulesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordRulesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, even when a parent is given, and is attached only by the
    // explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.password_rules_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRulesViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the missing view's ID;
    // getResourceName turns it into the package:type/name form for the message.
    missingId: {
      id = R.id.password_rules_length;
      TextView passwordRulesLength = rootView.findViewById(id);
      if (passwordRulesLength == null) {
        break missingId;
      }

      id = R.id.password_rules_lowercase;
      TextView passwordRulesLowercase = rootView.findViewById(id);
      if (passwordRulesLowercase == null) {
        break missingId;
      }

      id = R.id.password_rules_number;
      TextView passwordRulesNumber = rootView.findViewById(id);
      if (passwordRulesNumber == null) {
        break missingId;
      }

      id = R.id.password_rules_special;
      TextView passwordRulesSpecial = rootView.findViewById(id);
      if (passwordRulesSpecial == null) {
        break missingId;
      }

      id = R.id.password_rules_uppercase;
      TextView passwordRulesUppercase = rootView.findViewById(id);
      if (passwordRulesUppercase == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast needs the root to be a LinearLayout
      // or it throws ClassCastException.
      return new PasswordRulesViewBinding((LinearLayout) rootView, passwordRulesLength, passwordRulesLowercase, passwordRulesNumber, passwordRulesSpecial, passwordRulesUppercase);
    }
    // The name is looked up only on this failure path, so a successful bind never touches resource
    // names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
