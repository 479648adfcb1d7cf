/*
 * Binds a price tile layout and exposes a button and three text views, each looked up by id under
 * a ConstraintLayout root. Callers inflate through either overload or bind an existing root. bind
 * checks the ids in order and throws, naming the first one that is absent, so every field of a
 * returned instance is non-null.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * A view binding for 'list_item_price_section' layout file.
 */
@SuppressWarnings("ALL")
public final class ListItemPriceSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button interactiveText;

  @NonNull
  public final TextView tileBody;

  @NonNull
  public final TextView tileSubText;

  @NonNull
  public final TextView tileTitle;

  /**
   * Private. bind is the only caller, and it passes views that have already been found.
   */
  private ListItemPriceSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button interactiveText, @NonNull TextView tileBody, @NonNull TextView tileSubText,
      @NonNull TextView tileTitle) {
    this.rootView = rootView;
    this.interactiveText = interactiveText;
    this.tileBody = tileBody;
    this.tileSubText = tileSubText;
    this.tileTitle = tileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPriceSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPriceSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. It must be non-null if attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.list_item_price_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPriceSectionBinding bind(@NonNull View rootView) {
    int id;
    // On the first failed lookup the code breaks here with id unchanged. For example, if
    // interactive_text is missing, none of the three text views are searched.
    missingId: {
      id = R.id.interactive_text;
      Button interactiveText = (Button) rootView.findViewById(id);
      if (interactiveText == null) {
        break missingId;
      }

      id = R.id.tile_body;
      TextView tileBody = (TextView) rootView.findViewById(id);
      if (tileBody == null) {
        break missingId;
      }

      id = R.id.tile_sub_text;
      TextView tileSubText = (TextView) rootView.findViewById(id);
      if (tileSubText == null) {
        break missingId;
      }

      id = R.id.tile_title;
      TextView tileTitle = (TextView) rootView.findViewById(id);
      if (tileTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ListItemPriceSectionBinding((ConstraintLayout) rootView, interactiveText, tileBody,
          tileSubText, tileTitle);
    }
    // The failing id is resolved to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
