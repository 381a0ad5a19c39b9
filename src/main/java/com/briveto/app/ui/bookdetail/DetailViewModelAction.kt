package com.briveto.app.ui.bookdetail

import io.reactivex.functions.Action

/**
 * The add-to-library button's actions on the detail view model: 0 takes a book that is on the shelf off it again,
 * 2 reports a book put on the shelf (true on messageEvent, the same stream that reports a full shelf as false).
 * 1 follows a removal: the shelf's own stream (bookFav) shows the change, so nothing more is sent.
 */
class DetailViewModelAction(val viewModel: BookDetailViewModel2, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> viewModel.libraryRepository.removeFromShelf(viewModel.bookId).blockingAwait()
            2 -> viewModel.notFoundSubject.onNext(true)
        }
    }
}
