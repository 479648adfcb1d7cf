/*
 * Binds the scene_create_account tree to typed fields: a confirm button, a switch button, a terms
 * text with an agree switch, a constraint Group and an included password-rules section. inflate
 * builds the tree and calls bind. bind finds each child in order, and for the included section it
 * wraps the found view in its own ViewPasswordRulesBinding, so callers reach that section through
 * passwordRules. The first missing id ends binding with an exception that names it.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mitavik.android.client.R;

public final class SceneCreateAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmRegistration;

  /**
   * A ConstraintLayout Group holds references to other views, so setting its visibility applies to
   * all of them together.
   */
  @NonNull
  public final Group passwordGroup;

  /**
   * This is a nested binding, not a View, built from the view found under R.id.password_rules.
   */
  @NonNull
  public final ViewPasswordRulesBinding passwordRules;

  @NonNull
  public final MaterialButton switchRegistrationButton;

  @NonNull
  public final TextView terms;

  @NonNull
  public final SwitchMaterial termsAgree;

  private SceneCreateAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmRegistration, @NonNull Group passwordGroup,
      @NonNull ViewPasswordRulesBinding passwordRules,
      @NonNull MaterialButton switchRegistrationButton, @NonNull TextView terms,
      @NonNull SwitchMaterial termsAgree) {
    this.rootView = rootView;
    this.confirmRegistration = confirmRegistration;
    this.passwordGroup = passwordGroup;
    this.passwordRules = passwordRules;
    this.switchRegistrationButton = switchRegistrationButton;
    this.terms = terms;
    this.termsAgree = termsAgree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, and attaching is done by hand. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.scene_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneCreateAccountBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break here reaches the throw with id set to the failed lookup. For example, a missing
    // password_group reports R.id.password_group.
    missingId: {
      id = R.id.confirm_registration;
      MaterialButton confirmRegistration = rootView.findViewById(id);
      if (confirmRegistration == null) {
        break missingId;
      }

      id = R.id.password_group;
      Group passwordGroup = rootView.findViewById(id);
      if (passwordGroup == null) {
        break missingId;
      }

      id = R.id.password_rules;
      View passwordRules = rootView.findViewById(id);
      if (passwordRules == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws leaves this
      // method directly, without the resource-name message built below, and the later views are
      // never checked.
      ViewPasswordRulesBinding binding_passwordRules = ViewPasswordRulesBinding.bind(passwordRules);

      id = R.id.switch_registration_button;
      MaterialButton switchRegistrationButton = rootView.findViewById(id);
      if (switchRegistrationButton == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.terms_agree;
      SwitchMaterial termsAgree = rootView.findViewById(id);
      if (termsAgree == null) {
        break missingId;
      }

      // Reached only when every lookup and the nested bind succeed. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new SceneCreateAccountBinding((ConstraintLayout) rootView, confirmRegistration,
          passwordGroup, binding_passwordRules, switchRegistrationButton, terms, termsAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
