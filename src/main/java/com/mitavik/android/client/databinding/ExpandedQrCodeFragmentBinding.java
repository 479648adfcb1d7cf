/*
 * Binds a layout whose root is a QRCodeView from the sessions feature, exposing it as the root and
 * again as includeQrCodePanel. Both inflate overloads end in bind, which null-checks and casts the
 * root without looking up any child.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;
import com.mitavik.android.features.sessions.views.QRCodeView;

import java.util.Objects;

public final class ExpandedQrCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final QRCodeView rootView;

  /**
   * Holds the same view as rootView, set from a single cast in bind.
   */
  @NonNull
  public final QRCodeView includeQrCodePanel;

  private ExpandedQrCodeFragmentBinding(@NonNull QRCodeView rootView,
      @NonNull QRCodeView includeQrCodePanel) {
    this.rootView = rootView;
    this.includeQrCodePanel = includeQrCodePanel;
  }

  @Override
  @NonNull
  public QRCodeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandedQrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandedQrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it; otherwise
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.expanded_qr_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedQrCodeFragmentBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // A root that is not a QRCodeView fails here with a class cast.
    QRCodeView view = (QRCodeView) rootView;
    return new ExpandedQrCodeFragmentBinding((QRCodeView) rootView, view);
  }
}
