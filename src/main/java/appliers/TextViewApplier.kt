package appliers

import android.content.Context
import android.view.View
import android.widget.TextView
import app.skin.ViewApplier
import com.obvevel.app.R

/** Sets a text view's text and hint again from the string resources its layout named. */
class TextViewApplier : ViewApplier {
    override fun apply(context: Context, view: View) {
        val textView = view as? TextView ?: return
        (view.getTag(R.id.text_res_id) as? Int)?.let { textView.text = context.getText(it) }
        (view.getTag(R.id.hint_res_id) as? Int)?.let { textView.hint = context.getText(it) }
    }
}
