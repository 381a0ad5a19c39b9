/*
 * Routes each result the read-end fragment receives to a UI or controller action, chosen by the
 * type fixed at construction. Each instance is invoked with an untyped value that its branch casts
 * to what it expects, so a value of the wrong type throws ClassCastException. Most branches unwrap
 * a ComponentResource and act on its state: success data goes to fragment.controller() or opens a
 * dialog, errors become toasts, and other states are ignored. Branches rely on lazies held by the
 * fragment (recommendLazy, endPageLazy, scoreViewModelLazy) and on fragment.binding being a
 * BookEndPage.
 */
package com.briveto.app.ui.reader.end

import android.os.Bundle
import android.view.View
import app.state.ComponentResource
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import com.briveto.app.ui.reader.ReaderActivity
import app.ui.endrate.EndRateDialogFragment
/* waits on tracking.getViewModel (exists nowhere)
import tracking.getViewModel
*/
import util.ToastUtils
import app.model.Book
import app.model.EndPageBook
import app.model.LastPageBookInfo
import app.model.Score
import app.model.ShareInfo
import app.binding.BookEndPage
import ui.dialog.LoadingDialog
import com.briveto.app.ui.bookdetail.BookScoreViewModel
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.home.ItemSensorData
import com.xm.analytics.AnalyticsTracker
import com.obvevel.app.R

/**
 * The type selects the branch in invoke; EndPageProvider builds one with type 5 as the
 * controller's bottomVisibleListener, so that instance receives Booleans.
 */
