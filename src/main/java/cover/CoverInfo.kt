package cover

import app.model.Book

/** What a book's cover page shows: the book, its place in the reading sequence and the night flag. */
class CoverInfo(val book: Book, val sequence: Int, val nightMode: Boolean)
