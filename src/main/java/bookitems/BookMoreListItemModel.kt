/*
 * Keeps a book and a click callback from the chained setters and hands both to a BookMoreListItem
 * on bind; equality and hash include the book, so models with different books differ.
 */
package bookitems

import app.model.Book
import com.briveto.app.ui.home.more.BookMoreListItem
import loadmore.ProgrammaticModel

/** The model Epoxy's processor makes of [BookMoreListItem] (a programmatic view), with the setters DiscountController calls. */
class BookMoreListItemModel : ProgrammaticModel<BookMoreListItem, BookMoreListItemModel>(::BookMoreListItem) {
    private var book: Book? = null
    private var clickListener: ((Book) -> Unit)? = null

    fun book(book: Book) = set { this.book = book }

    fun clickListener(clickListener: ((Book) -> Unit)?) = set { this.clickListener = clickListener }

    override fun bind(view: BookMoreListItem) {
        // book() must be called before binding: with no book set, the !! throws.
        view.book = book!!
        view.listener = clickListener
        view.bindBook()
    }

    override fun unbind(view: BookMoreListItem) {
        // Only the listener is cleared; the book stays on the view until the next bind sets it.
        view.listener = null
    }

    override fun equals(other: Any?) = other is BookMoreListItemModel && super.equals(other) && book == other.book

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}
