package app.home.listeners

import android.view.ViewGroup
import app.search2.SearchBook
import com.airbnb.epoxy.EpoxyModel
import com.briveto.app.ui.genre.more.BookGenreListItem

/** The model Epoxy's processor makes of [BookGenreListItem] (a programmatic view), with the setters GenreMoreController calls. */
class BookGenreListItemModel : EpoxyModel<BookGenreListItem>() {
    private var book: SearchBook? = null
    private var listener: ((SearchBook) -> Unit)? = null
    private var flItemClick: ((String, String) -> Unit)? = null

    fun book(book: SearchBook) = apply { onMutation(); this.book = book }

    fun listener(listener: ((SearchBook) -> Unit)?) = apply { onMutation(); this.listener = listener }

    fun flItemClick(flItemClick: ((String, String) -> Unit)?) = apply { onMutation(); this.flItemClick = flItemClick }

    override fun buildView(parent: ViewGroup) = BookGenreListItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: BookGenreListItem) {
        view.book = book!!
        view.listener = listener
        view.flItemClick = flItemClick
        view.bindData()
    }

    override fun unbind(view: BookGenreListItem) {
        view.listener = null
        view.flItemClick = null
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: BookGenreListItem) {
        view.dispatchEvent(visibilityState)
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is BookGenreListItemModel && super.equals(other) && book == other.book

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}
