package io.mitavik.utils.extensions

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.TransitionManager

/**
 * A null message clears the text; the movement method makes link spans clickable.
 */
fun TextView.setTextWithLinks(message: String?) {
    text = message?.toSpannableWithHtmlAndAutoLink()
    movementMethod = LinkMovementMethod.getInstance()
}

/** Sets the visibility, animating the change of sceneRoot's layout. */
fun View.changeVisibility(visibility: Int, sceneRoot: ViewGroup) {
    TransitionManager.beginDelayedTransition(sceneRoot)
    this.visibility = visibility
}

/** Runs block when the keyboard's action button sends actionId; other actions go on as usual. */
fun TextView.onCustomAction(actionId: Int, block: () -> Unit) = setOnEditorActionListener { _, id, _ ->
    (id == actionId).also { if (it) block() }
}
