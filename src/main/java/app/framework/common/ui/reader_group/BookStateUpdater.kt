/*
 * Both kinds emit on bookmarkSubject true only when the book lacks whole subscription and ad-free
 * is off, then return the extension; any nonzero kind first copies book fields onto the owner.
 */
package app.framework.common.ui.reader_group

import app.model.BookAndExtension

class BookStateUpdater(val owner: ReaderViewModel, val kind: Int) : (BookAndExtension, Boolean, Boolean) -> Any? {
    override fun invoke(p1: BookAndExtension, p2: Boolean, p3: Boolean): Any? = when (kind) {
        0 -> {
            val b = p1.book
            owner.bookmarkSubject.onNext(!b.wholeSubscribe && !owner.isAdFreeActive())
            p1.extension
        }
        else -> {
            val b = p1.book
            owner.bookmarkSubject.onNext(!b.wholeSubscribe && !owner.isAdFreeActive())
            owner.convertMode = b.sectionId
            owner.authorId = b.authorId
            // readPercent takes the book's score value.
            owner.readPercent = b.score
            p1.extension
        }
    }
}
