/*
 * Binds the layout_event_veil layout, a ConstraintLayout root with a single ImageView, and exposes
 * the root a second time as veilContainer. inflate passes the inflated root to bind, which throws
 * if the image is missing.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class LayoutEventVeilBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eventVeilActual;

  /**
   * Not looked up by ID: bind assigns the root here, so it is the same view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout veilContainer;

  private LayoutEventVeilBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eventVeilActual, @NonNull ConstraintLayout veilContainer) {
    this.rootView = rootView;
    this.eventVeilActual = eventVeilActual;
    this.veilContainer = veilContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventVeilBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventVeilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the veil root rather than the parent; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_event_veil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventVeilBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The only lookup, so a missing-view error here always names event_veil_actual.
      id = R.id.event_veil_actual;
      ImageView eventVeilActual = rootView.findViewById(id);
      if (eventVeilActual == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view exception.
      ConstraintLayout veilContainer = (ConstraintLayout) rootView;

      return new LayoutEventVeilBinding((ConstraintLayout) rootView, eventVeilActual,
          veilContainer);
    }
    // The resource name of event_veil_actual, in package:type/name form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
