/*
 * Draws a signal meter. setLevel stores a WiFiLevel and invalidates, and onDraw turns the level
 * into a count of solid bars out of four, drawing the rest at alpha 64. The view's default size is
 * 16 dp square.
 */
package com.torberel.app.widget.wifi

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws four rising signal bars; the level decides how many are solid, the rest are faint.
 */
class WiFiView : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.DKGRAY
    }

    /**
     * Stays BAD until setLevel is called, so all four bars start faint.
     */
    private var level: WiFiLevel = WiFiLevel.BAD

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun setLevel(level: WiFiLevel) {
        this.level = level
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wrap_content gets 16 x 16 dp
        val size = (16 * resources.displayMetrics.density).toInt()
        // resolveSize keeps exact or tighter parent limits, so the 16 dp is used only where the
        // spec allows it.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val solid = when (level) {
            WiFiLevel.EXCELLENT -> 4
            WiFiLevel.GOOD -> 3
            WiFiLevel.AVERAGE -> 2
            WiFiLevel.POOR -> 1
            WiFiLevel.BAD -> 0
        }
        val w = width.toFloat()
        val h = height.toFloat()
        // Each bar gets a quarter of the width but fills 70% of it, leaving a gap, and bar i rises
        // to (i+1)/4 of the height. For example, at 40 px bar 1 spans x 10 to 17 and is 20 px
        // tall.
        val slot = w / 4
        for (i in 0 until 4) {
            paint.alpha = if (i < solid) 255 else 64
            val left = i * slot
            canvas.drawRect(left, h - h * (i + 1) / 4, left + slot * 0.7f, h, paint)
        }
    }
}
