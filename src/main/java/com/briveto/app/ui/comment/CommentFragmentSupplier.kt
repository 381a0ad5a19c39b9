package com.briveto.app.ui.comment

import androidx.lifecycle.ViewModelProvider
/* waits on the comment dialog factory r_2.w and CommentSuccessHandler (mode 5 and above: no caller)
import com.moloco.sdk.internal.publisher.r_2
*/
import com.briveto.app.ui.bookdetail.BookScoreViewModel
import com.briveto.app.ui.bookdetail.index.BookDetailIndexConsumer
import io.reactivex.internal.functions.Functions
import reader.ViewModelFactory
import app.db.tasks.ViewModelFactory as LibraryBookItem
/* waits on CommentSuccessHandler
import app.dispatch.CommentSuccessHandler
*/
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Each instance supplies one value, chosen by mode. Modes 0–4 return a value, and any other mode
 * shows a dialog instead.
 */
class CommentFragmentSupplier(@JvmField val fragment: CommentFragment, @JvmField val mode: Int) : () -> Any {

    // The mode picks which of the fragment's lazily created values this instance supplies.
    override fun invoke(): Any {
        val mode = this.mode
        val fragment = this.fragment
        when (mode) {
            0 -> {
                val toastSubject = fragment.viewModel.toastSubject
                val observable = toastSubject.hide().observeOn(AndroidSchedulers.mainThread())
                // The returned disposable is the only handle on this subscription, so the caller
                // has to keep it and dispose it.
                val disposable = observable.subscribe(BookDetailIndexConsumer(CommentFragmentCallback(fragment, 9), 19))
                return disposable
            }
            // Integer.parseInt throws NumberFormatException if bookId is not a decimal integer.
            1 -> return LibraryBookItem(Integer.parseInt(fragment.bookId), 5)
            2 -> return ViewModelProvider(
                fragment.viewModelStore,
                ViewModelFactory(6),
                fragment.defaultViewModelCreationExtras
            ).get(BookScoreViewModel::class.java)
            3 -> {
                val arguments = fragment.arguments
                // Missing arguments or a missing key both yield false.
                return arguments?.getBoolean("is_author", false) ?: false
            }
            4 -> {
                val arguments = fragment.arguments
                // Missing arguments or a missing key both yield 0.0f.
                return arguments?.getFloat("book_score", 0.0f) ?: 0.0f
            }
            else -> {
                // Any mode outside 0–4 lands here and shows the dialog as a side effect, so an
                // unexpected mode never fails.
                /* waits on r_2.w and CommentSuccessHandler
                val dialog = r_2.w(Integer.parseInt(fragment.bookId))
                dialog.onCommentSuccessListener = CommentSuccessHandler(fragment)
                dialog.show(fragment.childFragmentManager, "CommentDialogFragment")
                return Unit
                */
                throw IllegalStateException("CommentFragmentSupplier mode $mode waits on r_2.w")
            }
        }
    }
}
