/*
 * Draws a camera viewfinder overlay: a translucent mask covering the whole view, a clear square
 * hole in its centre, L-shaped marks at the hole's corners, and a pulsing horizontal laser line
 * across the middle. onMeasure records the size and drops the cached mask. The next onDraw
 * rebuilds the mask and corner paths, then keeps itself animating by scheduling redraws of the
 * square area. The listener given to setViewReady is told true after a draw that rebuilt the mask,
 * and false when the view is detached.
 */
package io.mitavik.cameraanalyzer.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.View
import androidx.core.content.ContextCompat

@SuppressLint("ViewConstructor")
open class ViewFinderView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * framingRect is only assigned in createWindowFrame, so reading it before the first draw that
     * builds the mask throws on the uninitialised lateinit property.
     */
    fun getViewFinderRect(): RectF = framingRect

    companion object {
        protected val TAG: String = ViewFinderView::class.java.simpleName
        /**
         * Alpha steps ramp from 0 up to 255 and back down, so stepping through them one per frame
         * makes the laser fade in and out.
         */
        protected val SCANNER_ALPHA = intArrayOf(0, 64, 128, 192, 255, 192, 128, 64)
        protected const val ANIMATION_DELAY = 80L
        protected const val POINT_SIZE = 6
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bitmap: Bitmap? = null
    private var previewSize: Size? = null
    private lateinit var framingRect: RectF
    private var maskColor: Int = 0x00000000
    private var resultColor: Int = 0x00000000
    private var laserColor: Int = 0x00000000
    private var laserVisibility = true
    private var scannerAlpha = 0
    private var cachedHeight: Int = 0
    private var cachedWidth: Int = 0
    private lateinit var topLeftCorner: Path
    private lateinit var topRightCorner: Path
    private lateinit var bottomLeftCorner: Path
    private lateinit var bottomRightCorner: Path
    private lateinit var cornerPaint: Paint
    private var viewReady: ((Boolean) -> Unit)? = null

    fun setViewReady(listener: ((Boolean) -> Unit)?) {
        viewReady = listener
    }

    init {
        context?.run {
            maskColor = ContextCompat.getColor(
                this,
                android.R.color.black
            )
            resultColor = ContextCompat.getColor(
                this,
                android.R.color.black
            )
            laserColor = ContextCompat.getColor(
                this,
                android.R.color.holo_red_dark
            )
            laserVisibility = true
            scannerAlpha = 0

            cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = resultColor
                style = Paint.Style.STROKE
                strokeWidth = 8f
            }
        }
    }


    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // Width is stored in cachedHeight and height in cachedWidth, so this condition is true
        // whenever either measured dimension changes.
        if ((cachedHeight != width) || (cachedWidth != height)) {
            cachedHeight = width
            cachedWidth = height

            previewSize = Size(cachedWidth, cachedHeight)
            // Clearing the bitmap makes the next onDraw rebuild the mask and corners for the new
            // size.
            bitmap = null
        }
    }

    private fun createWindowFrame() {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap?.let {
            val canvas = Canvas(it)
            val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = maskColor
            // An alpha of 0x82 (130 of 255) keeps the mask partly see-through.
            paint.alpha = 0x82
            canvas.drawRect(rect, paint)
            paint.color = Color.TRANSPARENT
            // SRC_OUT with a fully transparent source writes zero alpha wherever it draws, which
            // cuts a clear window into the mask.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

            val left = width / 2.0f
            val top = height / 2.0f
            // For example, in a 1080x1920 view the radius is 0.75*1080/2 = 405, so the centre is
            // (540, 960) and the square spans 135..945 horizontally and 555..1365 vertically.
            val radius =
                (0.75f * if (width < height) width else height) / 2.0f // half of 75% of the smaller side

            framingRect = RectF(left - radius, top - radius, left + radius, top + radius)
            canvas.drawRect(framingRect, paint)
        }
    }

    public override fun onDraw(canvas: Canvas) {
        // previewSize is only set after a measure pass, and it is cleared on detach, so nothing is
        // drawn before the first measure or after detaching.
        previewSize ?: return

        val isInit = bitmap == null
        if (isInit) {
            createWindowFrame()
            // createCorners reads framingRect, so it has to run after createWindowFrame.
            createCorners()
        }

        bitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
            canvas.drawPath(topLeftCorner, cornerPaint)
            canvas.drawPath(topRightCorner, cornerPaint)
            canvas.drawPath(bottomLeftCorner, cornerPaint)
            canvas.drawPath(bottomRightCorner, cornerPaint)
            if (laserVisibility) {
                paint.color = laserColor
                paint.alpha = SCANNER_ALPHA[scannerAlpha]
                // The modulo wraps the index back to 0 after the eighth step, so the pulse repeats
                // indefinitely.
                scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.size
                val middle = framingRect.height() / 2 + framingRect.top
                // The laser is a 3-pixel band from middle-1 to middle+2, inset 20 pixels from each
                // side of the square.
                canvas.drawRect(
                    framingRect.left + 20f,
                    middle - 1,
                    framingRect.right - 20f,
                    middle + 2,
                    paint
                )
            }

            // Request another update at the animation interval, but only repaint the framing area,
            // not the entire viewfinder mask.
            postInvalidateDelayed(
                ANIMATION_DELAY,
                framingRect.left.toInt() - POINT_SIZE,
                framingRect.top.toInt() - POINT_SIZE,
                framingRect.right.toInt() + POINT_SIZE,
                framingRect.bottom.toInt() + POINT_SIZE
            )
        }

        // Fires on every draw that rebuilt the mask, which includes the draws after each size
        // change, not only the first one.
        if (isInit)
            viewReady?.invoke(true)
    }

    private fun createCorners() {
        // Calculate the corner length based on the view height
        val percentageOfHeight = 0.25f
        // The corner length is 1/16 of the larger view side; for a 1080x1920 view that is
        // 1920*0.25*0.25 = 120 pixels.
        var cornerLength = height * percentageOfHeight * 0.25f

        // If the width is bigger, use the width for our calculation
        if (width > height) {
            cornerLength = width * percentageOfHeight * 0.25f
        }

        // Each path starts on the vertical edge, goes to the corner, then runs along the
        // horizontal edge, forming an L.
        topLeftCorner = Path().apply {
            moveTo(framingRect.left, framingRect.top + cornerLength)
            lineTo(framingRect.left, framingRect.top)
            lineTo(framingRect.left + cornerLength, framingRect.top)
        }

        topRightCorner = Path().apply {
            moveTo(framingRect.right, framingRect.top + cornerLength)
            lineTo(framingRect.right, framingRect.top)
            lineTo(framingRect.right - cornerLength, framingRect.top)
        }

        bottomLeftCorner = Path().apply {
            moveTo(framingRect.left, framingRect.bottom - cornerLength)
            lineTo(framingRect.left, framingRect.bottom)
            lineTo(framingRect.left + cornerLength, framingRect.bottom)
        }

        bottomRightCorner = Path().apply {
            moveTo(framingRect.right, framingRect.bottom - cornerLength)
            lineTo(framingRect.right, framingRect.bottom)
            lineTo(framingRect.right - cornerLength, framingRect.bottom)
        }

    }


    private fun invalidateViewFinderSquare() {
        // recycle bitmap
        val temp = bitmap
        // The field is cleared before recycle so that onDraw can never draw a recycled bitmap.
        bitmap = null
        temp?.recycle()
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        invalidateViewFinderSquare()
        // With previewSize null, onDraw returns early, which also stops the scheduled laser
        // redraws from rescheduling themselves.
        previewSize = null
        // Zeroing the cached size makes the next onMeasure after reattaching treat any size as
        // new.
        cachedHeight = 0
        cachedWidth = 0
        viewReady?.invoke(false)
    }
}
