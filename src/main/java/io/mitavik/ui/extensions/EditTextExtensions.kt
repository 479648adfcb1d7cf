/*
 * Runs func when the editor action matches actionId or when Enter is pressed down.
 */
package io.mitavik.ui.extensions

import android.view.KeyEvent
import android.widget.EditText

inline fun EditText.on(actionId: Int, crossinline func: () -> Unit) {
    setOnEditorActionListener { _, i, event ->
        if (actionId == i || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            func()
        }
        // Returning true consumes every editor action, matched or not.
        true
    }
}
