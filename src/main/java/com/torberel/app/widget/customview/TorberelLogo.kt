/*
 * A FrameLayout holding R.layout.view_torberel_logo. The layout is inflated by whichever of the
 * three constructors runs, so views created from XML and from code both get it.
 */
package com.torberel.app.widget.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torberel.app.R

/**
 * The logo header of the auth screens: holds R.layout.view_torberel_logo.
 */
class TorberelLogo : FrameLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * attachToRoot true adds the layout's views as children here, with this FrameLayout as their
     * parent for layout parameters.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_torberel_logo, this, true)
    }
}
