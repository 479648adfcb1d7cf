/*
 * Maps the fragment_more layout to typed view references. Either inflate overload builds the tree
 * and passes its root to bind. bind finds the recycler and the RegistrationView by ID and stores
 * them, together with the root, in an immutable holder.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;
import com.mitavik.android.client.views.RegistrationView;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView moreRecycler;

  @NonNull
  public final RegistrationView registrationView;

  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView moreRecycler, @NonNull RegistrationView registrationView) {
    this.rootView = rootView;
    this.moreRecycler = moreRecycler;
    this.registrationView = registrationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. Attachment happens
    // below, where a null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first view that was not found.
    // getResourceName then turns that ID into the message below.
    missingId: {
      id = R.id.more_recycler;
      RecyclerView moreRecycler = rootView.findViewById(id);
      if (moreRecycler == null) {
        break missingId;
      }

      id = R.id.registration_view;
      RegistrationView registrationView = rootView.findViewById(id);
      if (registrationView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentMoreBinding((ConstraintLayout) rootView, moreRecycler, registrationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
