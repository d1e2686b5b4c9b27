/*
 * Overlay view that inflates its layout into itself, lifts itself above its siblings on the Z axis
 * and tints an inner background layer. The layer's alpha and color come from XML attributes or
 * from the two setters. Every constructor calls init, which applies the attributes through those
 * same public setters.
 */
package com.torberel.app.widget.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.torberel.app.R
import com.torberel.app.utils.extensions.color
import com.torberel.app.utils.extensions.safeClick

class ProgressView : ConstraintLayout {
    /**
     * Because inflate is called with attachToRoot true, it returns this ProgressView, so view is
     * the widget itself. The first access, made from init, performs the inflation.
     */
    private val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_progress, this, true)
    }

    private val backgroundView: FrameLayout by lazy {
        view.findViewById<FrameLayout>(R.id.backgroundView)
    }


    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Since view is this widget, the whole overlay gets translationZ 10000 and draws above
        // siblings that have lower elevation.
        view.translationZ = INDEX

        view.safeClick {
        }

        view.requestLayout()
        view.invalidate()
    }

    fun setTransparency(alpha: Float) {
        // Accepts 0 through 1 inclusive. A value such as 1.5 throws IllegalArgumentException
        // before the alpha is changed.
        require(alpha.toDouble() in 0.0..1.0) { "Invalid day interval, value=$alpha" }
        backgroundView.alpha = alpha
    }

    fun setBackColor(color: Int) {
        backgroundView.setBackgroundColor(color)
    }

    @SuppressLint("CustomViewStyleable")
    private fun init(context: Context, attributeSet: AttributeSet?) {
        context.obtainStyledAttributes(attributeSet, R.styleable.ProgressView, 0, 0).apply {
            // Index 1 defaults to 0.2 alpha and index 5 to the black color resource. The finally
            // block recycles the TypedArray even when setTransparency throws.
            try {
                setTransparency(getFloat(1, 0.2f))
                setBackColor(getColor(5, context.color(R.color.colorBlack)))
            } finally {
                recycle()
            }
        }
    }

    companion object {
        private const val INDEX = 10000.0f
    }
}
