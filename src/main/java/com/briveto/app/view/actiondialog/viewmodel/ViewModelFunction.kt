/*
 * Runs callbacks bound to one ActionTypeSixViewModel, chosen by case index. Case 0 handles a
 * failed add, 1 starts a batch book load for the given ids, and any other index publishes shelf
 * book ids.
 */
package com.briveto.app.view.actiondialog.viewmodel

import androidx.fragment.app.u0_2
import app.model.ExtendBookShelf

class ViewModelFunction(private val viewModel: ActionTypeSixViewModel, private val caseIndex: Int) : (Any?)->Any? {
    override operator fun invoke(p1: Any?): Any? = when(caseIndex) {
		0-> {
        			p1 as Throwable
        			if (u0_2.b(p1, p1) == -3) viewModel.stateSubject.onNext(true)
        			Unit
        		}
		1-> {
        			p1 as List<Int>
        			viewModel.bookRepository.getBookBatch(p1.toIntArray(), true)
        		}
		else-> {
        			p1 as List<ExtendBookShelf>
        			// Takes each shelf entry's bookId, so shelves for books 4 and 8 emit [4, 8].
        			viewModel.booksSubject.onNext(p1.map { it.bookShelf }.map { it.bookId })
        		}
}
}
