/*
 * Acts on a book chosen in the book info dialog, with the action picked by type. Type 0 sets the
 * shared dialog's confirm callback to run LibraryFolderCallback type 2 for this book, then shows
 * it. Any other type either shows a toast while a folder is open or runs LibraryFolderCallback
 * type 1 through launchLoginIfNeeded.
 */
package com.briveto.app.ui.library

import app.model.ExtendBookShelf
import util.ToastUtils
import com.obvevel.app.R

class LibraryItemHandler(
    val fragment: LibraryFragment,
    val hostFragment: BookInfoDialogFragment,
    val type: Int
) : Function1<ExtendBookShelf, Unit> {

    override fun invoke(book: ExtendBookShelf) {
        when (type) {
            0 -> {
                fragment.run {
                    // onConfirm is set before show, so the dialog's callback uses the current book
                    // and not one set by an earlier call.
                    fragment.sharedPool.also { dialog ->
                        dialog.onConfirm =
                            { LibraryFolderCallback(fragment, book, 2).invoke(it) }
                    }.show(
                        fragment.childFragmentManager,
                        hostFragment.getString(R.string.dialog_book_info_delete_dialog_hint)
                    )
                }
            }

            else -> {
                // With a folder open, the move is refused: a toast is shown and no callback runs.
                if (fragment.isFolderOpen) {
                    hostFragment.run {
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.library_book_migration_full)
                        )
                    }
                    return
                }
                // Moving out of the folder: the book goes back to the shelf's top level.
                fragment.launchLoginIfNeeded(
                    sourcePage = "library",
                    starter = { LibraryFolderCallback(fragment, book, 1).invoke("") }
                )
            }
        }
    }
}
