/*
 * Gives typed access to the debug_stringfield_viewer_fragment layout: its root LinearLayout and
 * its ComposeView. inflate inflates the layout without attaching, adds the view to the parent only
 * when asked, and then passes it to bind. bind looks up the ComposeView and throws with its
 * resource name if it is absent.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * Binds debug_stringfield_viewer_fragment, a holder for the Compose string field viewer.
 */
public final class DebugStringfieldViewerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once bind returns, because bind throws rather than build a binding without it.
   */
  @NonNull
  public final ComposeView composeView;

  private DebugStringfieldViewerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugStringfieldViewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugStringfieldViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is added to the parent by hand
    // afterwards. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.debug_stringfield_viewer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugStringfieldViewerFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = rootView.findViewById(id);
      if (composeView == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout. A layout whose root is some other type would throw
      // ClassCastException at this point.
      return new DebugStringfieldViewerFragmentBinding((LinearLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
