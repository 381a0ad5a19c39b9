package com.briveto.app.ui.settings.email.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/** The e-mail address field: an edit text that can offer completions from an adapter. */
class AutoCompleteEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatAutoCompleteTextView(context, attrs)
