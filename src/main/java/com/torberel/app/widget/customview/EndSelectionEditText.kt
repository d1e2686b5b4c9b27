package com.torberel.app.widget.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text whose cursor always stays after the last character: any other selection is moved
 * to the end, so typed digits are always appended.
 */
class EndSelectionEditText : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // text can still be null while the super constructor runs
        val end = text?.length ?: return super.onSelectionChanged(selStart, selEnd)
        if (selStart != end || selEnd != end) {
            // Calls back here with end, end, which then reaches super
            setSelection(end)
        } else {
            super.onSelectionChanged(selStart, selEnd)
        }
    }
}
