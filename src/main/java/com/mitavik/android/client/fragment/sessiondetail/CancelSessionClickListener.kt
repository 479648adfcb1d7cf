/*
 * Shows a confirmation dialog when the cancel control is clicked, with title, message and button
 * labels read from the fragment's string resources. Confirming sends a cancel-active-sessions
 * action to the fragment's ticket takeover view model, carrying the fragment's current action
 * info. Either button dismisses the dialog first, and the dialog is shown through the hosting
 * activity's support fragment manager.
 */
package com.mitavik.android.client.fragment.sessiondetail

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.mitavik.android.client.R
import com.mitavik.android.features.sessions.active.ActiveSessionActions
import io.mitavik.ui.view.dialog.AlertDialogStrings
import io.mitavik.ui.view.dialog.CallbacksListener
import io.mitavik.ui.view.dialog.MaterialAlertDialog

/**
 * Listener for handling cancel button click
 */
internal class CancelSessionClickListener(private val fragment: ParkingSessionDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val title = fragment.resources.getString(R.string.cancel_parking_session_dialog_title)
        val message = fragment.resources.getString(R.string.cancel_parking_session_dialog_message)
        val positiveButton = fragment.resources.getString(R.string.cancel_parking_session_dialog_ok)
        val negativeButton = fragment.resources.getString(R.string.cancel_nevermind)

        val alertDialogStrings = AlertDialogStrings(title, message, positiveButton, negativeButton, true)
        val dialog = MaterialAlertDialog.newInstance(alertDialogStrings)

        dialog.setCallbacksListener(object : CallbacksListener {
            override fun onPositiveButtonClicked() {
                dialog.dismiss()
                // If mActionInfo is null when the positive button is pressed, the dialog still
                // closes but no cancel action is sent.
                fragment.mActionInfo?.let { info ->
                    fragment.ticketTakeoverViewModel.action(
                        ActiveSessionActions.CancelActiveSessions(
                            info
                        )
                    )
                }
            }

            override fun onNegativeButtonClicked() {
                dialog.dismiss()
            }
        })

        (fragment.activity as AppCompatActivity).let {
            // This needs the fragment to be attached to an AppCompatActivity; the cast above
            // throws if it has no activity or a different activity type.
            dialog.show(
                it.supportFragmentManager, "CancelSessionAlertDialog"
            )
        }
    }
}
