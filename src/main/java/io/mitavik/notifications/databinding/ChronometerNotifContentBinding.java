/*
 * Wraps the chronometer notification layout. inflate builds the view tree and hands its root to
 * bind. bind looks up the chronometer and state views by id and keeps them in final fields. A
 * binding is created only when both views are found; otherwise bind throws, naming the missing id.
 */
package io.mitavik.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.mitavik.notifications.R;

public final class ChronometerNotifContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView state;

  private ChronometerNotifContentBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chronometer, @NonNull TextView state) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChronometerNotifContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChronometerNotifContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. When attachToParent is true,
    // addView below attaches it instead, so parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.chronometer_notif_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChronometerNotifContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id at the first missing view. For
    // example, a layout without R.id.state passes the chronometer check and reports that id.
    missingId: {
      id = R.id.chronometer;
      Chronometer chronometer = (Chronometer) rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = (TextView) rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another class throws
      // ClassCastException.
      return new ChronometerNotifContentBinding((LinearLayout) rootView, chronometer, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
