/*
 * Applies a dialog result to one shelf item's book: index 0 or 1 casts it to a folder name and
 * moves the book, passing true or false, and any other index casts it to a Boolean and removes the
 * book.
 */
package com.briveto.app.ui.library

import app.model.ExtendBookShelf

class LibraryFolderCallback(
	private val fragment: LibraryFragment,
	private val target: ExtendBookShelf,
	private val index: Int
) : Function1<Any?, Unit> {
	override fun invoke(value: Any?) {
		when (index) {
			0 -> {
				fragment.viewModel.moveBooksToFolder(value as String, setOf(target.bookShelf.bookId), true)
			}

			1 -> {
				fragment.viewModel.moveBooksToFolder(value as String, setOf(target.bookShelf.bookId), false)
			}

			else -> {
				val checked = value as Boolean
				fragment.viewModel.removeBooks(setOf(target.bookShelf.bookId), checked)
			}
		}
	}
}
