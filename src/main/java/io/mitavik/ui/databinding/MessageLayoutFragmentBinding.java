/*
 * Binds the message_layout_fragment layout: a CoordinatorLayout holding a large header toolbar and
 * eight message views, one for each pairing of single- or multi-line with error, info, success and
 * warning. Both inflate methods build the tree and pass it to bind. bind checks each id in turn
 * and throws a NullPointerException naming the first absent one. The header is stored not as a
 * view but as its own LargeHeaderToolbarBinding, built from the included subtree during bind, so
 * its children are reached through that nested binding.
 */
package io.mitavik.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import io.mitavik.ui.R;
import io.mitavik.ui.view.message.MessageCompoundView;

@SuppressWarnings("all")
public final class MessageLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding built over the view found under the largeHeaderLayout id, not the view
   * itself.
   */
  @NonNull
  public final LargeHeaderToolbarBinding largeHeaderLayout;

  /**
   * The eight message view fields hold the custom compound views exactly as found; no nested
   * binding is built for them.
   */
  @NonNull
  public final MessageCompoundView multilineErrorMessageView;

  @NonNull
  public final MessageCompoundView multilineInfoMessageView;

  @NonNull
  public final MessageCompoundView multilineSuccessMessageView;

  @NonNull
  public final MessageCompoundView multilineWarningMessageView;

  @NonNull
  public final MessageCompoundView singlelineErrorMessageView;

  @NonNull
  public final MessageCompoundView singlelineInfoMessageView;

  @NonNull
  public final MessageCompoundView singlelineSuccessMessageView;

  @NonNull
  public final MessageCompoundView singlelineWarningMessageView;

  private MessageLayoutFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LargeHeaderToolbarBinding largeHeaderLayout,
      @NonNull MessageCompoundView multilineErrorMessageView,
      @NonNull MessageCompoundView multilineInfoMessageView,
      @NonNull MessageCompoundView multilineSuccessMessageView,
      @NonNull MessageCompoundView multilineWarningMessageView,
      @NonNull MessageCompoundView singlelineErrorMessageView,
      @NonNull MessageCompoundView singlelineInfoMessageView,
      @NonNull MessageCompoundView singlelineSuccessMessageView,
      @NonNull MessageCompoundView singlelineWarningMessageView) {
    this.rootView = rootView;
    this.largeHeaderLayout = largeHeaderLayout;
    this.multilineErrorMessageView = multilineErrorMessageView;
    this.multilineInfoMessageView = multilineInfoMessageView;
    this.multilineSuccessMessageView = multilineSuccessMessageView;
    this.multilineWarningMessageView = multilineWarningMessageView;
    this.singlelineErrorMessageView = singlelineErrorMessageView;
    this.singlelineInfoMessageView = singlelineInfoMessageView;
    this.singlelineSuccessMessageView = singlelineSuccessMessageView;
    this.singlelineWarningMessageView = singlelineWarningMessageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater size the root, while attaching is left to addView below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.message_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the header first, then the multiline error, info, success and warning views, then the
   * singleline ones in the same order. This order decides which id is reported. For example, if
   * only the singleline views are missing, the message names singleline_error_messageView.
   */
  @NonNull
  public static MessageLayoutFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.largeHeaderLayout;
      // Fetched as a plain View because only the nested binding needs its children; a missing
      // header breaks out before any nested bind is tried.
      View largeHeaderLayout = rootView.findViewById(id);
      if (largeHeaderLayout == null) {
        break missingId;
      }
      // Binds the header subtree right away, before any message view is checked. If this nested
      // bind throws, its exception passes straight out and the message view ids are never looked
      // up.
      LargeHeaderToolbarBinding binding_largeHeaderLayout = LargeHeaderToolbarBinding.bind(largeHeaderLayout);

      id = R.id.multiline_error_messageView;
      MessageCompoundView multilineErrorMessageView = rootView.findViewById(id);
      if (multilineErrorMessageView == null) {
        break missingId;
      }

      id = R.id.multiline_info_messageView;
      MessageCompoundView multilineInfoMessageView = rootView.findViewById(id);
      if (multilineInfoMessageView == null) {
        break missingId;
      }

      id = R.id.multiline_success_messageView;
      MessageCompoundView multilineSuccessMessageView = rootView.findViewById(id);
      if (multilineSuccessMessageView == null) {
        break missingId;
      }

      id = R.id.multiline_warning_messageView;
      MessageCompoundView multilineWarningMessageView = rootView.findViewById(id);
      if (multilineWarningMessageView == null) {
        break missingId;
      }

      id = R.id.singleline_error_messageView;
      MessageCompoundView singlelineErrorMessageView = rootView.findViewById(id);
      if (singlelineErrorMessageView == null) {
        break missingId;
      }

      id = R.id.singleline_info_messageView;
      MessageCompoundView singlelineInfoMessageView = rootView.findViewById(id);
      if (singlelineInfoMessageView == null) {
        break missingId;
      }

      id = R.id.singleline_success_messageView;
      MessageCompoundView singlelineSuccessMessageView = rootView.findViewById(id);
      if (singlelineSuccessMessageView == null) {
        break missingId;
      }

      id = R.id.singleline_warning_messageView;
      MessageCompoundView singlelineWarningMessageView = rootView.findViewById(id);
      if (singlelineWarningMessageView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; otherwise the cast throws ClassCastException, and
      // only after every id was found.
      return new MessageLayoutFragmentBinding((CoordinatorLayout) rootView,
          binding_largeHeaderLayout, multilineErrorMessageView, multilineInfoMessageView,
          multilineSuccessMessageView, multilineWarningMessageView, singlelineErrorMessageView,
          singlelineInfoMessageView, singlelineSuccessMessageView, singlelineWarningMessageView);
    }
    // Resolves the failing id to its resource name so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