class EndPageCallback(val fragment: ReadEndFragment, val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (type) {
            //开始阅读
            0 -> fragment.controller().endPageBookId?.let {
                // Runs only when endPageBookId is non-null; a missing continue chapter id falls
                // back to 0, and "reader_end" is passed as the last argument.
                ReaderActivity.start(
                    fragment.requireContext(), it,
                    fragment.controller().endPageBookContinueChapterId ?: 0, "reader_end"
                )
            }
            //更新末页书籍信息
            1 -> fragment.controller().setLastPageBookInfo(it as LastPageBookInfo)
            //该数据类型不会被创建，收到任何值都会抛出异常
            2 -> {
                fragment.controller()
                if (it == null) throw NullPointerException()
                throw ClassCastException()
            }

            //获取本书推荐
            3 -> {
                val recommendLazy = fragment.recommendLazy
                with(it as ComponentResource<*>) {
                    when (state) {
                        // Null data skips the whole block. mapIndexed is used only for its side
                        // effect: it marks index 0 checked and clears every other book, so three
                        // books end up checked as true, false, false.
                        SuccessState -> (data as List<EndPageBook>?)?.let { list ->
                            list.mapIndexed { index, book -> book.checked = index == 0 }
                            fragment.controller().setRecommend(list)
                            //选中第一项
                            val defRecommend = list[0]
                            // list[0] requires a non-empty list; the first book becomes the
                            // controller's current end-page book, matching the checked flag set
                            // above.
                            fragment.controller().setEndPageBook(defRecommend)
                            // The cast requires recommendLazy to yield a HomeExposureViewModel;
                            // both exposure reports use index 0 because they describe the default
                            // book picked above.
                            val recommendViewModel = recommendLazy.value as HomeExposureViewModel
                            //上报曝光
                            recommendViewModel.updateSensorExposure(
                                true, "reader_end", ItemSensorData(
                                    bookId = list[0].bookId.toString(),
                                    indexInGroup = 0, indexInPage = 0, recommendId = "10001"
                                )
                            )
                            recommendViewModel.updateRecommendExposure(
                                0,
                                "10001",
                                "reader_end",
                                true
                            )
                        }
                        // With no recommendations the read-now button is hidden, the same as on
                        // error.
                        EmptyState -> (fragment.binding as BookEndPage).readNow.visibility = View.GONE
                        is ErrorState -> {
                            (fragment.binding as BookEndPage).readNow.visibility = View.GONE
                            ToastUtils.show(
                                fragment.requireContext(),
                                android.support.v4.media.session.b_2.Y(
                                    fragment.requireContext(), state.code, state.message
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }

            //分享
            4 ->with(it as ComponentResource<*>){
                // endPageLazy must yield a LoadingDialog; it is shown while loading and dismissed
                // on both success and error, so either terminal state closes it.
                val loadingDialog = fragment.endPageLazy
                when(state) {
                    is LoadingState -> (loadingDialog.value as LoadingDialog).show()
                    is SuccessState -> {
                        (loadingDialog.value as LoadingDialog).dismiss()
                        (data as ShareInfo?)?.apply {
                            // The share info's title, content, image and link are passed on with
                            // the context; null share data skips this, but the dialog has already
                            // been dismissed.
                            com.google.firebase.b_2.c0(
                                fragment.requireContext(), title, content, img, link
                            )
                            /* waits on tracking.getViewModel (exists nowhere)
                            getViewModel()
                            fragment.bookId.toString()
                            AnalyticsTracker.trackPopupClick("book", "other")
                            */
                        }
                    }
                    is ErrorState -> {
                        (loadingDialog.value as LoadingDialog).dismiss()
                        ToastUtils.show(
                            fragment.requireContext(),
                            android.support.v4.media.session.b_2.Y(
                                fragment.requireContext(), state.code, state.message
                            )
                        )
                    }
                    else -> {}
                }
            }
            //立即阅读按钮显隐
            5 -> (fragment.binding as BookEndPage).readNow.visibility = if (it as Boolean) View.VISIBLE else View.GONE
            //获取书籍信息
            6 -> (fragment.binding as BookEndPage).apply {
                // The bare cast also smart-casts it to Book for the rest of the block.
                it as Book
                toolbar.title = it.name
                // Content is shown before the controller gets the book, then the score is
                // requested with fragment.maxItems(), the same value the rating dialog later
                // receives as book_id.
                fragment.statusHelper.showContent()
                //绑定控制器
                fragment.controller().setBook(it)
                //获取评分
                (fragment.scoreViewModelLazy.value as BookScoreViewModel).loadScore(fragment.maxItems())
            }

            //点赞
            7 ->(it as ComponentResource<*>).let {
                // Success shows the like-success string; loading and any other state do nothing.
                when (it.state) {
                    SuccessState -> ToastUtils.show(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.like_success)
                    )
                    is ErrorState -> ToastUtils.show(
                        fragment.requireContext(),
                        android.support.v4.media.session.b_2.Y(
                            fragment.requireContext(), it.state.code, it.state.message
                        )
                    )
                    else -> {}
                }
            }
            // On success only the controller's prizeSuccess() is called; errors become a toast,
            // and other states are ignored.
            8 -> (it as ComponentResource<*>).apply {
                when(state){
                    is SuccessState -> fragment.controller().prizeSuccess()
                    is ErrorState -> ToastUtils.show(
                        fragment.requireContext(),
                        android.support.v4.media.session.b_2.Y(
                            fragment.requireContext(), state.code, state.message
                        )
                    )
                    else -> {}
                }
            }

            else -> (it as ComponentResource<*>).let {
                // Reached for any type other than 0 to 8. On success the data must be a non-null
                // Score, since the !! throws on null; isScore false shows the rating dialog, true
                // shows nothing.
                if (it.state == SuccessState) {
                    (it.data!! as Score).let { score ->
                        if (score.isScore.not())
                            EndRateDialogFragment().apply {
                                arguments = Bundle().apply {
                                    // The dialog is shown through parentFragmentManager rather
                                    // than this fragment's child manager, with no tag.
                                    putInt("book_id", fragment.maxItems())
                                }
                            }.show(fragment.parentFragmentManager, null)
                    }
                }
            }
        }
    }
}
