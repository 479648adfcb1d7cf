package io.mitavik.cameraanalyzer.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

open class BoundingBoxView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Each corner has its own color (blue top-left, green top-right, red bottom-right, yellow
     * bottom-left), so the box's orientation shows. With a 25 px stroke, each point is drawn as a
     * visible dot.
     */
    private val topLeftPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLUE
        strokeWidth = 25f
        style = Paint.Style.STROKE
    }

    private val topRightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        strokeWidth = 25f
        style = Paint.Style.STROKE
    }

    private val bottomRightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        strokeWidth = 25f
        style = Paint.Style.STROKE
    }

    private val bottomLeftPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.YELLOW
        strokeWidth = 25f
        style = Paint.Style.STROKE
    }

    private var density = context?.resources?.displayMetrics?.density ?: 1f

    /**
     * Rects are drawn as given in this view's pixel space, with no scaling from the camera frame.
     */
    var boundingBoxes: List<Rect> = emptyList()
        set(value) {
            // Every assignment, even of an equal list, schedules a redraw.
            invalidate()
            field = value
        }

    /**
     * Once the inference is run, we will now get a Rectangle (Bounding box) containing our detected object.
     * This rectangle will contain 4 points defining the corners of the bounding box.
     * These are used to position our paint pen for drawing this to the screen.
     */
    override fun onDraw(canvas: Canvas) {
        // Only the four corners are drawn, not the edges. An empty list draws nothing.
        boundingBoxes.forEach { boundingBox ->
            canvas.drawPoint(
                boundingBox.left.toFloat(), boundingBox.top.toFloat(), topLeftPaint
            )
            canvas.drawPoint(
                boundingBox.right.toFloat(), boundingBox.top.toFloat(), topRightPaint
            )
            canvas.drawPoint(
                boundingBox.right.toFloat(), boundingBox.bottom.toFloat(), bottomRightPaint
            )
            canvas.drawPoint(
                boundingBox.left.toFloat(), boundingBox.bottom.toFloat(), bottomLeftPaint
            )
        }
    }
}
