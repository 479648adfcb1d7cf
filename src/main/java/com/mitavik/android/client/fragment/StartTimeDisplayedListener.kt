/*
 * Display listener for the start-time picker dialog; it does nothing when the picker is shown.
 */
package com.mitavik.android.client.fragment

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog

internal object StartTimeDisplayedListener : SingleDateAndTimePickerDialog.DisplayListener {
    override fun onDisplayed(picker: SingleDateAndTimePicker?) {
        /* no-op */
    }
}
