/*
 * Dialog button handler that just dismisses the dialog, whichever button was pressed.
 */
package com.mitavik.android.client.fragment.reservationdetails

import android.content.DialogInterface

internal object CancelReservationDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
