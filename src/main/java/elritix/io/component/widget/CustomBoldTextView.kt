package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view drawn in bold whatever the typeface, so any font is shown bold. */
class CustomBoldTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    init {
        paint.isFakeBoldText = true
    }
}
