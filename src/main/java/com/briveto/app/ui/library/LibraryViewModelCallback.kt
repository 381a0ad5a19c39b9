package com.briveto.app.ui.library

import util.ToastUtils

/**
 * Callback for LibraryViewModel2, chosen by caseId: case 0 signals subject when an error parses to
 * code -3, case 1 forwards a list to eventSubject, and other cases pass the list's ids to addBooks
 * and return its result.
 */
class LibraryViewModelCallback(val viewModel: LibraryViewModel2, val caseId: Int) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        when (caseId) {
            0 -> {
                val error = it as Throwable
                // Any other error code is ignored, and the call returns Unit.
                if (ToastUtils.parseError(error).code == -3) {
                    viewModel.subject.onNext(true)
                }

                return Unit
            }
            1 -> viewModel.eventSubject.onNext(it as List<*>)
            else -> return viewModel.bookShelfRepository.addBooks(
                (it as List<*>).map { id -> id as Int }
            )
        }

        return Unit
    }
}
