/*
 * A toolbar view shows a back button with an icon, a title, an action text button, a cancel text
 * button and a cancel icon container from an inflated layout. Callers attach click callbacks to
 * these controls and toggle them. XML attributes supply the starting title, the button texts,
 * which controls appear, and the back icon. The setup overloads wire the back button to a
 * fragment's onBack, and one of them routes a single callback to both text buttons.
 */
package com.torberel.app.widget.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.utils.toBitmap
import com.torberel.app.utils.extensions.activeIf
import com.torberel.app.utils.extensions.parseResource
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf

class TorberelToolbar : FrameLayout {

  /**
   * Each child lookup is lazy and goes through this property, so the layout is inflated on first
   * use, and init triggers that from the constructor.
   */
  internal val view by lazy { LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true) }
  private val btnIconBack by lazy { view.findViewById<ImageView>(R.id.icon) }
  private val titleView: TextView by lazy { view.findViewById<TextView>(R.id.title) }
  private val btnBack by lazy { view.findViewById<FrameLayout>(R.id.back) }
  private val btnIconCancel by lazy { view.findViewById<FrameLayout>(R.id.containerCancel) }
  val btnAction by lazy { view.findViewById<TextView>(R.id.action) }
  val btnActionCancel by lazy { view.findViewById<TextView>(R.id.actionCancel) }
  private var icon: Bitmap? = null

  /**
   * The starting value is only stored; the button changes only when the property is assigned, and
   * the same holds for the three flags below.
   */
  var isShowAction = true
    set(value) {
      field = value
      btnAction.showIf(value)
    }
  var isActionActive = false
    set(value) {
      field = value
      btnAction.activeIf(value)
    }
  var isActionCancelActive = false
    set(value) {
      field = value
      btnActionCancel.activeIf(value)
    }
  var isIconCancelActive = false
    set(value) {
      field = value
      btnIconCancel.isEnabled = value
    }

  constructor(context: Context) : super(context) {
    init(context, null)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    init(context, attrs)
  }

  fun setup(fragment: BaseFragment<*>) {
    back { fragment.onBack() }
  }

  fun setup(fragment: BaseFragment<*>, onAction: () -> Unit) {
    setup(fragment)
    action(onAction)
    // The same callback serves both the action and the cancel text buttons, and it gets no
    // argument telling which one was tapped.
    actionCancel(onAction)
  }

  fun back(onBack: () -> Unit) {
    btnBack.safeClick { onBack.invoke() }
  }

  fun onIconCancel(onCancel: () -> Unit) {
    btnIconCancel.safeClick { onCancel.invoke() }
  }

  /**
   * Simulates a tap on the cancel icon container, so any click listener that onIconCancel
   * installed runs without user input.
   */
  fun performClickIconCancel() {
    btnIconCancel.performClick()
  }

  fun action(onAction: () -> Unit) {
    btnAction.safeClick { onAction.invoke() }
  }

  fun actionCancel(onAction: () -> Unit) {
    btnActionCancel.safeClick { onAction.invoke() }
  }

  fun setTitle(title: Any) {
    titleView.text = context.parseResource(title)
  }

  private fun init(context: Context, attrs: AttributeSet?) {
    val array = context.obtainStyledAttributes(attrs, R.styleable.TorberelToolbar, 0, 0)
    try {
      // The indexes are positions in R.styleable.TorberelToolbar and must follow that styleable's
      // order.
      titleView.text = array.getString(7) ?: ""
      btnAction.text = array.getString(3) ?: ""
      btnActionCancel.text = array.getString(2) ?: ""
      // Each visibility flag defaults to false, so a control appears only when its attribute is
      // set to true.
      btnBack.showIf(array.getBoolean(4, false))
      btnIconCancel.showIf(array.getBoolean(6, false))
      btnAction.showIf(array.getBoolean(0, false))
      btnActionCancel.showIf(array.getBoolean(1, false))

      // Without a custom icon attribute, the back button falls back to the ic_arrow_back drawable.
      icon = array.getDrawable(5)?.toBitmap() ?: ContextCompat.getDrawable(context, R.drawable.ic_arrow_back)?.toBitmap()
      btnIconBack.setImageBitmap(icon)
    } finally {
      array.recycle()
    }
  }
}
