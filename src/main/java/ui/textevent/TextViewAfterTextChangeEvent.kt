/*
 * Holds a TextView and the Editable from its after-change callback; the Editable may be null.
 */
package ui.textevent

import android.text.Editable
import android.widget.TextView

data class TextViewAfterTextChangeEvent(
    val view: TextView,
    val editable: Editable?
)
