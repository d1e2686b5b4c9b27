/*
 * Settings-style row that inflates a layout with a title, a property text, top and bottom dividers
 * and an arrow, and offers a setter for each. Child views are looked up eagerly in property
 * initializers, so inflation happens while the object is built, before any constructor body runs
 * init. init applies the XML attributes through the public setters. Callers then adjust the row
 * and attach a click handler to its inner click area.
 */
package com.torberel.app.widget.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torberel.app.R
import com.torberel.app.utils.extensions.color
import com.torberel.app.utils.extensions.parseResource
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf

class SectionView : FrameLayout {
    private val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_section_button, this, true)
    }

    /**
     * Reading view here triggers the lazy inflation. view must stay declared above these fields,
     * because initializers run from top to bottom.
     */
    private val clickArea: LinearLayout = view.findViewById<LinearLayout>(R.id.sectionClickArea)

    private val sectionTitle: TextView = view.findViewById<TextView>(R.id.tvSectionTitle)

    private val sectionProperty: TextView = view.findViewById<TextView>(R.id.tvSectionProperty)

    private val dividerTop: View = view.findViewById<View>(R.id.dividerTop)

    private val dividerBottom: View = view.findViewById<View>(R.id.dividerBottom)

    private val sectionArrow: ImageView = view.findViewById<ImageView>(R.id.ivArrow)

    /**
     * Stored only for callers through getPosition; nothing in this class reads it.
     */
    private var position: Int = 0

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int, defRes: Int)
            : super(context, attributeSet, defStyle, defRes) {
        init(context, attributeSet)
    }

    fun onClick(onClick: (View) -> Unit) {
        // The callback receives the inner click area, not this SectionView.
        clickArea.safeClick { onClick(clickArea) }
    }

    fun setTitle(title: Any) {
        sectionTitle.text = context.parseResource(title)
    }

    fun setTitleColor(color: Int) {
        sectionTitle.setTextColor(color)
    }

    fun setProperty(property: Any) {
        sectionProperty.text = context.parseResource(property)
    }

    /**
     * Reads the text currently displayed rather than a separately stored value.
     */
    fun getProperty(): String = sectionProperty.text.toString()

    fun setDividerTopState(isVisible: Boolean) {
        dividerTop showIf isVisible
    }

    fun setDividerBottomState(isVisible: Boolean) {
        dividerBottom showIf isVisible
    }

    fun setArrowState(isVisible: Boolean) {
        sectionArrow showIf isVisible
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun getPosition(): Int = position

    /**
     * Sets both enabled and clickable on the click area and returns the argument, so "row
     * setAreaEnabled false" evaluates to false.
     */
    infix fun setAreaEnabled(isEnabled: Boolean): Boolean {
        clickArea.apply {
            this.isEnabled = isEnabled
            isClickable = isEnabled
        }
        return isEnabled
    }

    @SuppressLint("CustomViewStyleable")
    private fun init(context: Context, attributeSet: AttributeSet?) {
        context.obtainStyledAttributes(attributeSet, R.styleable.SectionView, 0, 0).apply {
            try {
                // When attributes are absent, the top divider and arrow are shown, the bottom
                // divider is hidden, the title and property are empty and the title is white.
                setDividerTopState(getBoolean(1, true))
                setDividerBottomState(getBoolean(0, false))
                setTitle(getString(4).orEmpty())
                setProperty(getString(3).orEmpty())
                setTitleColor(getColor(5, context.color(R.color.colorWhite)))
                setArrowState(getBoolean(2, true))
            } finally {
                recycle()
            }
        }
    }
}
