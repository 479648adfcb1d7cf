/*
 * Binds the updateable_data_row_view layout: a ConstraintLayout row with a primary icon, primary
 * text, caption text and an add icon. Inflation hands the new tree to bind. bind resolves each
 * child by id and throws on the first one missing, so a returned binding always holds all four
 * views.
 */
package io.mitavik.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.mitavik.ui.R;

@SuppressWarnings("all")
public final class UpdateableDataRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIconImageview;

  @NonNull
  public final TextView captionTextview;

  @NonNull
  public final ImageView primaryIconImageview;

  @NonNull
  public final TextView primaryTextview;

  private UpdateableDataRowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addIconImageview, @NonNull TextView captionTextview,
      @NonNull ImageView primaryIconImageview, @NonNull TextView primaryTextview) {
    this.rootView = rootView;
    this.addIconImageview = addIconImageview;
    this.captionTextview = captionTextview;
    this.primaryIconImageview = primaryIconImageview;
    this.primaryTextview = primaryTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateableDataRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateableDataRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attaching happens through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.updateable_data_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves add icon, caption, primary icon, then primary text. For example, if caption_textview
   * and primary_textview are both missing, the message names caption_textview. The root must be a
   * ConstraintLayout, or the constructor cast throws ClassCastException.
   */
  @NonNull
  public static UpdateableDataRowViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_icon_imageview;
      ImageView addIconImageview = rootView.findViewById(id);
      if (addIconImageview == null) {
        break missingId;
      }

      id = R.id.caption_textview;
      TextView captionTextview = rootView.findViewById(id);
      if (captionTextview == null) {
        break missingId;
      }

      id = R.id.primary_icon_imageview;
      ImageView primaryIconImageview = rootView.findViewById(id);
      if (primaryIconImageview == null) {
        break missingId;
      }

      id = R.id.primary_textview;
      TextView primaryTextview = rootView.findViewById(id);
      if (primaryTextview == null) {
        break missingId;
      }

      return new UpdateableDataRowViewBinding((ConstraintLayout) rootView, addIconImageview,
          captionTextview, primaryIconImageview, primaryTextview);
    }
    // id is left at the failing lookup and turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
