/*
 * Builds the same-author view model with a fresh search repository and the book id and flag it was
 * given.
 */
package app.ui.sameauthor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core2.AppGlobals

@Suppress("UNCHECKED_CAST")
class SearchViewModelFactory(private val bookId: Int, private val isGetCurrentBook: Int) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that cannot take a SearchBookViewModel is rejected with
        // IllegalArgumentException.
        return if (modelClass.isAssignableFrom(SearchBookViewModel::class.java)) SearchBookViewModel(
            AppGlobals.createSearchRepository(),
            bookId,
            isGetCurrentBook
        ) as T
        else throw IllegalArgumentException("Unknown ViewModel class")
    }
}
