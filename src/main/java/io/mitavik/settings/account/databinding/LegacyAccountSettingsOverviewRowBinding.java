/*
 * Binds one account overview row layout to typed views. inflate loads the row and passes its root
 * to bind, which looks up the description text and icon by ID and stores them with the root. The
 * row container is not looked up but is the root itself, so rowContainer and getRoot return the
 * same LinearLayout.
 */
package io.mitavik.settings.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.mitavik.settings.account.R;

public final class LegacyAccountSettingsOverviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final LinearLayout rowContainer;

  private LegacyAccountSettingsOverviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView description, @NonNull ShapeableImageView icon,
      @NonNull LinearLayout rowContainer) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.rowContainer = rowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyAccountSettingsOverviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyAccountSettingsOverviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Adding to it happens afterwards,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.legacy_account_settings_overview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyAccountSettingsOverviewRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in order, description then icon. id is updated before each lookup, so if
    // icon is missing the exception names icon even though description was found.
    missingId: {
      id = R.id.description;
      MaterialTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // No lookup is needed because the row container is the root; the cast fails if the layout
      // root is not a LinearLayout.
      LinearLayout rowContainer = (LinearLayout) rootView;

      return new LegacyAccountSettingsOverviewRowBinding((LinearLayout) rootView, description, icon,
          rowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
