/*
 * Binds the qr_code_panel tree to typed fields: a lot-color label, an inner box container, a value
 * text and a QR image. The root ConstraintLayout is exposed both through getRoot and as
 * qrCodeRootContainer. inflate builds the tree and calls bind. bind resolves the four looked-up
 * children in order and throws with the resource name of the first one that is absent.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class QrCodePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lotColor;

  @NonNull
  public final ConstraintLayout qrBoxContainer;

  /**
   * This is the same instance as rootView, and no id lookup backs it.
   */
  @NonNull
  public final ConstraintLayout qrCodeRootContainer;

  @NonNull
  public final TextView qrCodeValue;

  @NonNull
  public final ImageView reservationZoneQrcode;

  private QrCodePanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lotColor,
      @NonNull ConstraintLayout qrBoxContainer, @NonNull ConstraintLayout qrCodeRootContainer,
      @NonNull TextView qrCodeValue, @NonNull ImageView reservationZoneQrcode) {
    this.rootView = rootView;
    this.lotColor = lotColor;
    this.qrBoxContainer = qrBoxContainer;
    this.qrCodeRootContainer = qrCodeRootContainer;
    this.qrCodeValue = qrCodeValue;
    this.reservationZoneQrcode = reservationZoneQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand. Passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.qr_code_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodePanelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break leaves this block for the throw, with id holding the id that was not found. For
    // example, a missing qr_box_container reports R.id.qr_box_container.
    missingId: {
      id = R.id.lot_color;
      TextView lotColor = rootView.findViewById(id);
      if (lotColor == null) {
        break missingId;
      }

      id = R.id.qr_box_container;
      ConstraintLayout qrBoxContainer = rootView.findViewById(id);
      if (qrBoxContainer == null) {
        break missingId;
      }

      // Taken directly from the root, so this step never takes the missing-id path. A root that is
      // not a ConstraintLayout fails here with ClassCastException, once lot_color and
      // qr_box_container have been found.
      ConstraintLayout qrCodeRootContainer = (ConstraintLayout) rootView;

      id = R.id.qrCode_value;
      TextView qrCodeValue = rootView.findViewById(id);
      if (qrCodeValue == null) {
        break missingId;
      }

      id = R.id.reservation_zone_qrcode;
      ImageView reservationZoneQrcode = rootView.findViewById(id);
      if (reservationZoneQrcode == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, and the root is passed both as rootView and,
      // through the local above, as qrCodeRootContainer.
      return new QrCodePanelBinding((ConstraintLayout) rootView, lotColor, qrBoxContainer,
          qrCodeRootContainer, qrCodeValue, reservationZoneQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
