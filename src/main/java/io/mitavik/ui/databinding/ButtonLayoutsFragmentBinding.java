/*
 * Binds button_layouts_fragment under a CoordinatorLayout root. It exposes the included header,
 * wrapped in LargeHeaderToolbarBinding, and a LoadingButton. inflate passes the layout to bind,
 * which checks the two views in order and throws naming the first missing id.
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
import io.mitavik.ui.view.loading.LoadingButton;

@SuppressWarnings("all")
public final class ButtonLayoutsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LargeHeaderToolbarBinding largeHeaderLayout;

  @NonNull
  public final LoadingButton loading1Button;

  private ButtonLayoutsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull LargeHeaderToolbarBinding largeHeaderLayout, @NonNull LoadingButton loading1Button) {
    this.rootView = rootView;
    this.largeHeaderLayout = largeHeaderLayout;
    this.loading1Button = loading1Button;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLayoutsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonLayoutsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the view itself when asked; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.button_layouts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLayoutsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break here reports exactly the view that was not found.
    missingId: {
      id = R.id.largeHeaderLayout;
      // Looked up as a plain View because it is passed to LargeHeaderToolbarBinding.bind instead
      // of being stored directly.
      View largeHeaderLayout = rootView.findViewById(id);
      if (largeHeaderLayout == null) {
        break missingId;
      }
      LargeHeaderToolbarBinding binding_largeHeaderLayout = LargeHeaderToolbarBinding.bind(largeHeaderLayout);

      id = R.id.loading1_button;
      LoadingButton loading1Button = rootView.findViewById(id);
      if (loading1Button == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout, or ClassCastException follows.
      return new ButtonLayoutsFragmentBinding((CoordinatorLayout) rootView, binding_largeHeaderLayout, loading1Button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
