package com.briveto.app.ui.bookdetail

import com.elritix.data.BookShelfRepository

/** The detail's "add to library": the book goes on the user's shelf (and a signed-in user's cloud shelf). */
fun BookShelfRepository.addToLibrary(bookId: Int) = addToBookshelf(bookId)
