/*
 * Fetches billing methods in the caller's coroutine context, then switches to the main dispatcher
 * to fill the fragment's fields.
 */
package com.mitavik.android.client.fragment.sessiondetail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ParkingSessionDetailFragment.loadBillingMethods() {
  val billingMethods = parkViewModel.getRepoBillingMethods()

  withContext(Dispatchers.Main) { setupFields(billingMethods) }
}
