/*
 * Material button that paints a circular progress spinner centered over its own content.
 * startLoading swaps in the loading label and description, marks the spinner to start and
 * invalidates. The next onDraw sizes the drawable, draws it and starts it, so the start happens
 * inside a draw pass. stopLoading stops the drawable, clears any pending start and sets the new
 * text. showFailure passes its text to stopLoading only while isLoading is true.
 */
package io.mitavik.ui.view.loading

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.button.MaterialButton
import io.mitavik.ui.R
import io.mitavik.utils.utils.Text

/**
 * Button that draws a circular progress spinner over its content while loading.
 */
class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {
    /**
     * Set by startLoading and consumed by the next onDraw, which starts the drawable once.
     * stopLoading clears it, so a start that was requested but not yet drawn is dropped.
     */
    private var shouldStartAnimationDrawable: Boolean = false
    var isLoading = false
    /**
     * Pixels per dp, used to turn the 3 dp stroke into pixels, e.g. 6 px at density 2.
     */
    private var density: Float = resources.displayMetrics.density

    private var animatedDrawable: CircularProgressDrawable =
        createCircularProgressDrawable()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            val state = canvas.save()

            val parentWidth = width
            val parentHeight = height
            // The spinner is 40% of the shorter side. For a 200 x 48 px button it is 19.2 px,
            // centered at (100, 24), with bounds 90, 14, 109, 33 after truncation and a radius of
            // 9.6.
            val spinnerSize =
                (if (parentHeight < parentWidth) parentHeight else parentWidth) * 0.4f
            val x = parentWidth / 2
            val y = parentHeight / 2
            val left = x - spinnerSize / 2
            val top = y - spinnerSize / 2
            val right = x + spinnerSize / 2
            val bottom = y + spinnerSize / 2

            animatedDrawable.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
            animatedDrawable.centerRadius = spinnerSize / 2f
            animatedDrawable.strokeWidth = 3 * density
            animatedDrawable.draw(canvas)

            canvas.restoreToCount(state)
            if (shouldStartAnimationDrawable) {
                animatedDrawable.start()
                shouldStartAnimationDrawable = false
            }
            // Requests another frame after each draw so the drawable's rotation keeps advancing on
            // screen.
            postInvalidateOnAnimation()
        }
    }

    fun startLoading(
        newDisplayText: Text = Text.EmptyText,
        newAccessibilityText: Text = Text.ResourceText(R.string.loading)
    ) {
        when (newDisplayText) {
            Text.EmptyText -> text = null
            is Text.StringText -> text = newDisplayText.text
            is Text.ResourceText -> setText(newDisplayText.resId)
        }
        when (newAccessibilityText) {
            Text.EmptyText -> contentDescription = null
            is Text.StringText -> contentDescription = newAccessibilityText.text
            is Text.ResourceText -> contentDescription = resources.getString(newAccessibilityText.resId)
        }
        // The drawable is not started here; onDraw starts it after this invalidate.
        shouldStartAnimationDrawable = true
        isLoading = true
        invalidate()
    }

    fun stopLoading(
        newDisplayText: Text = Text.EmptyText,
        newAccessibilityText: Text? = null,
    ) {
        isLoading = false
        when (newDisplayText) {
            Text.EmptyText -> text = null
            is Text.StringText -> text = newDisplayText.text
            is Text.ResourceText -> setText(newDisplayText.resId)
        }
        // With no accessibility text given, the description follows the label just set, so a
        // failure message passed through showFailure is also announced.
        contentDescription = when (newAccessibilityText) {
            null -> text
            Text.EmptyText -> null
            is Text.StringText -> newAccessibilityText.text
            is Text.ResourceText -> resources.getString(newAccessibilityText.resId)
        }
        animatedDrawable.stop()
        shouldStartAnimationDrawable = false
        invalidate()
    }

    /**
     * Ends a load that failed by showing the failure text. A button that is not loading keeps its
     * label.
     */
    fun showFailure(failureText: Text) {
        if (isLoading) stopLoading(failureText)
    }

    private fun createCircularProgressDrawable(): CircularProgressDrawable {
        // A single white color, so every arc of the spinner is drawn white.
        val colors = intArrayOf(ContextCompat.getColor(context, R.color.white))
        return CircularProgressDrawable(context).apply {
            setStyle(CircularProgressDrawable.DEFAULT)
            setColorSchemeColors(*colors)
        }
    }
}
