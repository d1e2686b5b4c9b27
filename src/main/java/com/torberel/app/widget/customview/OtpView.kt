/*
 * Shows a five-cell code entry backed by one EditText. Each text change clears any error, redraws
 * the cells from the current text, and passes the code to the registered Callback once it is five
 * characters long. setError and validate can also be called from outside to mark the entry wrong
 * with the error backgrounds. The watcher is added on inflate and removed before being re-added on
 * attach, so attaching leaves one registration.
 */
package com.torberel.app.widget.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.torberel.app.R
import com.torberel.app.utils.extensions.clear
import com.torberel.app.utils.extensions.drawable
import com.torberel.app.utils.extensions.handleValue
import com.torberel.app.utils.extensions.invisible
import com.torberel.app.utils.extensions.visible

@Suppress("unused")
class OtpView(context: Context, attrs: AttributeSet): FrameLayout(context, attrs) {
  interface Callback { fun onEnter(otp: String) }
  
  // Views
  private val view: View by lazy { LayoutInflater.from(context).inflate(R.layout.view_pin_entry, this, true) }
  /**
   * Reading view here inflates the layout during construction, not on first use.
   */
  private val editText: EditText = view.findViewById(R.id.etPinEntry)
  private val error: TextView = view.findViewById(R.id.error)
  
  private var callback: Callback? = null
  
  override fun onFinishInflate() {
    super.onFinishInflate()
    editText.addTextChangedListener(textWatcher)
  }
  
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    editText.removeTextChangedListener(textWatcher)
    editText.addTextChangedListener(textWatcher)
  }
  
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    editText.removeTextChangedListener(textWatcher)
  }
  
  fun setCallback(callback: Callback) { this.callback = callback }
  
  fun getCode(): String = editText.text.toString().trim()
  
  fun validate(): Boolean {
    // Only the trimmed length counts: " 1234" trims to four characters, so it is invalid.
    val isValid = editText.text.toString().trim().length == MAX_SIZE
    if (isValid) clearError() else setError(R.string.error_invalid_otp)
    
    return isValid
  }
  
  fun setError(errorMessage: Any) {
    updatePinUI(true)
    error.visible()
    error.text = parseError(errorMessage)
  }
  
  fun clearError() {
    updatePinUI()
    error.clear()
    error.invisible()
  }

  /**
   * Indexes 0 to 4 pick cells one to five; any other index falls back to the fifth cell.
   */
  private fun getPinLabel(id: Int): TextView {
    return when(id) {
      0 -> view.findViewById(R.id.ivPin1)
      1 -> view.findViewById(R.id.ivPin2)
      2 -> view.findViewById(R.id.ivPin3)
      3 -> view.findViewById(R.id.ivPin4)
      4 -> view.findViewById(R.id.ivPin5)
      else -> view.findViewById(R.id.ivPin5)
    }
  }
  
  /**
   * An Int is read as a string resource id; other non-String values use toString.
   */
  private fun parseError(error: Any): String {
    return when (error) {
      is String -> error
      is Int -> context.getString(error).handleValue(error.toString())
      else -> error.toString()
    }
  }

  private fun updatePinUI(hasError: Boolean = false) {
    // For text "123", the first loop fills cells 0 to 2 and the second loop blanks cells 3 and 4.
    editText.text.toString().forEachIndexed { index, s ->
      getPinLabel(index).text = s.toString()
      getPinLabel(index).background = context.drawable(
          if (!hasError) R.drawable.bg_otp_pin else R.drawable.bg_otp_pin_error)
    }

    (editText.text.toString().length until MAX_SIZE).forEach { index ->
      getPinLabel(index).text = ""
      getPinLabel(index).background = context.drawable(
          if (!hasError) R.drawable.bg_otp_pin_empty else R.drawable.bg_otp_pin_error_empty)
    }
  }
  
  private val textWatcher = object: TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun afterTextChanged(p0: Editable?) {
      clearError()
      updatePinUI()
      // The callback receives the untrimmed text, while getCode trims it.
      if (editText.text.length == MAX_SIZE) callback?.onEnter(editText.text.toString())
    }
  }
  
  companion object { private const val MAX_SIZE = 5 }
}
