/*
 * Text input with a divider and an error line below it, adding an optional maximum length,
 * validation feedback and a change listener. Each edit goes through textWatcher, which first trims
 * text over the limit and then reports the resulting text to the listener. The watcher is attached
 * in onFinishInflate, re-attached on window attach and removed on detach, so instances built in
 * code without XML inflation never report edits. validate runs a caller's rule against the text
 * and either shows the error, turning the divider red, or clears it and restores the divider
 * colour.
 */
package com.torberel.app.widget.customview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torberel.app.R
import com.torberel.app.utils.extensions.color
import com.torberel.app.utils.extensions.clear
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.parseResource
import com.torberel.app.utils.extensions.visible
import com.torberel.app.utils.validation.Validation

class EditFieldView : FrameLayout {
    private val view by lazy { LayoutInflater.from(context).inflate(R.layout.view_edit_input, this, true) }
    /**
     * Unlike view, these are read during property initialization, so the layout is inflated before
     * any constructor body runs.
     */
    val editText = view.findViewById<EditText>(R.id.editText)
    private val divider = view.findViewById<View>(R.id.divider)
    private val error = view.findViewById<TextView>(R.id.error)
    private var listener: Listener? = null
    /**
     * -1 means no limit; init changes it only when maxLengthLimit is positive.
     */
    private var maxSymbols = -1
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            runSymbolsCheck()
            listener?.onFieldEdit(text)
        }
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        init(context, attrs)
    }

    /**
     * Trimming and listener callbacks run only while the watcher is attached, from XML inflation
     * until the view is detached from the window, and again once it is reattached.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        hasWatcher = true
        editText.addTextChangedListener(textWatcher)
    }

    private var hasWatcher = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps the watcher registered only once even if it was still attached, so
        // edits are not handled twice.
        if (hasWatcher) {
            editText.removeTextChangedListener(textWatcher)
            editText.addTextChangedListener(textWatcher)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        editText.removeTextChangedListener(textWatcher)
    }

    var text: String
        get() = editText.text.toString()
        set(text) = editText.setText(text)

    val length: Int
        get() = text.length

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * validCase runs twice on the same text, once for isValid and once for errorMessage; the
     * returned Boolean is isValid.
     */
    fun validate(validCase: (String) -> Validation): Boolean = validCase(text).let {
        (it.isValid).apply {
            val errorRes = validCase(text).errorMessage
            if (this) clearError() else showError(errorRes)
        }
    }

    private fun showError(errorMessage: Any) {
        error.visible()
        error.text = context.parseResource(errorMessage)
        // An empty message still shows the error line but leaves the divider at its previous
        // colour.
        when {
            errorMessage.toString().isNotEmpty() -> {
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed))
            }
        }
    }

    fun clearError() {
        error.gone()
        error.clear()
        divider.setBackgroundColor(context.color(R.color.colorEditInputDivider))
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EditFieldView,
            0,
            0
        )

        try {
            val label = typedArray.getString(R.styleable.EditFieldView_customHint).orEmpty()
            // The default of 0 leaves maxSymbols at -1 and adds no length filter.
            val maxLength = typedArray.getInteger(R.styleable.EditFieldView_maxLengthLimit, 0)
            editText.hint = label
            if (maxLength > 0) {
                maxSymbols = maxLength
                // One extra symbol is let through so runSymbolsCheck can trim it back
                editText.filters = arrayOf(InputFilter.LengthFilter(maxLength + 1))
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * With a limit of 10, 11 characters become 10 by dropping the character just typed, before
     * the cursor (the last one when the cursor is at the start). The text setter re-enters
     * afterTextChanged, so the listener receives the trimmed text twice.
     */
    private fun runSymbolsCheck() {
        if (maxSymbols != -1 && length > maxSymbols) {
            // A cursor at position 0 would make end - 1 equal -1, so the text length is used
            // instead.
            val end = editText.selectionEnd.takeIf { it > 0 } ?: length
            text = text.removeRange(end - 1, end)
            // Puts the cursor where the removed character was.
            editText.setSelection(end - 1)
        }
    }

    interface Listener {
        fun onFieldEdit(value: String)
    }
}
