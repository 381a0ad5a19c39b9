package appliers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.util6.TaggedHolder
import com.obvevel.app.R

/**
 * The activity's view factory: it builds the widgets that have an applier in [holder] and notes which
 * string resources their layout gave them, so the texts can be applied again in another language.
 */
class LayoutApplier(private val holder: TaggedHolder) : LayoutInflater.Factory2 {
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        if (!holder.hasApplier(name)) return null
        val view = LayoutInflater.from(context).createView(name, "android.widget.", attrs) ?: return null
        attrs.getAttributeResourceValue(ANDROID, "text", 0).takeIf { it != 0 }?.let { view.setTag(R.id.text_res_id, it) }
        attrs.getAttributeResourceValue(ANDROID, "hint", 0).takeIf { it != 0 }?.let { view.setTag(R.id.hint_res_id, it) }
        return view
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
