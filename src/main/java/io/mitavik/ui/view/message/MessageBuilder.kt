package io.mitavik.ui.view.message

import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import androidx.annotation.StringRes
import io.mitavik.utils.utils.Text

/**
 * This is an immutable builder. Each setter returns a modified copy and leaves the receiver
 * unchanged, so callers must keep the returned value. The defaults are a single-line error message
 * with empty texts and an empty ShapeDrawable accessory.
 */
data class MessageBuilder(
    val title: Text = Text.EmptyText,
    val subTitle: Text = Text.EmptyText,
    val format: MessageFormat = MessageFormat.SINGLELINE,
    val style: MessageStyles = MessageStyles.ERROR,
    val accessoryView: Drawable = ShapeDrawable()
) {

    /**
     * Sets the Title of the overlay
     * @param title
     * @return the overlay builder object
     */
    fun setTitle(title: String): MessageBuilder {
        return copy(title = Text.StringText(title))
    }

    /**
     * Sets the subtitle of the overlay
     * @param subTitle
     * @return the overlay builder object
     */
    fun setSubTitle(subTitle: String): MessageBuilder {
        return copy(subTitle = Text.StringText(subTitle))
    }

    /**
     * Sets the Title of the overlay
     * @param title
     * @return the overlay builder object
     */
    fun setTitle(@StringRes title: Int): MessageBuilder {
        // Only the resource id is stored here. The string is resolved later by the view.
        return copy(title = Text.ResourceText(title))
    }

    /**
     * Sets the subtitle of the overlay
     * @param subTitle
     * @return the overlay builder object
     */
    fun setSubTitle(@StringRes subTitle: Int): MessageBuilder {
        return copy(subTitle = Text.ResourceText(subTitle))
    }

    /**
     * Sets the format of overlay
     * @param format
     * @return the overlay builder object
     */
    fun setFormat(format: MessageFormat): MessageBuilder {
        return copy(format = format)
    }

    /**
     * Sets the style of the overlay
     * @param style
     * @return the overlay builder object
     */
    fun setStyle(style: MessageStyles): MessageBuilder {
        return copy(style = style)
    }

    /**
     * Sets the accessory drawable to be attached to the side of the view
     * @param drawable
     * @return the overlay builder object
     */
    fun setAccessoryView(drawable: Drawable): MessageBuilder {
        return copy(accessoryView = drawable)
    }
}
