/*
 * Dialog click listener that runs the supplied onSuccess callback whichever button was pressed.
 */
package com.mitavik.android.client.fragment

import android.content.DialogInterface

internal class DualButtonConfirmListener(private val onSuccess: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) { onSuccess() }
}
