package app.skin

import android.content.Context
import android.view.View

/** Re-applies a view's resources (its texts) from a context, after the language changes. */
interface ViewApplier {
    fun apply(context: Context, view: View)
}
