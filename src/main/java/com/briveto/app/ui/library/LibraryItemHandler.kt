package com.briveto.app.ui.library

import androidx.compose.runtime.r1_2
import app.model.ExtendBookShelf
import util.ToastUtils
import com.obvevel.app.R
import com.briveto.app.launchLoginIfNeeded

/**
 * Type 0 asks to confirm deletion. Any other type moves the book, but only behind the login check.
 */
class LibraryItemHandler(
    val fragment: LibraryFragment,
    val hostFragment: BookInfoDialogFragment,
    val type: Int
) : Function1<ExtendBookShelf, Unit> {

    override fun invoke(book: ExtendBookShelf) {
        when (type) {
            0 -> {
                fragment.run {
                    (fragment.dividerLazy.value as DeleteLibraryDialog).also { dialog ->
                        dialog.onConfirm =
                            LibraryFolderCallback(fragment, book, 2)
                    }.showWithHint(
                        fragment.childFragmentManager,
                        hostFragment.getString(R.string.dialog_book_info_delete_dialog_hint)
                    )
                }
            }

            else -> {
                // While a folder is open, the move is refused with a toast and the login check is
                // never reached.
                if (fragment.isFolderOpen) {
                    hostFragment.run {
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.library_book_migration_full)
                        )
                    }
                    return
                }
                fragment.launchLoginIfNeeded(
                    direction = "library",
                    block = r1_2(16, book, fragment)
                )
            }
        }
    }
}
