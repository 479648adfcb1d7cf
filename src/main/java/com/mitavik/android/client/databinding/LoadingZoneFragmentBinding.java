/*
 * Gives typed access to a loading-zone screen's five text views and to its root, which is also
 * exposed as loadingZoneRoot. The inflate overloads create the root, attach it when asked, and
 * pass it to bind. bind checks five ids in order and throws on the first missing one. As a result,
 * a constructed binding always has every field set to a found view.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * A view binding for 'loading_zone_fragment' layout file.
 */
@SuppressWarnings("ALL")
public final class LoadingZoneFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loadingZoneAddress;

  @NonNull
  public final TextView loadingZoneHeader;

  @NonNull
  public final TextView loadingZoneLength;

  @NonNull
  public final TextView loadingZoneRestrictionDescription;

  /**
   * This is the same object as rootView: bind sets it by casting the root, not by looking up an
   * id.
   */
  @NonNull
  public final ConstraintLayout loadingZoneRoot;

  @NonNull
  public final TextView loadingZoneSubaddress;

  /**
   * Private. bind is the only caller and passes views already checked for null.
   */
  private LoadingZoneFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loadingZoneAddress, @NonNull TextView loadingZoneHeader,
      @NonNull TextView loadingZoneLength, @NonNull TextView loadingZoneRestrictionDescription,
      @NonNull ConstraintLayout loadingZoneRoot, @NonNull TextView loadingZoneSubaddress) {
    this.rootView = rootView;
    this.loadingZoneAddress = loadingZoneAddress;
    this.loadingZoneHeader = loadingZoneHeader;
    this.loadingZoneLength = loadingZoneLength;
    this.loadingZoneRestrictionDescription = loadingZoneRestrictionDescription;
    this.loadingZoneRoot = loadingZoneRoot;
    this.loadingZoneSubaddress = loadingZoneSubaddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingZoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingZoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView below attaches the root, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_zone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingZoneFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if both loading_zone_header and
    // loading_zone_subaddress are absent, the error names loading_zone_header.
    missingId: {
      id = R.id.loading_zone_address;
      TextView loadingZoneAddress = (TextView) rootView.findViewById(id);
      if (loadingZoneAddress == null) {
        break missingId;
      }

      id = R.id.loading_zone_header;
      TextView loadingZoneHeader = (TextView) rootView.findViewById(id);
      if (loadingZoneHeader == null) {
        break missingId;
      }

      id = R.id.loading_zone_length;
      TextView loadingZoneLength = (TextView) rootView.findViewById(id);
      if (loadingZoneLength == null) {
        break missingId;
      }

      id = R.id.loading_zone_restriction_description;
      TextView loadingZoneRestrictionDescription = (TextView) rootView.findViewById(id);
      if (loadingZoneRestrictionDescription == null) {
        break missingId;
      }

      // No lookup is made here. The cast throws ClassCastException if the root is not a
      // ConstraintLayout, before loading_zone_subaddress is searched.
      ConstraintLayout loadingZoneRoot = (ConstraintLayout) rootView;

      id = R.id.loading_zone_subaddress;
      TextView loadingZoneSubaddress = (TextView) rootView.findViewById(id);
      if (loadingZoneSubaddress == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as loadingZoneRoot.
      return new LoadingZoneFragmentBinding((ConstraintLayout) rootView, loadingZoneAddress,
          loadingZoneHeader, loadingZoneLength, loadingZoneRestrictionDescription, loadingZoneRoot,
          loadingZoneSubaddress);
    }
    // This is reached only through a break. The id is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
