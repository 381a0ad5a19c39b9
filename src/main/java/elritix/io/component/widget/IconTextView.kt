package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A label with its icon as a compound drawable (android:drawableTop etc. in the layout). */
class IconTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs)
