/*
 * Wraps an auto-complete text field inside a TextInputLayout and exposes its text, hint and
 * dropdown items. The layout is inflated while the properties are initialized, before any
 * constructor body runs. Each constructor then reads the customHint attribute and passes it to
 * setHint. The text setter and setHint both end by passing to showIf on backgroundFrame whether
 * the field is empty.
 */
package com.torberel.app.widget.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torberel.app.R
import com.torberel.app.utils.extensions.handleValue
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.widget.dropdown.DropdownAdapter
import com.google.android.material.textfield.TextInputLayout

class AutoCompleteView : ConstraintLayout {
	/**
	 * With attachToRoot true, the inflated content is added to this layout; the first findViewById
	 * below triggers the inflation.
	 */
	private val view by lazy { LayoutInflater.from(context).inflate(R.layout.view_autocomplete, this,  true) }
	private val textInputLayout = view.findViewById<TextInputLayout>(R.id.textInputContainer)
	private val editText = view.findViewById<AppCompatAutoCompleteTextView>(R.id.textInputField)
	private val backgroundFrame = view.findViewById<FrameLayout>(R.id.frame)
	private val error = view.findViewById<TextView>(R.id.error)

	constructor(context: Context) : super(context) {
		init(context, null)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		init(context, attrs)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
		context, attrs, defStyleAttr
	) {
		init(context, attrs)
	}

	var text: String
		get() = editText.text.toString()
		set(text) {
			editText.setText(text)
			backgroundFrame.showIf(editText.text.toString().isEmpty())
		}

	fun setDropdownItems(items: List<Any>) {
		// A new adapter is built on every call and replaces whatever adapter the field had before.
		DropdownAdapter(context, R.layout.item_dropdown, items.toTypedArray()).apply {
			editText.setAdapter(this)
		}
	}

	fun setHint(hint: Any) {
		textInputLayout.hint = when (hint) {
			is String -> hint
			is Int -> context.getString(hint).handleValue(hint.toString())
			else -> hint.toString()
		}
		backgroundFrame.showIf(editText.text.toString().isEmpty())
	}

	private fun init(context: Context, attrs: AttributeSet?) {
		val typedArray = context.obtainStyledAttributes(
			attrs,
			R.styleable.AutoCompleteView,
			0, 0
		)

		try {
			// A missing attribute gives null, which orEmpty turns into an empty String, so setHint
			// takes its String branch.
			setHint(typedArray.getString(R.styleable.AutoCompleteView_customHint).orEmpty())
		} finally {
			typedArray.recycle()
		}
	}
}
