/*
 * Dialog click listener that cancels the dialog whichever button was pressed.
 */
package com.mitavik.android.client.fragment

import android.content.DialogInterface

internal object SingleButtonCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) { dialog.cancel() }
}
