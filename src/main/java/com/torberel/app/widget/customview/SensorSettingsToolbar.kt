/*
 * Inflates a fixed toolbar layout into itself, then reads styled attributes to set the first
 * title, whether the back button shows, the back arrow image, and whether the dropdown and options
 * buttons are active. Callers then attach click handlers through setup, back, dropdown and
 * options, and can change the state later through the setters. The useDropdown and useOptions
 * flags are read both when showing or hiding the buttons and inside the click handlers, so a
 * handler attached once runs only while its flag is true.
 */
package com.torberel.app.widget.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.utils.extensions.parseResource
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.toBitmap

class SensorSettingsToolbar : FrameLayout {

    private var useDropdown: Boolean = false
    private var useOptions: Boolean = false
    private var icon: Bitmap? = null

    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this view. The first
     * access, from init, triggers the inflation, and every child lookup below depends on it.
     */
    internal val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_toolbar_sensor_settings, this, true)
    }
    private val titleView by lazy { view.findViewById<TextView>(R.id.title) }
    private val btnBack by lazy { view.findViewById<FrameLayout>(R.id.back) }
    private val arrowBack by lazy { view.findViewById<ImageView>(R.id.arrowBack) }
    private val btnDropdown by lazy { view.findViewById<FrameLayout>(R.id.dropdown) }
    private val btnOptions by lazy { view.findViewById<FrameLayout>(R.id.options) }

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

    fun setup(fragment: BaseFragment<*>) {
        back { fragment.onBack() }
    }

    /**
     * The flag is checked at click time, so a later setDropdownState call turns the handler on or
     * off without binding it again. The title is bound as well, so tapping it acts like the
     * dropdown button.
     */
    fun dropdown(onDropdown: () -> Unit) {
        btnDropdown.safeClick {
            if (useDropdown) {
                onDropdown()
            }
        }
        titleView.safeClick {
            if (useDropdown) {
                onDropdown()
            }
        }
    }

    fun options(onOptions: () -> Unit) {
        btnOptions.safeClick {
            if (useOptions) {
                onOptions()
            }
        }
    }

    fun back(onBack: () -> Unit) {
        btnBack.safeClick { onBack() }
    }

    fun useNavigation(use: Boolean) {
        btnBack.showIf(use)
    }

    /**
     * Takes any value and shows whatever context.parseResource returns for it.
     */
    fun setTitle(title: Any) {
        with(title.let { context.parseResource(title) }) {
            titleView.text = this
        }
    }

    /**
     * Stores the flag that the click handlers read, then shows or hides the button to match.
     */
    fun setDropdownState(isActive: Boolean) {
        useDropdown = isActive
        updateDropdownState()
    }

    fun setOptionsState(isActive: Boolean) {
        useOptions = isActive
        updateOptionsState()
    }

    private fun updateDropdownState() {
        btnDropdown.showIf(useDropdown)
    }

    private fun updateOptionsState() {
        btnOptions.showIf(useOptions)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.LargeToolbar, 0, 0).apply {
            try {
                // Attributes are read by position: 4 is the title, 0 is back visibility, 1 is
                // dropdown, 3 is options and 2 is the back icon. A missing title becomes empty
                // text.
                val initTitle = getString(4) ?: ""
                titleView.text = initTitle

                val useBackButton = getBoolean(0, false)
                btnBack.showIf(useBackButton)

                useDropdown = getBoolean(1, false)
                useOptions = getBoolean(3, false)

                // Fall back to the default arrow when no custom back icon is given
                icon = getDrawable(2)?.toBitmap()
                if (icon == null) {
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_back)?.toBitmap()
                }
                arrowBack.setImageBitmap(icon)

                // Applies the flags just read, so the buttons' visibility matches the attributes
                // from the start.
                updateDropdownState()
                updateOptionsState()
            } finally {
                // Runs in finally, so the typed array is recycled even if reading an attribute
                // throws.
                recycle()
            }
        }
    }
}
