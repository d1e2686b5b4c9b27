/*
 * Picker-style field that shows either a placeholder hint or the chosen value in one text view.
 * hint and value are kept as fields, and every mutator calls updateSelectorState. That method
 * decides from value alone what the text view shows and in which color. init reads the hint and
 * the initial value from XML before callers change them in code.
 */
package com.torberel.app.widget.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torberel.app.R
import com.torberel.app.utils.extensions.color
import com.torberel.app.utils.extensions.parseResource
import com.torberel.app.utils.extensions.safeClick

class SelectorView : FrameLayout {
    /**
     * With attachToRoot true this resolves to the SelectorView itself, so clicks and outline
     * clipping apply to the whole widget.
     */
    private val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_selector, this, true)
    }

    private val selectorView: TextView by lazy {
        view.findViewById<TextView>(R.id.tvSelector)
    }

    private var hint: String = ""
    private var value: String = ""

    private var onClick: () -> Unit = {}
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

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Clips drawing to the view's outline, which by default follows the background's shape.
        view.clipToOutline = true
    }

    fun onClick(onClick: (View) -> Unit) {
        view.safeClick { onClick(view) }
    }

    fun setHint(hint: Any) {
        this.hint = context.parseResource(hint)
        updateSelectorState()
    }

    fun setValue(value: String) {
        this.value = value
        updateSelectorState()
    }

    /**
     * Returns the stored value, never the hint text shown on screen.
     */
    fun getValue(): String = value

    fun isEmpty(): Boolean = value.isEmpty()

    fun isNotEmpty(): Boolean = !isEmpty()

    fun clearValue() {
        value = ""
        updateSelectorState()
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun getPosition(): Int = position

    private fun updateSelectorState() {
        // With hint "Pick" and value "", the view shows "Pick" in light gray. setValue("A") then
        // shows "A" in white, and clearValue returns to the gray hint.
        if (value.isEmpty()) {
            selectorView.text = hint
            selectorView.setTextColor(context.color(R.color.colorLightGray))
        } else {
            selectorView.text = value
            selectorView.setTextColor(context.color(R.color.colorWhite))
        }
    }

    @SuppressLint("CustomViewStyleable")
    private fun init(context: Context, attributeSet: AttributeSet?) {
        context.obtainStyledAttributes(attributeSet, R.styleable.SelectorView, 0, 0).apply {
            try {
                // Missing attributes become empty strings, so with no value attribute the hint is
                // shown in gray.
                setHint(getString(0).orEmpty())
                setValue(getString(1).orEmpty())
            } finally {
                recycle()
            }
        }
    }
}
