/*
 * Dialog click listener that dismisses the dialog, rather than cancelling it, whichever button was
 * pressed.
 */
package com.mitavik.android.client.fragment

import android.content.DialogInterface

internal object RestrictionsAlertDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
