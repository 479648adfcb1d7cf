/*
 * Binds the message_compound_view layout, a ConstraintLayout holding an image view and two
 * Material text views, to typed fields. Inflation feeds the new tree to bind. bind looks up each
 * child by id and throws on the first one absent, so a returned binding has all three children.
 */
package io.mitavik.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.mitavik.ui.R;

@SuppressWarnings("all")
public final class MessageCompoundViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView infoImageView;

  /**
   * The same object as the private rootView, exposed publicly under the layout's own name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialTextView subTitleTextView;

  @NonNull
  public final MaterialTextView titleTextView;

  private MessageCompoundViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView infoImageView, @NonNull ConstraintLayout root,
      @NonNull MaterialTextView subTitleTextView, @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.infoImageView = infoImageView;
    this.root = root;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCompoundViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCompoundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // attaching stays under this method's control. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.message_compound_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCompoundViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.info_image_view;
      ShapeableImageView infoImageView = rootView.findViewById(id);
      if (infoImageView == null) {
        break missingId;
      }

      // This cast runs after the image lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once info_image_view has been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sub_title_text_view;
      MaterialTextView subTitleTextView = rootView.findViewById(id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      MaterialTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new MessageCompoundViewBinding((ConstraintLayout) rootView, infoImageView,
          root, subTitleTextView, titleTextView);
    }
    // id names whichever lookup failed first, for example sub_title_text_view when the image
    // exists but that text view does not; it is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
