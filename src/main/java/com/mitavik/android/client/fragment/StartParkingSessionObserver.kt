/*
 * Logs a Braze start-parking-session event each time the observed city state changes. It uses the
 * supplier ID, supplier name and signage code of the zone currently selected in the view model.
 * Missing names and codes are sent as empty strings, and venue type and destination category are
 * always empty.
 */
package com.mitavik.android.client.fragment

import android.content.Context
import androidx.lifecycle.Observer
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.braze.logStartParkingSession
import io.mitavik.utils.location.CityState

class StartParkingSessionObserver(
  private val safeContext: Context,
  private val fragment: OnDemandZoneDetailInfoFragment
) : Observer<CityState> {
  override fun onChanged(currentCityState: CityState) {
    val zone = fragment.parkViewModel.getCurrentZoneSelected()
    BrazeCustomEvents.logStartParkingSession(
      context = safeContext,
      brazeSupplierID = fragment.parkViewModel.getCurrentZoneSelected().supplierId.toString(),
      brazeSupplierName = zone.supplierName ?: "",
      brazeSignageCode = zone.signageCode ?: "",
      currentCityState = currentCityState,
      venueType = "",
      destinationCategory = ""
    )
  }
}
