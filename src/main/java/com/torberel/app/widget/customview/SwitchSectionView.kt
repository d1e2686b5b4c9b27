/*
 * A settings-style row that inflates its layout into itself and keeps references to a title, a
 * property text, a switch and top and bottom dividers. Every constructor hands off to init, which
 * reads XML attributes and applies them through the same public setters that callers use later. As
 * a result, XML and code set state the same way. The caller wires clicks on the row area and on
 * the switch separately.
 */
package com.torberel.app.widget.customview

import android.content.Context
import android.view.LayoutInflater
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.torberel.app.R
import com.torberel.app.utils.extensions.color
import com.torberel.app.utils.extensions.parseResource
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf

/**
 * Section row with a title, a property text, a switch and optional dividers
 */
class SwitchSectionView : FrameLayout {

    /**
     * Inflation is lazy, but the field initializers below run in declaration order before any
     * constructor body, so the layout is attached before init reads attributes.
     */
    private val view by lazy { LayoutInflater.from(context).inflate(R.layout.view_section_switch, this, true) }

    private val switchClickArea: LinearLayout = view.findViewById(R.id.switchSectionClickArea)
    private val switchSectionTitle: TextView = view.findViewById(R.id.tvSwitchSectionTitle)
    private val switchSectionProperty: TextView = view.findViewById(R.id.tvSwitchSectionProperty)
    private val sectionSwitch: SwitchCompat = view.findViewById(R.id.sectionSwitch)
    private val dividerTop: View = view.findViewById(R.id.dividerTop)
    private val dividerBottom: View = view.findViewById(R.id.dividerBottom)

    var position = 0

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs)
    }

    /**
     * The callback always receives the click area itself, not whatever view safeClick reports.
     */
    fun onClick(onClick: (view: View?) -> Unit) {
        switchClickArea.safeClick {
            onClick(switchClickArea)
        }
    }

    fun onSwitchClick(onClick: (view: View?) -> Unit) {
        sectionSwitch.safeClick {
            onClick(sectionSwitch)
        }
    }

    /**
     * The title is passed through parseResource, so the accepted types are whatever that extension
     * handles.
     */
    fun setTitle(title: Any) {
        switchSectionTitle.text = context.parseResource(title)
    }

    fun setTitleColor(color: Int) {
        switchSectionTitle.setTextColor(color)
    }

    fun setProperty(property: Any) {
        switchSectionProperty.text = context.parseResource(property)
    }

    fun setDividerTopState(isVisible: Boolean) {
        dividerTop.showIf(isVisible)
    }

    fun setDividerBottomState(isVisible: Boolean) {
        dividerBottom.showIf(isVisible)
    }

    fun getSwitchState() = sectionSwitch.isChecked

    /**
     * Sets switch to true or false
     */
    fun setSwitchState(state: Boolean) {
        sectionSwitch.isChecked = state
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // With null attrs, as from the one-argument constructor, every lookup falls back to its
        // default: top divider shown, bottom divider hidden, empty texts, white title and switch
        // off.
        context.obtainStyledAttributes(attrs, R.styleable.SwitchSectionView, 0, 0).apply {
            try {
                setDividerTopState(getBoolean(2, true))
                setDividerBottomState(getBoolean(1, false))
                setTitle(getString(4) ?: "")
                setProperty(getString(3) ?: "")
                setTitleColor(getColor(5, context.color(R.color.colorWhite)))
                setSwitchState(getBoolean(0, false))
            } finally {
                // Recycling in finally releases the TypedArray even if one of the setters throws.
                recycle()
            }
        }
    }
}
