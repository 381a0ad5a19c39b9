/*
 * Carries a genre book and its two click callbacks from the controller's setter calls to the row
 * view. bind copies them onto the view and then draws it with bindData, and visibility changes are
 * passed on to the view.
 */
package app.home.listeners

import app.search2.SearchBook
import com.briveto.app.ui.genre.more.BookGenreListItem
import loadmore.ProgrammaticModel

/** The model Epoxy's processor makes of [BookGenreListItem] (a programmatic view), with the setters GenreMoreController calls. */
class BookGenreListItemModel : ProgrammaticModel<BookGenreListItem, BookGenreListItemModel>(::BookGenreListItem) {
    private var book: SearchBook? = null
    private var listener: ((SearchBook) -> Unit)? = null
    private var flItemClick: ((String, String) -> Unit)? = null

    fun book(book: SearchBook) = set { this.book = book }

    fun listener(listener: ((SearchBook) -> Unit)?) = set { this.listener = listener }

    fun flItemClick(flItemClick: ((String, String) -> Unit)?) = set { this.flItemClick = flItemClick }

    /**
     * book() must be called before binding or the !! throws; the two callbacks may stay null.
     */
    override fun bind(view: BookGenreListItem) {
        view.book = book!!
        view.listener = listener
        view.flItemClick = flItemClick
        view.bindData()
    }

    /**
     * Clears the callbacks so a recycled view keeps none of the old row's handlers.
     */
    override fun unbind(view: BookGenreListItem) {
        view.listener = null
        view.flItemClick = null
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: BookGenreListItem) {
        view.dispatchEvent(visibilityState)
    }

    /**
     * Besides what the base class compares, only the book counts, so a new callback alone does not
     * make the model differ.
     */
    override fun equals(other: Any?) = other is BookGenreListItemModel && super.equals(other) && book == other.book

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}
