/*
 * Holds typed references to the recycler list, manage button and header text of the bottom sheet
 * layout. Both inflate overloads build the view tree and hand its root to bind. bind looks up each
 * child by id and stores it in a final field, and it also works on a tree inflated elsewhere.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class BottomSheetCpsWalletsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cpsDetailRecycler;

  @NonNull
  public final Button manageButton;

  @NonNull
  public final TextView walletHeader;

  private BottomSheetCpsWalletsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cpsDetailRecycler, @NonNull Button manageButton,
      @NonNull TextView walletHeader) {
    this.rootView = rootView;
    this.cpsDetailRecycler = cpsDetailRecycler;
    this.manageButton = manageButton;
    this.walletHeader = walletHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCpsWalletsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCpsWalletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and attaching is done by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_cps_wallets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCpsWalletsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out with id still naming that view: if manage_button is absent, the
    // recycler was found but the error names manage_button.
    missingId: {
      id = R.id.cps_detail_recycler;
      RecyclerView cpsDetailRecycler = rootView.findViewById(id);
      if (cpsDetailRecycler == null) {
        break missingId;
      }

      id = R.id.manage_button;
      Button manageButton = rootView.findViewById(id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.wallet_header;
      TextView walletHeader = rootView.findViewById(id);
      if (walletHeader == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout,
      // with all views present, fails here with a class cast instead.
      return new BottomSheetCpsWalletsBinding((LinearLayout) rootView, cpsDetailRecycler,
          manageButton, walletHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
