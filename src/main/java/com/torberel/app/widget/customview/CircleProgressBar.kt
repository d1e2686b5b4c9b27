/*
 * Shows one step of a progress indicator as two images whose backgrounds follow the step's state.
 * The state comes from the progress attribute when attributes are given, or from later setProgress
 * calls. Both images are looked up lazily from the inflated layout, so the first setProgress call
 * is what inflates it.
 */
package com.torberel.app.widget.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.torberel.app.R
import com.torberel.app.utils.Constants.CircleProgressBar.FINISH
import com.torberel.app.utils.Constants.CircleProgressBar.SELECTED
import com.torberel.app.utils.Constants.CircleProgressBar.UNSELECTED

class CircleProgressBar : FrameLayout {
	internal val view by lazy { LayoutInflater.from(context).inflate(R.layout.view_progress_bar_item, this, true) }
	private val circleProgress by lazy { view.findViewById<ImageView>(R.id.ivCircle) }
	private val stickProgress by lazy { view.findViewById<ImageView>(R.id.ivStick) }

	constructor(context: Context) : super(context)
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		// A null attribute set skips attribute reading entirely and leaves the layout uninflated.
		attrs?.let { initAttr(context, it, 0) }
	}

	/**
	 * This constructor and the two-argument one read attributes. With the one-argument
	 * constructor, the layout stays uninflated until setProgress is called or view is read.
	 */
	constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
		context, attrs, defStyle
	) {
		initAttr(context, attrs, defStyle)
	}

	private fun initAttr(context: Context, attrs: AttributeSet, defStyle: Int) {
		context.obtainStyledAttributes(
			attrs, R.styleable.CircleProgressBar,
			defStyle, 0
		).also { arr ->
			setProgress(arr.getInteger(R.styleable.CircleProgressBar_progress, UNSELECTED))
			// Recycled only after setProgress returns, because the value is read before that.
			arr.recycle()
		}
	}

	fun setProgress(progress: Int) {
		with(progress) {
			// A value that matches none of the three constants changes neither background.
			when (this) {
				UNSELECTED -> {
					circleProgress.setBackgroundResource(R.drawable.ic_rectangle)
					stickProgress.setBackgroundResource(R.drawable.ic_ellipse)
				}
				SELECTED -> {
					circleProgress.setBackgroundResource(R.drawable.ic_rectangle_active)
					stickProgress.setBackgroundResource(R.drawable.ic_ellipse_active)
				}
				FINISH -> {
					circleProgress.setBackgroundResource(R.drawable.ic_rectangle_done)
					stickProgress.setBackgroundResource(R.drawable.ic_ellipse_done)
				}
			}
		}
	}
}
