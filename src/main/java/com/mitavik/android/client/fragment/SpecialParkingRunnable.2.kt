package com.mitavik.android.client.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.mitavik.android.client.R

internal class SpecialParkingRunnable(val fragment: OnDemandZoneDetailInfoFragment, val rootView: View) : Runnable {
  override fun run() {
    val specialParkingContainer: ConstraintLayout =
      rootView.findViewById(
        R.id.special_parking_container
      )
    fragment.continueButton.text = fragment.context?.getString(R.string.generate_qr_code)
    // The gated flag is set together with the QR code label. A tap on the container then opens
    // gated parking.
    fragment.isGatedContinue = true
    specialParkingContainer.setOnClickListener(GatedParkingClickListener(this))
  }
}
