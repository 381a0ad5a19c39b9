/*
 * Handles the book detail screen's callbacks, choosing the reaction by a fixed callbackId. Each
 * instance takes one kind of value, such as a request's ComponentResource, a comment, a WorkInfo
 * or a Boolean, and acts on the fragment. Most request branches share one pattern: SuccessState
 * updates the controller, the comment list or a dialog, and ErrorState toasts the b_2.Y result.
 * Loading states show or dismiss the bookDataViewModel indicator. Some branches create more
 * BookDetailCallback or BookDetailTask instances and give them to dialogs, so ids 20, 22, 23, 16,
 * 15 and 21 form chained flows. Any id without its own branch falls through to the reply-guide
 * case.
 */
package com.briveto.app.ui.bookdetail

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.work.WorkInfo
/* waits on the tort dialog's dismiss listener below (WelvaNoStringHandler is built)
import app.framework.common.ui.reader_group.WelvaNoStringHandler
*/
import app.binding.BookDetailPage
import com.obvevel.app.R
import com.briveto.app.requireLogin
import com.briveto.app.ui.comment.ReplyTipsDialogFragment
import com.xm.analytics.SensorsEvents
import app.comment.Comment
import com.briveto.app.ui.reader.ReaderActivity
import app.core2.AppGlobals
import app.ui.exchange.ExchangeDialog
import di.ExchangeData
import app.model.ComplaintChapter
import app.model.BookInfo
import app.model.FreeChapterDownload
import app.model.Message2
import app.model.NewBook
import app.model.RewardTopThree
import app.model.Score
import app.model.ShareInfo
import app.support.ObservableHelpers
import app.share.ShareDialogFragment
import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadingState2
import app.state.LoadingState
import app.state.SuccessState
import util.ToastUtils
/* waits on ShareTracker
import tracking.ShareTracker
*/
import app.util4.AppUtils
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class BookDetailCallback(val fragment: BookDetailFragment, val callbackId: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (callbackId) {
            // Opens the reader for the "details" source, with 0 as the third argument. A bookId
            // that is not an integer becomes 0, so "42" opens book 42 and "abc" opens book 0.
            0 -> {
                val context = fragment.requireContext()
                val bookId = fragment.bookId.toIntOrNull()
                ReaderActivity.start(
                        context,
                        bookId ?: 0,
                        0,
                        "details"
                )
            }
            // Shows the reply dialog for this comment and logs the view. Unlike case 0, toInt here
            // throws NumberFormatException when bookId is not numeric.
            1 -> {
                val comment = value as Comment
                ObservableHelpers.commonFactory(
                    fragment.bookId.toInt(), comment.commentId,
                    "comment_details", fragment.getDetailViewModel().isAuthor()
                ).show(fragment.childFragmentManager, "CommentListDetailDialog")
                SensorsEvents.trackViewReplyComments(comment.commentId.toString(), fragment.bookId, null, null, "details")
            }
            // The Triple's third element must be a Message2. On success with data, the comments
            // reload and that message's desc is toasted; success with null data does nothing. On
            // ErrorState, the b_2.Y result built from the error's code and message is toasted.
            2 -> {
                val resource = value as ComponentResource<*>
                val state = resource.state
                val data = resource.data as Triple<*, *, *>?
                if (state is SuccessState) {
                    if (data != null) {
                        fragment.getDetailViewModel().loadComments()
                        ToastUtils.show(fragment.requireContext(), (data.third as Message2).desc)
                    }
                } else if (state is ErrorState) {
                    val context = fragment.requireContext()
                    val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                    ToastUtils.show(fragment.context, message)
                }
            }
            // Toasts the Message2 desc on success or the b_2.Y result on error; any other state,
            // such as loading, is ignored.
            3 -> {
                val resource = value as ComponentResource<*>
                val state = resource.state
                if (state is SuccessState) {
                    val context = fragment.requireContext()
                    val data = resource.data as Message2?
                    ToastUtils.show(context, data?.desc)
                } else if (state is ErrorState) {
                    val context = fragment.requireContext()
                    val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                    ToastUtils.show(fragment.context, message)
                }
            }
            // Same pattern as case 3, but the success data is a ComplaintChapter.
            4 -> {
                val resource = value as ComponentResource<*>
                val state = resource.state
                if (state is SuccessState) {
                    val context = fragment.requireContext()
                    val data = resource.data as ComplaintChapter?
                    ToastUtils.show(context, data?.desc)
                } else if (state is ErrorState) {
                    val context = fragment.requireContext()
                    val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                    ToastUtils.show(fragment.context, message)
                }
            }
            // The Pair holds a comment's list position and its new value. That slot is replaced by
            // a copy, and the whole list is sent to the controller again. A position outside the
            // list throws.
            5 -> {
                val resource = value as ComponentResource<*>?
                val state = resource!!.state
                val data = resource.data as Pair<*, *>?
                if (state is SuccessState) {
                    if (data != null) {
                        val position = (data.first as Number).toInt()
                        val comment = data.second as Comment
                        fragment.getComments()[position] = comment.copy()
                        fragment.controller.setComments(fragment.getComments())
                    }
                } else if (state is ErrorState) {
                    val context = fragment.requireContext()
                    val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                    ToastUtils.show(fragment.context, message)
                }
            }
            // Marks a comment checked without changing the incoming object. For example, (3, c)
            // puts a copy of c with checked = true into slot 3, and the list is then sent to the
            // controller again.
            6 -> {
                val pair = value as Pair<*, *>
                val position = (pair.component1() as Number).toInt()
                val comment = pair.component2() as Comment
                val comments = fragment.getComments()
                val updated = comment.copy()
                updated.checked = true
                comments[position] = updated
                fragment.controller.setComments(fragment.getComments())
            }
            // LoadingState2 shows the progress indicator, and success or error dismisses it. On
            // success with ShareInfo, the share dialog gets the title, content, image and link as
            // its arguments bundle, and a book share is tracked. Null data only closes the
            // indicator.
            7 -> {
                val resource = value as ComponentResource<*>?
                val state = resource!!.state
                if (state is LoadingState2) {
                    fragment.getBookDataViewModel().show()
                } else if (state is SuccessState) {
                    fragment.bookDataViewModel.dismiss()
                    val data = resource.data as ShareInfo?
                    if (data != null) {
                        val shareDialog = ShareDialogFragment().apply {
                            arguments = bundleOf(
                                "title" to data.title,
                                "des" to data.content,
                                "img_url" to data.img,
                                "link" to data.link
                            )
                        }
                        shareDialog.show(fragment.childFragmentManager, "ShareDialogFragment")
/* waits on ShareTracker
                        ShareTracker.onShareOpened()
*/
                        SensorsEvents.trackShare("book", "other")
                    }
                } else if (state is ErrorState) {
                    fragment.bookDataViewModel.dismiss()
                    val context = fragment.requireContext()
                    val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                    ToastUtils.show(fragment.context, message)
                }
            }
            // A null value throws at the !! before the controller is touched.
            8 -> {
                val topFans = value as RewardTopThree?
                fragment.controller.setTopFans(topFans!!)
            }
            // On success, the Triple's first element is the index of the comment to remove from
            // the controller; its other two elements are not read.
            9 -> {
                val resource = value as ComponentResource<*>?
                val state = resource!!.state
                val data = resource.data as Triple<*, *, *>?
                if (state is SuccessState) {
                    if (data != null) {
                        fragment.controller.removeCommentAt((data.first as Number).toInt())
                    }
                } else if (state is ErrorState) {
                    val context = fragment.requireContext()
                    val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                    ToastUtils.show(fragment.context, message)
                }
            }
            10 -> {
                val bookExtension = value as NewBook?
                fragment.controller.setBookExtension(bookExtension!!)
            }
            // Acts by library state. If the book is already in the library, DetailViewModelAction
            // kind 0 runs on the io scheduler and kind 1 runs when it completes. Otherwise,
            // addToLibrary runs on io: errors go to DetailConsumer kind 13, which wraps
            // DetailViewModelCallback kind 12, and completion goes to DetailViewModelAction kind
            // 2. Every subscription is added to the view model's disposables.
            11 -> {
                if (fragment.inLibrary) {
                    val viewModel = fragment.getDetailViewModel()
                    val action = DetailViewModelAction(viewModel, 0)
                    val disposable = Completable.fromAction(action)
                        .subscribeOn(Schedulers.io()).doOnComplete(DetailViewModelAction(viewModel, 1)).subscribe()
                    viewModel.disposables.add(disposable)
                } else {
                    val viewModel = fragment.getDetailViewModel()
                    val request = viewModel.libraryRepository.addToLibrary(viewModel.bookId).subscribeOn(Schedulers.io())
                    val callback = DetailViewModelCallback(viewModel, 12)
                    val disposable = request.doOnError(DetailConsumer(callback, 13)).doOnComplete(DetailViewModelAction(viewModel, 2)).subscribe()
                    viewModel.disposables.add(disposable)
                    // The add-to-library event is tracked right after subscribing, before the
                    // request has finished. A null book sends the status string "null".
                    val bookId = fragment.bookId
                    val book = fragment.book
                    SensorsEvents.trackAddToLibrary(bookId, (book?.status).toString(), "1", true)
                }
            }
            // Only an exact SuccessState with a non-null Score updates the user's score; errors
            // and loading are ignored.
            12 -> {
                val resource = value as ComponentResource<*>
                if (resource.state == SuccessState) {
                    val data = resource.data as Score?
                    if (data != null) {
                        fragment.controller.setUserScoreInfo(data)
                    }
                }
            }
            // True means the book was added: the icon changes and inLibrary is set, so the next
            // case 11 takes its first branch, then a toast confirms. False toasts that the library
            // is full.
            13 -> {
                if (value as Boolean) {
                    val binding = fragment.binding
                    (binding!! as BookDetailPage).libraryIcon.setImageResource(R.drawable.ic_book_detail_in_library)
                    fragment.inLibrary = true
                    ToastUtils.show(fragment.context, fragment.getString(R.string.added_to_library))
                } else {
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.library_book_full))
                }
            }
            // On success, the comments refresh for the numeric book id, or for 0 when bookId is
            // not a number.
            14 -> {
                if ((value as ComponentResource<*>).state == SuccessState) {
                    fragment.commentViewModel.refresh(fragment.bookId.toIntOrNull() ?: 0)
                }
            }
            // Runs BookDetailTask kind 10 through requireLogin with request code 666.
            17 -> {
                fragment.requireLogin(666, action = BookDetailTask(fragment, 10))
            }
            // Toasts only when the work SUCCEEDED; null and every other WorkInfo state are
            // ignored.
            18 -> {
                val workInfo = value as WorkInfo?
                if (workInfo != null && workInfo.state == WorkInfo.State.SUCCEEDED) {
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.reader_download_complete))
                }
            }
            // Starts a free-chapter download after a series of checks, in this order: an active
            // connection, a non-null range, the range not yet downloaded, an empty pending queue,
            // and then whether free downloads are allowed. If none of these ends the branch, the
            // exchange dialog offers the range's price against the user's coins, using 0 for a
            // missing user, coin count or price.
            20 -> {
                val downloadViewModelDelegate = fragment.downloadViewModelDelegate
                // Stored on the fragment before the network check, so the value is replaced even
                // when the branch ends in a toast.
                fragment.downloadRange = value as FreeChapterDownload?

                val systemService =
                    fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo: NetworkInfo? = systemService.activeNetworkInfo

                if (networkInfo != null && networkInfo.isConnected) {
                    if (fragment.downloadRange == null) {
                        ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.exchange_data_load_fail))
                    } else {
                        val downloadViewModel = downloadViewModelDelegate.value
                        val chapterNum = fragment.downloadRange!!.chapterNum
                        if (downloadViewModel.isRangeDownloaded(chapterNum, fragment.downloadRange!!.chapterId)) {
                            ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.download_task_downloaded))
                        } else if (!downloadViewModelDelegate.value.pendingQueue.isEmpty()) {
                            ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.download_task_downloading))
                        } else if (AppGlobals.canDownloadFree()) {
                            fragment.downloadBook()
                        } else if (fragment.downloadRange != null) {
                            val points = AppGlobals.currentUser()?.coin ?: 0
                            val download = fragment.downloadRange
                            val price = download?.price ?: 0
                            val chapter = download?.chapterNum
                            val vip = AppGlobals.currentUser()?.vipState ?: false
                            val exchangeData = ExchangeData(points, price, chapter, null, "download", vip, 1)
                            val exchangeDialog = ExchangeDialog()
                            exchangeDialog.setExchangeData(exchangeData)
                            // Kept on the fragment so case 16 can close the dialog after a
                            // successful exchange. Purchase goes to case 22, exchange to case 23,
                            // and close to BookDetailTask kind 14.
                            fragment.rewardDialog = exchangeDialog
                            exchangeDialog.onPurchaseCallback = BookDetailCallback(fragment, 22)
                            exchangeDialog.onCloseCallback = BookDetailTask(fragment, 14) as () -> Unit
                            exchangeDialog.onExchangeCallback = BookDetailCallback(fragment, 23)
                            exchangeDialog.show(fragment.childFragmentManager, "ExchangeDialog")
                        }
                    }
                } else {
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.no_network))
                }
            }
            // The report dialog opens only for a successful, non-empty list. A null or empty list
            // does nothing, and an error toasts the b_2.Y result.
            15 -> {
                val resource = value as ComponentResource<*>?
                val state = resource!!.state
                val torts = resource.data as List<*>?
                if (state is SuccessState) {
                    if (torts != null && !torts.isEmpty()) {
                        val tortDialog = InfringementReportDialogFragment()
                        tortDialog.reportItems = torts as List<BookInfo>
                        // A reason chosen in its report dialog comes back as callback 21, which sends
                        // the book's report with it.
                        tortDialog.reasonCallback = BookDetailCallback(fragment, 21)
                        /* waits on WelvaNoStringHandler kind 1 (ReportSubmitter) and the tort dialog's dismissListener (exist nowhere)
                        tortDialog.dismissListener = WelvaNoStringHandler(tortDialog, 1)
                        */
                        tortDialog.show(fragment.childFragmentManager, null)
                    }
                } else if (state is ErrorState) {
                    val context = fragment.requireContext()
                    val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                    ToastUtils.show(fragment.context, message)
                }
            }
            21 -> {
                fragment.report(value as String)
            }
            16 -> {
                val resource = value as ComponentResource<*>?
                val state = resource!!.state
                // Success and error both dismiss the indicator that LoadingState showed.
                if (state == SuccessState) {
                    fragment.bookDataViewModel.dismiss()
                    ToastUtils.show(
                        fragment.requireContext(),
                        fragment.getString(R.string.exchange_exchange_success_toast)
                    )
                    // After a successful exchange, the download starts at once and the exchange
                    // dialog stored in case 20 closes; a null rewardDialog is skipped.
                    fragment.downloadBook()
                    fragment.rewardDialog?.dismiss()
                } else if (state is ErrorState) {
                    fragment.bookDataViewModel.dismiss()
                    val context = fragment.requireContext()
                    val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                    ToastUtils.show(fragment.requireContext(), message)
                } else if (state == LoadingState) {
                    fragment.bookDataViewModel.show()
                }
            }
