/*
 * A password field whose text changes go to an InputPasswordListener, tagged with the field's
 * Type, so one listener can tell the main and confirm fields apart. onFinishInflate adds the
 * watcher, and the attach and detach hooks keep a single registration while attached. validate
 * applies a caller rule and shows or clears an error. showError also stores the message for
 * getError.
 */
package com.torberel.app.widget.customview

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torberel.app.R
import com.torberel.app.utils.extensions.clear
import com.torberel.app.utils.extensions.colorState
import com.torberel.app.utils.extensions.drawable
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.handleValue
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.extensions.visible
import com.torberel.app.utils.validation.Validation
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class InputPasswordView : ConstraintLayout {

    /**
     * Chosen through setType and sent with every change. It stays MAIN unless setType is called.
     */
    enum class Type {
        MAIN,
        CONFIRM
    }

    private val view by lazy { LayoutInflater.from(context).inflate(R.layout.view_password_input, this, true) }
    private val textInputLayout = view.findViewById<TextInputLayout>(R.id.textInputContainer)
    val editText = view.findViewById<TextInputEditText>(R.id.textInputField)
    private val backgroundFrame = view.findViewById<FrameLayout>(R.id.frame)
    private val error: TextView = view.findViewById(R.id.error)
    /**
     * Added only in onFinishInflate, so a view built purely in code sends no change callbacks.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // A new value drops any shown error before the listener sees it.
            clearError()
            listener?.onPasswordChanged(editText.text.toString(), type)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    private var listener: InputPasswordListener? = null
    /**
     * Empty until the first showError. clearError leaves it unchanged, so getError still returns
     * the old message after the error is hidden.
     */
    private var lastError: String = ""
    private var type = Type.MAIN
    private var hasWatcher = false

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        hasWatcher = true
        editText.addTextChangedListener(textWatcher)
        editText.setOnFocusChangeListener { _, hasFocus ->
            backgroundFrame.showIf(!hasFocus && isEmpty)
            error.background = context.drawable(if (hasFocus) R.color.colorMainDark else R.color.colorTextInput)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hasWatcher) {
            // Removing before adding prevents duplicate watchers after the view is detached and
            // attached again.
            editText.removeTextChangedListener(textWatcher)
            editText.addTextChangedListener(textWatcher)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // While detached, edits reach neither the listener nor clearError.
        editText.removeTextChangedListener(textWatcher)
    }

    fun setPasswordListener(listener: InputPasswordListener) {
        this.listener = listener
    }

    fun setType(type: Type) {
        this.type = type
    }

    /**
     * Strings are used directly and Ints are resolved as string resource ids through handleValue.
     * Other values use toString.
     */
    fun setHint(hint: Any) {
        textInputLayout.hint = when (hint) {
            is String -> hint
            is Int -> {
                context.getString(hint).handleValue(hint.toString())
            }
            else -> hint.toString()
        }
        backgroundFrame.showIf(editText.text.toString().isEmpty())
    }

    fun validate(validCase: (String) -> Validation): Boolean {
        val isValid = validCase(text).isValid
        val errorMessage = validCase(text).errorMessage
        val message = errorMessage
        val isEmpty = validCase(text).drawableError
        // The rule is called three times on the same text, so its results must be consistent. If
        // it fails with drawableError true, the error is cleared rather than shown. Otherwise
        // errorMessage must be non-null.
        if (isValid) clearError() else if (isEmpty) clearError() else showError(message!!)
        return isValid
    }

    fun getError() = lastError

    var text: String
        get() = editText.text.toString()
        set(value) {
            // Triggers the watcher when registered, so setting text also clears errors and
            // notifies the listener with the current type.
            editText.setText(value); backgroundFrame.showIf(editText.text.toString().isEmpty())
        }

    val isEmpty
        get() = editText.text.toString().isEmpty()

    val isNotEmpty
        get() = !isEmpty

    fun showError(errorMessage: Any) {
        error.visible()
        error.text = parseErrorMessage(errorMessage)
        // Parsed again from the same input, so the stored text matches the displayed one.
        lastError = parseErrorMessage(errorMessage)
        textInputLayout.setHintTextColor(context.colorState(R.color.cl_text_input_hint_error))
        context.colorState(R.color.cl_text_input_box_stroke_error)?.let { textInputLayout.setBoxStrokeColorStateList(it) }
    }

    fun clearError() {
        error.gone()
        error.clear()
        textInputLayout.setHintTextColor(context.colorState(R.color.colorTextHint))
        context.colorState(R.color.cl_text_input_box_stroke)?.let { textInputLayout.setBoxStrokeColorStateList(it) }
    }

    private fun parseErrorMessage(error: Any): String {
        return when (error) {
            is String -> error
            is Int -> context.getString(error).handleValue(error.toString())
            else -> error.toString()
        }
    }

    /**
     * Attribute index 0 of InputPasswordView becomes the hint, or empty text when it is absent.
     * Unlike the spinner field, editing stays enabled. recycle in finally releases the TypedArray
     * even if setHint throws.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray: TypedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.InputPasswordView, 0, 0
        )
        try {
            val hint: String = typedArray.getString(0) ?: ""
            typedArray.getString(1)

            setHint(hint)
        } finally {
            typedArray.recycle()
        }
    }
}
