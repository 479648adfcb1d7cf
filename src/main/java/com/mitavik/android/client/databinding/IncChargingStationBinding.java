/*
 * Binds the inc_charging_station layout, rooted at a RelativeLayout, to a code TextView, an icon
 * and a directions TextView. bind is called directly when this layout is included in another one,
 * as ItemActiveSessionCardBinding does with the view it finds. inflate is used when the layout
 * stands alone.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class IncChargingStationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView charginStationCode;

  @NonNull
  public final ImageView charginStationIcon;

  @NonNull
  public final TextView chargingStationDirections;

  private IncChargingStationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView charginStationCode, @NonNull ImageView charginStationIcon,
      @NonNull TextView chargingStationDirections) {
    this.rootView = rootView;
    this.charginStationCode = charginStationCode;
    this.charginStationIcon = charginStationIcon;
    this.chargingStationDirections = chargingStationDirections;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncChargingStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncChargingStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's own root for bind. The parent, if
    // given, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.inc_charging_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncChargingStationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // Lookups run in the order code, icon, directions. If both code and directions are absent,
    // only chargin_station_code is reported, because the break happens at the first null.
    missingId: {
      id = R.id.chargin_station_code;
      TextView charginStationCode = rootView.findViewById(id);
      if (charginStationCode == null) {
        break missingId;
      }

      id = R.id.chargin_station_icon;
      ImageView charginStationIcon = rootView.findViewById(id);
      if (charginStationIcon == null) {
        break missingId;
      }

      id = R.id.charging_station_directions;
      TextView chargingStationDirections = rootView.findViewById(id);
      if (chargingStationDirections == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three lookups succeed, so a wrong root type
      // surfaces as ClassCastException only for an otherwise complete layout.
      return new IncChargingStationBinding((RelativeLayout) rootView, charginStationCode,
          charginStationIcon, chargingStationDirections);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
