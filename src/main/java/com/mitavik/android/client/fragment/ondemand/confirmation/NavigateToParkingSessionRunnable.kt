/*
 * Navigates from the extend confirmation fragment to the parking session screen as a Runnable;
 * each run looks up the fragment's NavController and issues the global action through
 * safelyNavigate.
 */
package com.mitavik.android.client.fragment.ondemand.confirmation

import androidx.navigation.fragment.findNavController
import com.mitavik.android.client.NavGraphDirections
import io.mitavik.ui.extensions.safelyNavigate

internal class NavigateToParkingSessionRunnable(
    private val fragment: ExtendConfirmationFragment
) : Runnable {
    override fun run() {
        fragment.findNavController().safelyNavigate(
            NavGraphDirections.actionGlobalParkingSessionFragment()
        )
    }
}
