/*
 * Builds a ReaderViewModel from the book id, chapter index and night-mode flag given at
 * construction.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
/**
 * ReaderViewModel 工厂
 */
class ReaderViewModelFactory(
    val bookId: Int,
    val chapterIndex: Int,
    val nightMode: Boolean
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns a new ReaderViewModel, cast unchecked to T.
        return ReaderViewModel(
            bookId,
            chapterIndex,
            nightMode
        ) as T
    }
}
