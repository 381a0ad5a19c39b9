/*
 * Serves as a book callback whose meaning depends on type and on what the caller is. Types 0, 1
 * and 2 expect a BookInfoDialogFragment caller and open the book detail, index or reader screen,
 * then return Unit. Any other type expects an ExtendBookShelf caller and returns a Boolean that is
 * true when both books share a folder name, so it can act as a filter predicate.
 */
package com.briveto.app.ui.library

import app.model.ExtendBookShelf
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.briveto.app.ui.bookdetail.index.BookIndexActivity
import com.briveto.app.ui.reader.ReaderActivity

class LibraryItemAction(
    caller: Any,
    type: Int
) : Function1<ExtendBookShelf, Any> {

    val type = type
    val caller = caller

    override fun invoke(book: ExtendBookShelf): Any {
        // If the caller does not match what the type expects, the cast throws ClassCastException.
        when (type) {
            0 -> (caller as BookInfoDialogFragment).run {
                BookDetailActivity.start(
                    requireContext(),
                    book.bookShelf.bookId.toString(),
                    0
                )
            }

            1 -> (caller as BookInfoDialogFragment).run {
                BookIndexActivity.start(
                    requireContext(),
                    book.bookShelf.bookId.toString()
                )
            }

            2 -> (caller as BookInfoDialogFragment).run {
                ReaderActivity.start(
                    requireContext(),
                    book.bookShelf.bookId,
                    source = "library"
                )
            }

            else -> return book.bookShelf.folderName == (caller as ExtendBookShelf).bookShelf.folderName
        }
        return Unit
    }
}
