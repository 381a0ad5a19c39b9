/*
 * Supplies one value per instance for a GiftPackVoteDialog, chosen by kind. Kinds 0 to 3 read
 * book_id, book_gift, source_page and refresh from the dialog's arguments. When the arguments are
 * missing they fall back to 0, false, an empty string and false. Any other kind builds a
 * WelfareViewModel scoped to the dialog.
 */
package app.event

import androidx.lifecycle.ViewModelProvider
import app.db.tasks.ViewModelFactory

// The kind selects which dialog argument or object this instance supplies.
class GiftArgumentsProvider(val dialog: GiftPackVoteDialog, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val arguments = dialog.arguments
                return arguments?.getInt("book_id", 0) ?: 0
            }
            1 -> {
                val arguments = dialog.arguments
                return arguments?.getBoolean("book_gift", false) ?: false
            }
            2 -> {
                val arguments = dialog.arguments
                return arguments?.getString("source_page") ?: ""
            }
            3 -> {
                val arguments = dialog.arguments
                return arguments?.getBoolean("refresh", false) ?: false
            }
            else -> {
                // bookId must be non-null here, or the !! throws. Because the provider is scoped
                // to the dialog, repeat calls for that dialog return the same view model.
                val factory = ViewModelFactory(dialog.bookId!!, 11)
                return ViewModelProvider(dialog, factory).get(WelfareViewModel::class.java)
            }
        }
    }

}
