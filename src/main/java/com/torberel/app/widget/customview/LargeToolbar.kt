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
import com.torberel.app.utils.toBitmap
import com.torberel.app.utils.extensions.parseResource
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf

class LargeToolbar : FrameLayout {
  // Views
  internal val view: View by lazy { LayoutInflater.from(context).inflate(R.layout.view_toolbar_large, this, true) }
  private val titleView: TextView by lazy { view.findViewById(R.id.title) }
  private val btnBack: FrameLayout by lazy { view.findViewById(R.id.back) }
  private val arrowBack: ImageView by lazy { view.findViewById(R.id.arrowBack) }
  private val btnDropdown: FrameLayout by lazy { view.findViewById(R.id.dropdown) }
  private val btnOptions: FrameLayout by lazy { view.findViewById(R.id.options) }
  
  // Variable
  private var icon: Bitmap? = null
  private var useDropdown: Boolean = false
  private var useOptions: Boolean = false
  
  constructor(context: Context) : super(context) { init(context, null) }
  
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init(context, attrs) }
  
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init(context, attrs)
  }
  
  /**
   * Setup this toolbar will control on back tap.
   * @param fragment BaseFragment<*>
   */
  fun setup(fragment: BaseFragment<*>) { back { fragment.onBack() } }
  
  /**
   * Set OnClick on this toolbar
   * @param onDropdown action run on dropdown or title tap while the dropdown is active
   */
  fun dropdown(onDropdown: () -> Unit) {
    // The listeners are attached once and check the flag on each tap, so later setDropdownState
    // calls take effect without re-registering.
    btnDropdown.safeClick { if (useDropdown) onDropdown.invoke() }
    titleView.safeClick { if (useDropdown) onDropdown.invoke() }
  }
  
  /**
   * Set OnClick on this toolbar
   * @param onOptions action run on options tap while the options are active
   */
  fun options(onOptions: () -> Unit) {
    btnOptions.safeClick { if (useOptions) onOptions.invoke() }
  }
  
  /**
   * Set OnClick on this toolbar
   * @param onBack action run on back tap
   */
  fun back(onBack: () -> Unit) { btnBack.safeClick(onBack) }
  
  /**
   * Show/hide navigation/icon back button
   * @param use Boolean
   */
  fun useNavigation(use: Boolean) { btnBack.showIf(use) }
  
  /**
   * Set this toolbar title name
   * @param title Any
   */
  fun setTitle(title: Any) { titleView.setText(context.parseResource(title)) }
  
  /** Set dropdown arrow visibility */
  fun setDropdownState(isActive: Boolean) {
    // The flag also gates the dropdown and title tap handlers, not just the arrow's visibility.
    useDropdown = isActive
    updateDropdownState()
  }
  
  /** Set more options visibility */
  fun setOptionsState(isActive: Boolean) {
    useOptions = isActive
    updateOptionsState()
  }
  
  /** Update dropdown arrow visibility */
  private fun updateDropdownState() {
    btnDropdown.showIf(useDropdown)
  }
  
  /** Update more options visibility */
  private fun updateOptionsState() {
    btnOptions.showIf(useOptions)
  }
  
  /** Initialize this view */
  private fun init(context: Context, attrs: AttributeSet?) {
    // Attributes are read by position in R.styleable.LargeToolbar, so the indexes below must
    // follow that styleable's order. With null attrs from the one-argument constructor, every read
    // returns its default.
    context.obtainStyledAttributes(attrs, R.styleable.LargeToolbar, 0, 0).apply {
      try {
        titleView.text = getString(4).orEmpty()
        btnBack.showIf(getBoolean(0, false))
        useDropdown = getBoolean(1, false)
        useOptions = getBoolean(3, false)
        // Without a custom icon attribute, the back arrow uses ic_arrow_back. If neither drawable
        // resolves, icon stays null.
        icon = getDrawable(2)?.toBitmap() ?:
                ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_back)?.toBitmap()
        arrowBack.setImageBitmap(icon)
        // Visibility is applied only after both flags are read from XML, so the buttons match the
        // declared state.
        updateDropdownState()
        updateOptionsState()
      } finally { recycle() }
    }
  }
}
