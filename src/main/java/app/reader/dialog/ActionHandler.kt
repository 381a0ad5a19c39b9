package app.reader.dialog

import android.view.View
import app.model.ExitReaderRecommendBook

/** A tap on a cover of the exit recommendation: the dialog's listener opens that book. */
class ActionHandler(
    val adapter: ExitRecommendBookAdapter,
    val holder: ExitRecommendBookViewHolder,
    val position: Int,
    val book: ExitReaderRecommendBook
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.clickListener?.invoke(book)
    }
}
