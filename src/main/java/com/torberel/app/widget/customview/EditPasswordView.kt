/*
 * A password input row shows a text field, a divider line and an error label from an inflated
 * layout, and reports each edit to an optional listener tagged with a Type. XML attributes set the
 * hint, whether error text is shown, and the Type. Callers check the text by passing a rule to
 * validate, which then shows or clears the error. The text watcher is first attached in
 * onFinishInflate, then removed on detach and re-added on attach.
 */
package com.torberel.app.widget.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torberel.app.R
import com.torberel.app.utils.extensions.clear
import com.torberel.app.utils.extensions.color
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.parseResource
import com.torberel.app.utils.extensions.visible
import com.torberel.app.utils.validation.Validation
import com.google.android.material.textfield.TextInputEditText

class EditPasswordView : FrameLayout {

  private val view by lazy { LayoutInflater.from(context).inflate(R.layout.view_edit_password, this, true) }
  private val editText: TextInputEditText
  private val divider: View
  private val error: TextView
  private var listener: Listener? = null
  private var type: Type = Type.OLD
  private var errorReporting: Boolean = true

  constructor(context: Context) : super(context) {
    init(context, null)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    init(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
    init(context, attrs)
  }

  /**
   * Class initializers run before any secondary constructor body, so the child views exist when
   * init writes attribute values into them.
   */
  init {
    editText = view.findViewById(R.id.editText)
    divider = view.findViewById(R.id.divider)
    error = view.findViewById(R.id.error)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    hasWatcher = true
    editText.addTextChangedListener(textWatcher)
  }

  /**
   * Stays false for views built in code, because onFinishInflate runs only after XML inflation, so
   * such views never get the watcher.
   */
  private var hasWatcher = false

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Removing the watcher first stops a second attach from registering it twice.
    if (hasWatcher) {
      editText.removeTextChangedListener(textWatcher)
      editText.addTextChangedListener(textWatcher)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    editText.removeTextChangedListener(textWatcher)
  }

  /**
   * Assigning text also fires the watcher, so the listener hears changes made in code as well as
   * typed ones.
   */
  var text: String
    set(value) = editText.setText(value)
    get() = editText.text.toString()

  /* Set listener for recognize what field was edit */
  fun setListener(listener: Listener) {
    this.listener = listener
  }

  /* set type to know what field was edit */
  fun setType(type: Type) {
    this.type = type
  }

  /* add validation right here, pass lambda with your validate */
  fun validate(validCase: (String) -> Validation): Boolean {
    val valid = validCase(text).isValid
    val errorMessage = validCase(text).errorMessage

    if (valid) {
      clearError()
    } else {
      showError(errorMessage)
    }
    return valid
  }

  fun showError(errorMessage: Any) {
    if (errorReporting) {
      error.visible()
      error.text = context.parseResource(errorMessage)
    }
    // The divider turns red for any non-empty message even when errorReporting is false, so the
    // field still marks an error without showing text.
    if (errorMessage.toString().isNotEmpty()) divider.setBackgroundColor(context.color(R.color.colorRed))
  }

  fun clearError() {
    error.gone()
    error.clear()
    divider.setBackgroundColor(context.color(R.color.colorEditInputDivider))
  }

  private fun init(context: Context, attrs: AttributeSet?) {
    val array = context.obtainStyledAttributes(attrs, R.styleable.EditPasswordView, 0, 0)
    try {
      // Index 1 is the hint, index 0 is whether error text is shown (default true), and index 2 is
      // the Type as an ordinal (default OLD).
      editText.hint = array.getString(1) ?: ""
      errorReporting = array.getBoolean(0, true)
      type = Type.get(array.getInt(2, Type.OLD.ordinal))
    } finally {
      array.recycle()
    }
  }

  private val textWatcher = object : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
      // Sends the whole current text, not just the change, along with this field's type; with no
      // listener set, nothing happens.
      listener?.onFieldEdit(text, type)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
  }

  interface Listener {
    fun onFieldEdit(value: String, type: Type)
  }

  enum class Type {
    OLD,
    NEW,
    CONFIRM;

    companion object {
      fun get(index: Int): Type {
        // Any value other than 0 or 1, including negatives, maps to CONFIRM; for example, both 2
        // and 7 give CONFIRM.
        return when (index) {
          0 -> OLD
          1 -> NEW
          else -> CONFIRM
        }
      }
    }
  }
}
