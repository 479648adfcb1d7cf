package com.mitavik.android.client.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.mitavik.android.client.R
import io.mitavik.api.shared.models.zone.Zone

internal class SpecialParkingRunnable(
  val fragment: OnDemandZoneDetailInfoFragment,
  val rootView: View
) : Runnable {

  /**
   * Relabels the continue button for ticket scanning. A tap on the container opens gated parking
   * only when a zone is selected and the user is logged in.
   * A parking code garage (AMANO) is labelled for the QR code instead: the gated flag is set
   * together with that label, and a tap on the container then opens gated parking.
   */
  override fun run() {
    val specialParkingContainer =
      rootView.findViewById<ConstraintLayout>(R.id.special_parking_container)

    if (fragment.currentZone.garageImplementations?.firstOrNull() == Zone.GatedType.AMANO) {
      fragment.continueButton.text = fragment.context?.getString(R.string.generate_qr_code)
      fragment.isGatedContinue = true
      specialParkingContainer.setOnClickListener(GatedParkingClickListener(this))
      return
    }

    fragment.continueButton.text = fragment.getString(R.string.scan_your_ticket)

    specialParkingContainer.setOnClickListener {
      val currentZone = fragment.currentZone
      if (currentZone != null && fragment.parkViewModel.isLoggedIn()) {
        fragment.openGatedParking(
          featureName = currentZone.garageImplementations!![0],
          isNewGarageImplementation = currentZone.isNewGarageImplementation
        )
      }
    }
  }
}
