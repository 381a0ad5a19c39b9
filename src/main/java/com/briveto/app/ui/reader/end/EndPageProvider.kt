/*
 * Supplies values for the read-end fragment's lazies, one provider per type. View model types are
 * built through ViewModelProvider with the fragment as owner, so repeated calls return the same
 * instance while the fragment lives. The controller and loading dialog types build a new object on
 * each call.
 */
package com.briveto.app.ui.reader.end

import androidx.lifecycle.ViewModelProvider
import factory.RepositoryViewModelFactory
import app.event.AppUtils
import viewmodel.ReaderViewModelFactory
import ui.dialog.LoadingDialog
import com.briveto.app.ui.bookdetail.BookScoreViewModel
import com.briveto.app.ui.home.HomeExposureViewModel
import com.obvevel.app.R

class EndPageProvider(val fragment: ReadEndFragment, val type: Int) :
    Function0<Any> {

    override fun invoke(): Any = when (type) {
        0 -> ViewModelProvider(
            fragment, RepositoryViewModelFactory(fragment.maxItems(), 10)
        )[EndViewModel::class.java]
        //书籍id
        1 -> fragment.arguments?.getInt("book_id") ?: 0
        //书籍评分视图模型
        2 -> ViewModelProvider(
            fragment,
            ReaderViewModelFactory(6)
        )[BookScoreViewModel::class.java]

        3 -> ViewModelProvider(
            fragment,
            ReaderViewModelFactory(10)
        )[HomeExposureViewModel::class.java]

        // The controller's bottom-visibility changes go to an EndPageCallback of type 5, which
        // shows or hides the read-now button.
        4 -> EndController().apply {
            bottomVisibleListener = EndPageCallback(fragment, 5)

        }
        5 -> LoadingDialog(fragment.requireContext()).apply { setMessage(fragment.getString(R.string.loading_message)) }
        // Type 6 and any type not matched above show a gift fragment at once as a side effect and
        // return Unit; they differ only in the second argument, 24 or 16.
        6 -> {
            AppUtils.newGiftFragment(fragment.maxItems(), 24, "reader_end")
                .apply {
                    setOnSendGiftSuccessListener(fragment)
                    show(fragment.childFragmentManager, null)
                }
            Unit
        }
        else -> {
            AppUtils.newGiftFragment(fragment.maxItems(), 16, "reader_end")
                .apply {
                    setOnSendGiftSuccessListener(fragment)
                    show(fragment.childFragmentManager, null)
                }
            Unit
        }

    }
}
