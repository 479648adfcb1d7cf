/*
 * On a tap, opens gated parking for the current zone, passing its first garage implementation and
 * the zone's new-implementation flag.
 */
package com.mitavik.android.client.fragment

import android.view.View

internal class GatedParkingClickListener(val parent: SpecialParkingRunnable) : View.OnClickListener {
  override fun onClick(v: View?) {
    parent.fragment.openGatedParking(
      parent.fragment.currentZone.garageImplementations!![0],
      parent.fragment.currentZone.isNewGarageImplementation
    )
  }
}
