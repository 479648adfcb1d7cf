/*
 * Binds the parking-code screen: a back button, a directions text, a header, an image view and a
 * progress bar under a ConstraintLayout root. inflate turns the layout resource into a view tree
 * and passes it to bind. bind resolves the five ids in a fixed order and returns a binding only if
 * all are found. The first missing one, in that order, is the one reported.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class FragmentGenerateParkingCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView directions;

  @NonNull
  public final TextView generateParkingCodeHeader;

  @NonNull
  public final ImageView generateParkingCodeImage;

  @NonNull
  public final ProgressBar qrProgress;

  private FragmentGenerateParkingCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView directions,
      @NonNull TextView generateParkingCodeHeader, @NonNull ImageView generateParkingCodeImage,
      @NonNull ProgressBar qrProgress) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.directions = directions;
    this.generateParkingCodeHeader = generateParkingCodeHeader;
    this.generateParkingCodeImage = generateParkingCodeImage;
    this.qrProgress = qrProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateParkingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateParkingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens below so that inflate returns
    // the layout root itself.
    View root = inflater.inflate(R.layout.fragment_generate_parking_code, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateParkingCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both back_button and qr_progress are missing, the
      // exception names back_button.
      id = R.id.back_button;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.directions;
      TextView directions = rootView.findViewById(id);
      if (directions == null) {
        break missingId;
      }

      id = R.id.generate_parking_code_header;
      TextView generateParkingCodeHeader = rootView.findViewById(id);
      if (generateParkingCodeHeader == null) {
        break missingId;
      }

      id = R.id.generate_parking_code_image;
      ImageView generateParkingCodeImage = rootView.findViewById(id);
      if (generateParkingCodeImage == null) {
        break missingId;
      }

      id = R.id.qr_progress;
      ProgressBar qrProgress = rootView.findViewById(id);
      if (qrProgress == null) {
        break missingId;
      }

      // A root of the wrong type fails with ClassCastException only after all five lookups
      // succeed.
      return new FragmentGenerateParkingCodeBinding((ConstraintLayout) rootView, backButton,
          directions, generateParkingCodeHeader, generateParkingCodeImage, qrProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
