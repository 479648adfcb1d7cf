/*
 * Shows an exit-instructions panel whose button, swipe hint, text alignment and exit-style wording
 * are driven by four properties; each property setter writes its value to the inflated views at
 * once. The constructor inflates the layout first, then reads optional XML attributes and assigns
 * them through those same setters. Views that the layout itself holds are reached through the
 * nullable binding, so setters are no-ops only if no binding exists.
 */
package com.mitavik.android.features.sessions.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ReadyToLeaveViewBinding

class ReadyToLeaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Set once in init, before any attribute is applied, so the setters below can reach the views.
     */
    private var _binding: ReadyToLeaveViewBinding? = null

    /**
     * The initializer writes the field directly without calling the setter, so when no attributes
     * are given the button keeps whatever visibility the layout declares.
     */
    var showButton = false
        set(value) {
            field = value
            _binding?.accessoryButton?.isGone = !value
        }

    var showSwipeInstructionText = false
        set(value) {
            field = value
            _binding?.body3Textview?.isGone = !value
        }

    /**
     * Changing this restyles all four text views together; see updateTextAlignment.
     */
    var alignment = ReadyToLeaveAlignment.START
        set(value) {
            field = value
            updateTextAlignment()
        }

    var exitStyle = ExitStyle.HELP
        set(value) {
            field = value
            exitStyleText()
        }

    val button: Button?
        get() = _binding?.accessoryButton

    init {
        // Attaching to this view (attachToRoot = true) must happen before the attributes are read
        // below, or the setters would find no views.
        _binding = ReadyToLeaveViewBinding.inflate(LayoutInflater.from(context), this, true)
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ReadyToLeave,
                0,
                0
            )
            // Recycling in finally releases the TypedArray even if a lookup or valueFrom throws.
            try {
                // Attribute indices within R.styleable.ReadyToLeave
                showButton = typedArray.getBoolean(2, false)
                showSwipeInstructionText = typedArray.getBoolean(3, false)
                // An unrecognised enum value makes valueFrom return null, and the setter then
                // receives START.
                alignment = ReadyToLeaveAlignment.valueFrom(typedArray.getInt(0, 0)) ?: ReadyToLeaveAlignment.START
                exitStyle = ExitStyle.valueFrom(typedArray.getInt(1, 1)) ?: ExitStyle.HELP
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * Sets both textAlignment and gravity, so text lines up the same whichever of the two the text
     * view honours.
     */
    private fun updateTextAlignment() {
        val textAlignment = when (alignment) {
            ReadyToLeaveAlignment.START -> TEXT_ALIGNMENT_VIEW_START
            ReadyToLeaveAlignment.END -> TEXT_ALIGNMENT_VIEW_END
            ReadyToLeaveAlignment.CENTER -> TEXT_ALIGNMENT_CENTER
        }

        _binding?.titleTextview?.textAlignment = textAlignment
        _binding?.body1Textview?.textAlignment = textAlignment
        _binding?.body2Textview?.textAlignment = textAlignment
        _binding?.body3Textview?.textAlignment = textAlignment

        val gravity = when (alignment) {
            ReadyToLeaveAlignment.START -> Gravity.START
            ReadyToLeaveAlignment.END -> Gravity.END
            ReadyToLeaveAlignment.CENTER -> Gravity.CENTER
        }

        _binding?.titleTextview?.gravity = gravity
        _binding?.body1Textview?.gravity = gravity
        _binding?.body2Textview?.gravity = gravity
        _binding?.body3Textview?.gravity = gravity
    }

    /**
     * Picks two strings per style: one is inserted into the drive-up template shown in the first
     * body text, the other becomes the button label.
     */
    private fun exitStyleText() {
        val exitTypeResId = when (exitStyle) {
            ExitStyle.QRCODE -> net.cytenix.milwaukeev2.R.string.scan_qr_code
            ExitStyle.HELP -> net.cytenix.milwaukeev2.R.string.insert_your_ticket
        }

        val exitType = resources.getString(exitTypeResId)
        val buttonTextId = when (exitStyle) {
            ExitStyle.QRCODE -> net.cytenix.milwaukeev2.R.string.view_code_to_scan
            ExitStyle.HELP -> net.cytenix.milwaukeev2.R.string.label_need_help
        }

        // The template's placeholder is filled with the style-specific string from exitTypeResId.
        _binding?.body1Textview?.text =
            String.format(
                resources.getString(net.cytenix.milwaukeev2.R.string.drive_up),
                exitType
            )
        _binding?.accessoryButton?.setText(buttonTextId)
    }
}
