/*
 * Binds the zone pin layout: a FrameLayout root with a single TextView whose id is amu_text, the
 * same id the cluster circle layout uses. The layout is inflated by either inflate overload or
 * passed to bind. bind resolves that one child and throws when it is missing, and the amuText
 * field then gives direct access to it.
 */
package io.mitavik.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.mitavik.map.R;

/**
 * A view binding class for the {@link R.layout#zone_pin_view} layout file.
 */
public final class ZonePinViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amuText;

  private ZonePinViewBinding(@NonNull FrameLayout rootView, @NonNull TextView amuText) {
    this.rootView = rootView;
    this.amuText = amuText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZonePinViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZonePinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zone_pin_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZonePinViewBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.amu_text;
      TextView amuText = rootView.findViewById(id);
      if (amuText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ZonePinViewBinding((FrameLayout) rootView, amuText);
    }
    // Only amu_text can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
