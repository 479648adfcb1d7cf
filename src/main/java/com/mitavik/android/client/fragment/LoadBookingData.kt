/*
 * Loads billing methods and vehicles from the view model into the fragment, then shows the booking
 * options.
 */
package com.mitavik.android.client.fragment

import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookReservationFragment.loadBookingData(view: View) {
    billingMethods = parkViewModel.getRepoBillingMethods()
    vehicles = parkViewModel.getRepoVehicles()
    // Both fields are set before this call, so showBookingOptions runs only after both fetches
    // return.
    withContext(Dispatchers.Main) {
        showBookingOptions(view)
    }
}
