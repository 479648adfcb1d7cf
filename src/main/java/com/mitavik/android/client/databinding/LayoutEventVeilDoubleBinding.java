/*
 * Gives typed access to the views of one inflated layout, so callers use fields instead of
 * repeated id lookups. Both inflate overloads end in bind, which finds each required child by id,
 * casts it and builds the binding, or throws with the name of the first id it could not find. No
 * lookup is done for veilContainer: it is the root view itself, so that field and getRoot return
 * the same ConstraintLayout.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * A view binding for 'layout_event_veil_double' layout file.
 */
@SuppressWarnings("ALL")
public final class LayoutEventVeilDoubleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomVeil;

  @NonNull
  public final ImageView topVeil;

  @NonNull
  public final ConstraintLayout veilContainer;

  @NonNull
  public final Group veilGroup;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private LayoutEventVeilDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomVeil, @NonNull ImageView topVeil,
      @NonNull ConstraintLayout veilContainer, @NonNull Group veilGroup) {
    this.rootView = rootView;
    this.bottomVeil = bottomVeil;
    this.topVeil = topVeil;
    this.veilContainer = veilContainer;
    this.veilGroup = veilGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventVeilDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventVeilDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attach is false; adding happens below,
    // so bind gets the same root either way. The parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_event_veil_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventVeilDoubleBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup the code breaks out of this labelled block with id still holding the id
    // that failed, and the lines after the block turn that id into the error message.
    missingId: {
      id = R.id.bottom_veil;
      ImageView bottomVeil = (ImageView) rootView.findViewById(id);
      if (bottomVeil == null) {
        break missingId;
      }

      id = R.id.top_veil;
      ImageView topVeil = (ImageView) rootView.findViewById(id);
      if (topVeil == null) {
        break missingId;
      }

      // The root itself is the container, so this step cannot fail a lookup; a root of another
      // type fails here with ClassCastException.
      ConstraintLayout veilContainer = (ConstraintLayout) rootView;

      id = R.id.veil_group;
      Group veilGroup = (Group) rootView.findViewById(id);
      if (veilGroup == null) {
        break missingId;
      }

      return new LayoutEventVeilDoubleBinding((ConstraintLayout) rootView, bottomVeil, topVeil,
          veilContainer, veilGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
