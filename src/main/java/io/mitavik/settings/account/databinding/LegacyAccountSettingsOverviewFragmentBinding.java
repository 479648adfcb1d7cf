/*
 * Binds the account overview layout to typed view references. inflate loads the layout and hands
 * its root to bind, which finds the recycler by ID and stores it with the root in an immutable
 * holder.
 */
package io.mitavik.settings.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.mitavik.settings.account.R;

public final class LegacyAccountSettingsOverviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountRecycler;

  private LegacyAccountSettingsOverviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountRecycler) {
    this.rootView = rootView;
    this.accountRecycler = accountRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyAccountSettingsOverviewFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyAccountSettingsOverviewFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachment off, so it only supplies layout params. Attaching is a
    // separate step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.legacy_account_settings_overview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyAccountSettingsOverviewFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID tried last, so breaking out lets the exception below name the missing view.
    // A root that is not a ConstraintLayout fails at the cast instead.
    missingId: {
      id = R.id.account_recycler;
      RecyclerView accountRecycler = rootView.findViewById(id);
      if (accountRecycler == null) {
        break missingId;
      }

      return new LegacyAccountSettingsOverviewFragmentBinding((ConstraintLayout) rootView,
          accountRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
