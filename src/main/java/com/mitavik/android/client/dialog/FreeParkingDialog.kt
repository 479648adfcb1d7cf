/*
 * Shows a one-button alert about free parking, with the duration placed into both the title and
 * the message. newInstance stores the duration in the fragment arguments, and onCreateDialog reads
 * it back from there when it builds the dialog, including after the fragment is recreated.
 */
package com.mitavik.android.client.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mitavik.android.client.R

class FreeParkingDialog : DialogFragment() {
    private var parkingDuration = ""

    companion object {
        const val ARG_PARKING_DURATION = "duration"
        fun newInstance(duration: String): FreeParkingDialog {
            val args = Bundle()
            args.putSerializable(ARG_PARKING_DURATION, duration)
            val customDialog = FreeParkingDialog()
            customDialog.arguments = args
            return customDialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Reads back the value newInstance stored under ARG_PARKING_DURATION. It must be loaded
        // before the title and message below are formatted with it.
        parkingDuration = arguments?.getString(ARG_PARKING_DURATION).toString()
        val activity = getActivity() ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(resources.getString(R.string.free_parking_title, parkingDuration))
            .setMessage(
                resources.getString(
                    R.string.free_parking_dialog_message, parkingDuration
                )
            )
            .setPositiveButton(R.string.text_got_it) { _, _ ->
                dismiss()
            }
        return builder.create() ?: throw IllegalStateException("Activity cannot be null")
    }
}
