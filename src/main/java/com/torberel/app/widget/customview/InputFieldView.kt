/*
 * Wraps an inflated text-input layout as one compound field with a hint, an error line and a
 * background frame. Construction inflates the layout, looks up the child views and then applies
 * the XML hint. After XML inflation a text watcher and a focus listener are installed, and the
 * watcher is dropped on detach and re-added on attach. Each edit hides any error and passes the
 * full text to the optional listener, and validate() shows or hides the error.
 */
package com.torberel.app.widget.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torberel.app.R
import com.torberel.app.utils.extensions.colorState
import com.torberel.app.utils.extensions.drawable
import com.torberel.app.utils.extensions.handleValue
import com.torberel.app.utils.extensions.clear
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.extensions.visible
import com.torberel.app.utils.validation.Validation
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class InputFieldView : ConstraintLayout {

    /**
     * Inflation happens when the view lookups below first read this during construction; they run
     * before any constructor body, so init() can already use the children.
     */
    private val view by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_text_input, this, true)
    }
    private val textInputLayout: TextInputLayout = view.findViewById(R.id.textInputContainer)
    val editText: TextInputEditText = view.findViewById(R.id.textInputField)
    private val backgroundFrame: FrameLayout = view.findViewById(R.id.frame)
    private val error: TextView = view.findViewById(R.id.error)
    fun setListener(listener: Listener) { this.listener = listener }

    val text: String get() = editText.text.toString()

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private var listener: Listener? = null

    /**
     * Each edit hides the current error first, then reports the whole current text, not the
     * changed part.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            clearError()
            listener?.onInputValueChanged(editText.text.toString())
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }


    /**
     * Android calls this only after inflation from XML, so an instance built in code gets no
     * watcher or focus listener, and hasWatcher stays false.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        hasWatcher = true
        editText.addTextChangedListener(textWatcher)
        // The frame shows only when focus is lost and the field is empty; gaining focus, or
        // leaving with text, hides it.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && this.isEmpty())
                backgroundFrame.showIf(true)
            else backgroundFrame.showIf(false)
            error.background = context.drawable(
                if (hasFocus)  R.color.colorMainDark else R.color.colorTextInput)
        }
    }

    private var hasWatcher = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding keeps one registration when the view is detached and attached
        // again.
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
     * An Int is treated as a string resource id; any other non-String value uses toString().
     */
    fun setHint(hint: Any) {
        textInputLayout.hint = when(hint) {
            is String -> hint
            is Int -> context.getString(hint).handleValue(hint.toString())
            else -> hint.toString()
        }
        backgroundFrame.showIf(editText.text.toString().isEmpty())
    }

    fun setError(text: String) {
        error.text = text
        backgroundFrame.showIf(editText.text.toString().isEmpty())
    }

    /**
     * While the watcher is registered, this also clears the error and notifies the listener.
     */
    fun setText(text: String) {
        editText.setText(text)
        backgroundFrame.showIf(editText.text.toString().isEmpty())
    }

    /**
     * The check runs three times on the same text. If it is invalid and drawableError is true, the
     * error is cleared, not shown. The return value is isValid either way.
     */
    fun validate(validCase: (String) -> Validation): Boolean{
        val result = validCase.invoke(text).isValid
        val error = validCase.invoke(text).errorMessage
        val empty = validCase.invoke(text).drawableError
        if (result)
            clearError()
        else {
            Log.d("ValidatorEmpty", empty.toString())
            if (empty)
                clearError()
            else showError(error)
        }
        return result
    }

    fun isEmpty(): Boolean =
        editText.text.toString().isEmpty()

    fun isNotEmpty(): Boolean = !isEmpty()

    fun showError(errorMessage: Any) {
        error.visible()
        error.text = parseErrorMessage(errorMessage)
        textInputLayout.setHintTextColor(context.colorState(R.color.cl_text_input_hint_error))
        // The stroke colour changes only when the colour state resolves to non-null, and the hint
        // colour is set without that check.
        context.colorState(R.color.cl_text_input_box_stroke_error)?.let {
            textInputLayout.setBoxStrokeColorStateList(it)
        }
    }

    fun clearEtFocus() {
        editText.clearFocus()
    }

    /**
     * Undoes showError: hides and empties the error view and restores the normal hint and stroke
     * colours.
     */
    fun clearError() {
        error.gone()
        error.clear()
        textInputLayout.setHintTextColor(context.colorState(R.color.colorTextHint))
        context.colorState(R.color.cl_text_input_box_stroke)?.let {
            textInputLayout.setBoxStrokeColorStateList(it)
        }
    }

    private fun parseErrorMessage(error: Any): String =
        when (error) {
            is String -> error
            is Int -> context.getString(error).handleValue(error.toString())
            else -> error.toString()
        }

    /**
     * A missing or absent attribute at index 0 gives an empty hint, and recycle() runs in finally
     * even if reading throws.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.InputFieldView, 0, 0).apply {
            try {
                setHint(getString(0) ?: "")
                getString(1)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Set through setListener; with none set, edits still clear the error.
     */
    interface Listener {
        fun onInputValueChanged(value: String)
    }

}
