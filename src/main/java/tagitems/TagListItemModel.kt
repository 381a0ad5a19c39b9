/*
 * Carries a search book and two click callbacks to a TagListItem: the setters store them, bind
 * copies them onto the view and asks it to draw the book, and unbind clears the callbacks so a
 * recycled view keeps no old listener.
 */
package tagitems

import app.search2.SearchBook
import com.briveto.app.ui.home.tag.TagListItem
import loadmore.ProgrammaticModel

/** The model Epoxy's processor makes of [TagListItem] (a programmatic view), with the setters TagListController calls. */
class TagListItemModel : ProgrammaticModel<TagListItem, TagListItemModel>(::TagListItem) {
    private var book: SearchBook? = null
    private var listener: ((SearchBook) -> Unit)? = null
    private var flItemClick: ((String, String) -> Unit)? = null

    fun book(book: SearchBook) = set { this.book = book }

    fun listener(listener: ((SearchBook) -> Unit)?) = set { this.listener = listener }

    fun flItemClick(flItemClick: ((String, String) -> Unit)?) = set { this.flItemClick = flItemClick }

    override fun bind(view: TagListItem) {
        // The book must be set before binding; without one this throws NullPointerException.
        view.book = book!!
        view.listener = listener
        view.flItemClick = flItemClick
        view.bindBook()
    }

    override fun unbind(view: TagListItem) {
        view.listener = null
        view.flItemClick = null
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: TagListItem) {
        view.onVisibilityStateChanged(visibilityState)
    }

    /**
     * Callbacks are left out of equality, so a new lambda alone doesn't make Epoxy rebind the row.
     */
    override fun equals(other: Any?) = other is TagListItemModel && super.equals(other) && book == other.book

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}
