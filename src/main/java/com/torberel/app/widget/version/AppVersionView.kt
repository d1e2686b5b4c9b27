package com.torberel.app.widget.version

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torberel.app.utils.AppVersion

/**
 * A text view that shows the app's version label as AppVersion formats it.
 */
class AppVersionView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        text = AppVersion(context).label
    }
}
