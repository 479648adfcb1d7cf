/*
 * Builds a Braze enter-zone-details-page event whenever the observed city state changes. It
 * combines the given zone's supplier ID, supplier name and signage code with the city state's
 * string form, state and zip code.
 */
package com.mitavik.android.client.fragment

import android.content.Context
import androidx.lifecycle.Observer
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.braze.BrazeProperties
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.utils.location.CityState

class ZoneDetailsPageObserver(
  private val safeContext: Context,
  private val zone: Zone
) : Observer<CityState> {
  override fun onChanged(currentCityState: CityState) {
    val brazeEnterZoneDetailsPage = BrazeCustomEvents.EnterZoneDetailsPage(
      cityState = BrazeProperties.CityState(currentCityState.toString()),
      state = BrazeProperties.Prop_State(currentCityState?.state),
      supplierID = BrazeProperties.SupplierID(zone.supplierId),
      supplierName = BrazeProperties.SupplierName(zone.supplierName),
      signageCode = BrazeProperties.SignageCode(zone.signageCode),
      zipCode = BrazeProperties.ZipCode(currentCityState?.zipCode)
    )
    // The event is logged with the context captured when the observer was built.
    brazeEnterZoneDetailsPage.logEvent(safeContext)
  }
}
