package io.mitavik.utils.extensions

import android.text.method.LinkMovementMethod
import android.widget.TextView

/**
 * A null message clears the text; the movement method makes link spans clickable.
 */
fun TextView.setTextWithLinks(message: String?) {
    text = message?.toSpannableWithHtmlAndAutoLink()
    movementMethod = LinkMovementMethod.getInstance()
}
