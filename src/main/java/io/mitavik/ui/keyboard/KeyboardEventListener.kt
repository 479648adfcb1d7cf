package io.mitavik.ui.keyboard

import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Calls [callback] with true when the soft keyboard opens and false when it closes, from the
 * resume it is created in until the next pause of [lifecycle] (callers create one in onResume).
 * The state is read with [isKeyboardOpen] on each layout pass of the activity's root view, and
 * only changes are reported.
 */
class KeyboardEventListener(
    private val lifecycle: Lifecycle,
    private val activity: AppCompatActivity,
    private val callback: (isOpen: Boolean) -> Unit
) : DefaultLifecycleObserver {

    private var lastState: Boolean = activity.isKeyboardOpen()

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val isOpen = activity.isKeyboardOpen()
        if (isOpen != lastState) {
            lastState = isOpen
            callback(isOpen)
        }
    }

    init {
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        activity.getRootView().viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onPause(owner: LifecycleOwner) {
        activity.getRootView().viewTreeObserver.removeOnGlobalLayoutListener(listener)
        lifecycle.removeObserver(this)
    }
}
