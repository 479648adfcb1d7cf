/*
 * Sizes a camera preview so it keeps the camera's aspect ratio and fills the view, letting one
 * side overflow. setAspectRatio stores the camera size and asks for a new layout. onMeasure then
 * compares the two ratios and hands off to scaleWidth or scaleHeight.
 */
package io.mitavik.cameraanalyzer.views

import android.content.Context
import android.util.AttributeSet

open class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CameraView(context, attrs, defStyle) {

    private var cameraWidth = 0
    private var cameraHeight = 0
    private var hasBeenScaled: Boolean = false

    /**
     * The width and height are the camera frame size; a zero in either makes onMeasure keep the
     * view at its given bounds.
     */
    fun setAspectRatio(width: Int, height: Int) {
        require(width >= 0 && height >= 0) { "Size cannot be negative." }
        hasBeenScaled = false
        cameraWidth = width
        cameraHeight = height
        requestLayout()
    }

    // Stretches one side past the view bounds so the camera's aspect ratio fills the view.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (cameraWidth == 0 || cameraHeight == 0) {
            setMeasuredDimension(width, height)
            return
        }
        val cameraRatio = cameraHeight.toFloat() / cameraWidth.toFloat()
        val phoneRatio = height.toFloat() / width.toFloat()
        // A view taller than the camera frame is widened. For a 1080x2340 view and a 480x640
        // camera, 2.17 ≥ 1.33, so the width becomes 2340*480/640 = 1755, plus 1, which gives 1756.
        if (phoneRatio >= cameraRatio) scaleWidth(height)
        else if (phoneRatio < cameraRatio) {
            scaleHeight(width)
        } else {
            setMeasuredDimension(width, height)
        }
    }

    private fun scaleHeight(phoneWidth: Int) {
        val newHeight = phoneWidth * cameraHeight.toFloat() / cameraWidth.toFloat()
        // toInt truncates, so adding 1 keeps the scaled side above the exact value and leaves no
        // uncovered strip.
        setMeasuredDimension(phoneWidth, (newHeight.toInt() + 1))
    }

    private fun scaleWidth(phoneHeight: Int) {
        val newWidth = phoneHeight * cameraWidth.toFloat() / cameraHeight.toFloat()
        setMeasuredDimension((newWidth.toInt() + 1), phoneHeight)
    }
}
