/*
 * The setters only store values until bind copies them onto the view and asks it to draw the
 * status. equals and hashCode cover the book info and the book but not the click listener, so two
 * models that differ only in their lambda are equal.
 */
package gift

import app.model.Book
import app.model.LastPageBookInfo
import com.briveto.app.ui.reader.end.epoxy_model.EndBookStatusItem
import loadmore.ProgrammaticModel

/**
 * The model Epoxy's processor makes of [EndBookStatusItem] (a programmatic view: the finished book's status and the
 * author's follow button), with the setters EndController calls.
 */
class LastPageGiftModel : ProgrammaticModel<EndBookStatusItem, LastPageGiftModel>(::EndBookStatusItem) {
    private var lastPageBookInfo: LastPageBookInfo? = null
    private var book: Book? = null
    private var clickListener: (() -> Unit)? = null

    fun withDefaultId() = id("lastPageGiftModel")

    fun lastPageBookInfo(lastPageBookInfo: LastPageBookInfo) = set { this.lastPageBookInfo = lastPageBookInfo }

    fun book(book: Book) = set { this.book = book }

    fun clickListener(clickListener: (() -> Unit)?) = set { this.clickListener = clickListener }

    override fun bind(view: EndBookStatusItem) {
        // Both the info and the book must be set before bind runs, or !! throws a
        // NullPointerException.
        view.lastPageBookInfo = lastPageBookInfo!!
        view.book = book!!
        view.listener = clickListener
        view.bindStatus()
    }

    override fun unbind(view: EndBookStatusItem) {
        // Only the listener is cleared; the info and the book stay on the view until the next
        // bind.
        view.listener = null
    }

    override fun equals(other: Any?) =
        other is LastPageGiftModel && super.equals(other) && lastPageBookInfo == other.lastPageBookInfo && book == other.book

    /**
     * A null field adds 0, as Kotlin's hashCode of null is 0; with both null the result is 31 * 31
     * * super.hashCode().
     */
    override fun hashCode() = 31 * (31 * super.hashCode() + lastPageBookInfo.hashCode()) + book.hashCode()
}