/* waits on the download of a chosen batch (19: DownloadViewModel.startDownload(bookId, batch) exists nowhere; nothing calls kind 19)
            19 -> {
                fragment.getDownloadViewModel().startDownload(fragment.bookId.toInt(), value as String)
            }
*/
            22 -> {
                // Reached from the exchange dialog's purchase callback: it tracks the entry, then
                // opens the rewards screen.
                SensorsEvents.trackExchangeEntry(
                    "details",
                    fragment.bookId,
                    null,
                    null,
                    "download"
                )
                val context = fragment.requireContext()
                fragment.startActivity(AppUtils.rewardsIntent(context))
            }
            23 -> {
                // Reached from the exchange dialog's exchange callback. This branch only calls
                // consumeVoucher and handles no result itself.
                fragment.exchangeViewModel.value.consumeVoucher(
                    1,
                    "download"
                )
            }
            else -> {
                // The reply guide is shown only once
                if (value as Boolean && !fragment.getDetailViewModel().settingsRepository.coreStore.preferences.getBoolean(
                        "book_detail_comment_reply_guide", false
                    )
                ) {
                    // The flag is written before the dialog shows, so the guide never appears
                    // twice even if it is dismissed at once. A false value or a set flag skips it.
                    // Any unmatched id lands here and must pass a Boolean, or the cast throws.
                    val guide: DialogFragment = ReplyTipsDialogFragment()
                    fragment.getDetailViewModel().settingsRepository.coreStore.preferences
                        .putBoolean("book_detail_comment_reply_guide", true)
                    guide.show(fragment.childFragmentManager, "CommentReplyGuideFragment")
                }
            }
        }
    }
}
