/*
 * Moves focus to a view and opens the soft keyboard; when the window lacks focus, the keyboard
 * request waits for a focus-change callback.
 */
package io.mitavik.ui.extensions

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

fun View.focusAndShowKeyboard() {
    requestFocusFromTouch()
    requestFocus()
    if (hasWindowFocus()) {
        showSoftKeyboard()
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(
            object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        showSoftKeyboard()
                        // Removing itself makes the listener fire only once.
                        viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            }
        )
    }
}

fun View.showSoftKeyboard() {
    if (isFocused || this.findFocus() != null) {
        // Posting delays the request until after the current message, and the keyboard is then
        // shown for whichever descendant holds focus at that point.
        post {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(this.findFocus(), InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
