/*
 * Wraps the event header row layout, rooted in a LinearLayout, and exposes its one text view as a
 * field. Both inflate overloads end in bind, which finds that text view by ID and builds the
 * binding through the private constructor, or throws naming the missing ID.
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

/**
 * Binds item_event_header_card, the section header row of the venue event list.
 */
public final class ItemEventHeaderCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved once in bind; an ID bound to a non-TextView makes bind throw ClassCastException
   * instead of reporting the view as missing.
   */
  @NonNull
  public final TextView itemEventHeaderText;

  private ItemEventHeaderCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemEventHeaderText) {
    this.rootView = rootView;
    this.itemEventHeaderText = itemEventHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventHeaderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventHeaderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated row itself is returned for bind; the parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.item_event_header_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventHeaderCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.item_event_header_text;
      TextView itemEventHeaderText = rootView.findViewById(id);
      if (itemEventHeaderText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemEventHeaderCardBinding((LinearLayout) rootView, itemEventHeaderText);
    }
    // With only one lookup, the exception can only name item_event_header_text, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
