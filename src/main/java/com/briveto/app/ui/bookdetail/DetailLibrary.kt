package com.briveto.app.ui.bookdetail

import com.elritix.data.BookShelfRepository

/** The detail's "add to library": the book goes on the user's shelf (and a signed-in user's cloud shelf). */
fun BookShelfRepository.addToLibrary(bookId: Int) = addToBookshelf(bookId)

// The fragment's view models and lists under the getter names its callbacks call them by.
fun BookDetailFragment.getDetailViewModel() = detailViewModel
fun BookDetailFragment.getComments() = comments
fun BookDetailFragment.getBookDataViewModel() = bookDataViewModel

/** The add-to-library button, under the name the add result's callback sets its icon by. */
val app.binding.BookDetailPage.libraryIcon get() = bookDetailAdd
