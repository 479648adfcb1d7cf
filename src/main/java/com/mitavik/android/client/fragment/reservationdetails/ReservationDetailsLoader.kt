/*
 * Loads billing methods and then vehicles, and passes both to setupFields.
 */
package com.mitavik.android.client.fragment.reservationdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReservationDetailScreenFragment.loadBillingMethodsAndVehicles() {
    val billingMethods = parkViewModel.getRepoBillingMethods()
    val vehicles = parkViewModel.getRepoVehicles()

    // Only the setupFields call moves to the main dispatcher; both fetches run on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {
        setupFields(billingMethods, vehicles)
    }
}
