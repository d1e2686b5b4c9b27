/*
 * A read-only Material text field: init applies the XML hint and disables editing, focus and
 * clicks, so text arrives only through the text setter. Once onFinishInflate registers the
 * watcher, each text change clears the error and passes the full text to the Listener. validate
 * runs a caller rule and either clears the error or shows it, which also recolours the hint and
 * box stroke. The attach and detach hooks keep one watcher registered only while attached.
 */
package com.torberel.app.widget.customview

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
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

class InputFieldWithSpinerView : ConstraintLayout {

    /**
     * Also called for changes made through the text setter, not only for typing.
     */
    interface Listener {
        fun onInputValueChanged(value: String)
    }

    /**
     * First accessed by the field initialisers below, so the layout is inflated into this view
     * during construction, before init runs.
     */
    private val view by lazy { LayoutInflater.from(context).inflate(R.layout.view_text_input, this, true) }
    private val textInputLayout: TextInputLayout = view.findViewById(R.id.textInputContainer)
    private val editText: TextInputEditText = view.findViewById(R.id.textInputField)
    private val backgroundFrame: FrameLayout = view.findViewById(R.id.frame)
    private val error: TextView = view.findViewById(R.id.error)
    /**
     * Registered only in onFinishInflate, so a view created in code without XML inflation never
     * reacts to edits.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            clearError()
            listener?.onInputValueChanged(editText.text.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    private var listener: Listener? = null

    fun getEditText() = editText

    /**
     * When the watcher is registered, setting text also clears the error and notifies the
     * listener. The frame's showIf then receives whether the new text is empty.
     */
    var text: String
        get() = editText.text.toString()
        set(value) {
            editText.setText(value)
            backgroundFrame.showIf(editText.text.toString().isEmpty())
        }

    fun isEmpty() = editText.text.toString().isEmpty()

    fun isNotEmpty() = !isEmpty()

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
        // Tells onAttachedToWindow that this view had a watcher to restore.
        hasWatcher = true
        editText.addTextChangedListener(textWatcher)
        editText.setOnFocusChangeListener { _, hasFocus ->
            backgroundFrame.showIf(!hasFocus && isEmpty())
            error.background = context.drawable(if (hasFocus) R.color.colorMainDark else R.color.colorTextInput)
        }
    }

    private var hasWatcher = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hasWatcher) {
            // Removing before adding stops repeated attaches from stacking duplicate watchers,
            // which would notify the listener more than once per edit.
            editText.removeTextChangedListener(textWatcher)
            editText.addTextChangedListener(textWatcher)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        editText.removeTextChangedListener(textWatcher)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * A String is used as is. An Int is treated as a string resource id, and its text goes through
     * handleValue with the id's digits as second argument. Anything else goes through toString, so
     * 1.5 becomes "1.5".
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

    fun setError(text: String) {
        error.text = text
        backgroundFrame.showIf(editText.text.toString().isEmpty())
    }

    /**
     * The rule runs three times on the same text, so it must give the same result each time. An
     * invalid result with drawableError set clears the error instead of showing it. Otherwise
     * errorMessage must be non-null.
     */
    fun validate(validCase: (String) -> Validation): Boolean {
        val isValid = validCase(text).isValid
        val errorMessage = validCase(text).errorMessage
        val message = errorMessage
        val isEmpty = validCase(text).drawableError
        if (isValid) clearError() else {
            Log.d("ValidatorEmpty", isEmpty.toString())
            if (isEmpty) clearError() else showError(message!!)
        }
        return isValid
    }

    fun showError(errorMessage: Any) {
        error.visible()
        error.text = parseErrorMessage(errorMessage)
        textInputLayout.setHintTextColor(context.colorState(R.color.cl_text_input_hint_error))
        // The stroke changes only when colorState returns a non-null state list.
        context.colorState(R.color.cl_text_input_box_stroke_error)?.let { textInputLayout.setBoxStrokeColorStateList(it) }
    }

    /**
     * Undoes showError by hiding and emptying the message and restoring the normal hint and stroke
     * colours.
     */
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
     * Attribute index 0 becomes the hint, or empty text when it is absent. recycle sits in
     * finally, so the TypedArray is released even if setHint throws.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray: TypedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.InputFieldView, 0, 0
        )
        try {
            val hint: String = typedArray.getString(0) ?: ""
            typedArray.getString(1)

            setHint(hint)
            editText.isEnabled = false
            editText.isClickable = false
            editText.isFocusable = false
        } finally {
            typedArray.recycle()
        }
    }
}
