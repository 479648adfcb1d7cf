/*
 * Wraps the view_password_rules layout: a LinearLayout root, exposed both privately for getRoot
 * and publicly as passwordRules, plus six TextViews for a title and the individual rules. The
 * inflate methods build the view tree and pass it to bind. bind casts the root first, then
 * requires each text view in turn, and throws an exception naming the first one it cannot find. A
 * returned binding therefore always has every field set.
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

import com.mitavik.android.client.R;

public final class ViewPasswordRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind fills both from the one root argument.
   */
  @NonNull
  public final LinearLayout passwordRules;

  @NonNull
  public final TextView passwordRulesLength;

  @NonNull
  public final TextView passwordRulesLowercase;

  @NonNull
  public final TextView passwordRulesNumber;

  @NonNull
  public final TextView passwordRulesSpecial;

  @NonNull
  public final TextView passwordRulesTitle;

  @NonNull
  public final TextView passwordRulesUppercase;

  /**
   * Private, so bind is the only way to obtain a binding, and it passes only non-null views.
   */
  private ViewPasswordRulesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout passwordRules, @NonNull TextView passwordRulesLength,
      @NonNull TextView passwordRulesLowercase, @NonNull TextView passwordRulesNumber,
      @NonNull TextView passwordRulesSpecial, @NonNull TextView passwordRulesTitle,
      @NonNull TextView passwordRulesUppercase) {
    this.rootView = rootView;
    this.passwordRules = passwordRules;
    this.passwordRulesLength = passwordRulesLength;
    this.passwordRulesLowercase = passwordRulesLowercase;
    this.passwordRulesNumber = passwordRulesNumber;
    this.passwordRulesSpecial = passwordRulesSpecial;
    this.passwordRulesTitle = passwordRulesTitle;
    this.passwordRulesUppercase = passwordRulesUppercase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot is false, so the view returned is
    // the rules layout's root.
    View root = inflater.inflate(R.layout.view_password_rules, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordRulesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every rule view is present.
      LinearLayout passwordRules = (LinearLayout) rootView;

      // The checks run length, lowercase, number, special, title, uppercase. With both title and
      // length missing, for example, length is the one reported.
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

      id = R.id.password_rules_title;
      TextView passwordRulesTitle = rootView.findViewById(id);
      if (passwordRulesTitle == null) {
        break missingId;
      }

      id = R.id.password_rules_uppercase;
      TextView passwordRulesUppercase = rootView.findViewById(id);
      if (passwordRulesUppercase == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as passwordRules, which is
      // the same LinearLayout.
      return new ViewPasswordRulesBinding((LinearLayout) rootView, passwordRules,
          passwordRulesLength, passwordRulesLowercase, passwordRulesNumber, passwordRulesSpecial,
          passwordRulesTitle, passwordRulesUppercase);
    }
    // id is left at the id of the failed lookup, and its resource name becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
