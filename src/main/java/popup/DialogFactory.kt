package popup

import androidx.core.os.bundleOf
import app.dialog.UpdateVersionDialog

/** Builds the optional update dialog: its title, text and the two button labels. */
object DialogFactory {
    fun create(title: String, desc: String, negative: String, positive: String): UpdateVersionDialog =
        UpdateVersionDialog().apply {
            arguments = bundleOf(
                "dia_title" to title, "dia_desc" to desc, "dia_negative" to negative, "dia_positive" to positive,
            )
        }
}
