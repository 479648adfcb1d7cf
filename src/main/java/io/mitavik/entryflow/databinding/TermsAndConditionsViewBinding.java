/*
 * Binds the terms and conditions layout to typed fields: a checkbox and a text view under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up each view by id and
 * throws if one is missing, so any binding it returns holds both views. The root is cast to
 * ConstraintLayout, so bind must be given that layout's root view.
 */
package io.mitavik.entryflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import io.mitavik.entryflow.R;

@SuppressWarnings("all")
public final class TermsAndConditionsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final MaterialTextView termsTextview;

  private TermsAndConditionsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox termsCheckbox, @NonNull MaterialTextView termsTextview) {
    this.rootView = rootView;
    this.termsCheckbox = termsCheckbox;
    this.termsTextview = termsTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndConditionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; attaching is done by hand below. Passing attachToParent
    // as true therefore requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.terms_and_conditions_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndConditionsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of the block leaves id at the first
    // missing view, and the error message below names that view.
    missingId: {
      id = R.id.terms_checkbox;
      CheckBox termsCheckbox = rootView.findViewById(id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_textview;
      MaterialTextView termsTextview = rootView.findViewById(id);
      if (termsTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new TermsAndConditionsViewBinding((ConstraintLayout) rootView, termsCheckbox,
          termsTextview);
    }
    // The numeric id is turned into its resource name so the exception names the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
