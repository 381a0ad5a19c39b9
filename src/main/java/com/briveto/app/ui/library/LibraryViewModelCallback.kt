package com.briveto.app.ui.library

import androidx.fragment.app.u0_2

class LibraryViewModelCallback(val viewModel: LibraryBooksViewModel, val caseId: Int) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        when (caseId) {
            0 -> {
                val error = it as Throwable
                // Only an error code of -3 marks failure. Other errors are ignored.
                if (u0_2.b(error, error) == -3) {
                    viewModel.failureSubject.onNext(true)
                }

                return Unit
            }
            1 -> viewModel.booksSubject.onNext(it as List<*>)
            else -> return viewModel.bookRepository.updateShelf(
                (it as List<*>).toSet(),
                true
            )
        }

        return Unit
    }
}
