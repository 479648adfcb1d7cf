/*
 * Handles the result of creating a reservation session for a BookReservationEventFragment. On
 * success it schedules an upcoming-parking notification for the reservation start time and clears
 * the view model's hasSeenActive flag. If the fragment is still attached, it hides the progress
 * bar, sets checkout to BLOCKED, logs the event and navigates onward. On failure it resets the
 * loading state and posts a message to the zone view model's toast LiveData.
 */
package com.mitavik.android.client.fragment

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.mitavik.android.client.R
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.ondemand.api.CreateSessionResponse

class BuildEventForCartCallback(val fragment: BookReservationEventFragment) : MitaVikRepo.Companion.ReservationCreateSessionCallback {
    override fun onSuccess(createSessionResponse: CreateSessionResponse) {
        if (createSessionResponse != null) {
            // The notification and the view-model reset run before the activity check, so they
            // still happen when the fragment has already detached.
            fragment.parkingNotificationProvider?.scheduleUpcomingNotification(createSessionResponse.parkingActionId, fragment.dateStartTime.toInstant().toEpochMilli())
            fragment.parkViewModel.hasSeenActive = false
            // Returning here keeps a detached fragment from touching its binding or views.
            if (fragment.activity == null) {
                return
            }
            fragment.binding.progressBarReserveBooking.visibility = View.GONE
            fragment.updateCheckoutState(CheckoutState.BLOCKED)
            if (fragment.view != null) {
                fragment.logReservationEvent()
                fragment.binding.progressBarReserveBooking.visibility = View.GONE
                if (fragment.activity is BookReservationEventFragment.DoneBooking) {
                    // Navigation waits until the snackbar is dismissed, by timeout or by the user,
                    // so the confirmation is seen before the screen changes.
                    Snackbar.make(fragment.view!!, "Reservation Booked!", Snackbar.LENGTH_SHORT)
                            .addCallback(object : Snackbar.Callback() {
                                override fun onDismissed(
                                    transientBottomBar: Snackbar,
                                    event: Int
                                ) {
                                    super.onDismissed(transientBottomBar, event)
                                    fragment.handlePaymentSuccessNavigation()
                                }
                            })
                            .show()
                } else {
                    // Hosts that do not implement DoneBooking navigate at once with no
                    // confirmation message.
                    fragment.handlePaymentSuccessNavigation()
                }
            }
        } else {
            fragment.updateUIState(UIState.NOT_LOADING)
            fragment.zoneViewModel.value.toastLiveData.value = fragment.getString(R.string.error_generic_something_wrong)
        }
    }

    override fun onError(errorMessage: String) {
        // Failures use the same toast LiveData as the empty-response branch, with the message
        // passed in.
        fragment.updateUIState(UIState.NOT_LOADING)
        fragment.zoneViewModel.value.toastLiveData.value = errorMessage
    }
}
