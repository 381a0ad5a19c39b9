package app.framework.common.ui.reader_group

import app.api2.ApiService
import com.briveto.app.ui.bookdetail.BookDetailFragment
import com.briveto.app.ui.comment.CommentFragment
/* waits on the reader's bookmark task (ReaderTask) and the local data source (kinds 0, else)
import com.briveto.app.ui.comment.dialog.CommentPanelFragment
*/
import com.briveto.app.ui.comment.dialog.CommentDetailDialog as CommentDialogFragment
import com.briveto.app.ui.comment.dialog.CommentListDialogFragment as CommentPanelFragment
import com.briveto.app.ui.comment.dialog.ReportDialogFragment
import com.elritix.data.WelfareRepository
/* waits on the local data source (kind else)
import com.elritix.data.LocalDataRepository
*/
import com.elritix.data.network.model.ActOperationListModel
/* waits on the reader's bookmark task and the local data source (kinds 0, else)
import app.model.Bookmark
import storage.AppDatabaseProvider
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
*/

/**
 * For kind 5, position keys both the cache and the request. For kinds above 5, it selects the
 * AppDatabaseProvider entry.
 */
class ReaderDeferredAction(
    val target: Any,
    val position: Int,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val position = position
        val target = target
        when (kind) {
            /* waits on the reader's bookmark task (ReaderTask) (kind 0)
            0 -> {
                val fragment = target as WelvaNoFragment
                val viewModel = fragment.getViewModel()
                val bookmarkAdapter = fragment.mBookmarkAdapter
                // The bookmark at position must have a non-null id, otherwise !! throws.
                val bookmark = (bookmarkAdapter.data[position] as Bookmark).id!!
                val task = ReaderTask(viewModel, bookmark, 0)
                val completable = Completable.fromAction(task)
                    .subscribeOn(Schedulers.io()).e()
                viewModel.disposables.add(completable)
            }
            */
            1 -> {
                val fragment = target as BookDetailFragment
                val reportDialogFragment = ReportDialogFragment()
                val s = androidx.compose.runtime.snapshots.s_2(fragment, position, 1)
                reportDialogFragment.reasonListener = s
                reportDialogFragment.show(fragment.childFragmentManager, null)
            }
            2 -> {
                val fragment = target as CommentFragment
                val reportDialogFragment = ReportDialogFragment()
                val s = androidx.compose.runtime.snapshots.s_2(fragment, position, 2)
                reportDialogFragment.reasonListener = s
                reportDialogFragment.show(fragment.childFragmentManager, null)
            }
            3 -> {
                val fragment = target as CommentDialogFragment
                val reportDialogFragment = ReportDialogFragment()
                val s = androidx.compose.runtime.snapshots.s_2(fragment, position, 3)
                reportDialogFragment.reasonListener = s
                reportDialogFragment.show(fragment.childFragmentManager, null)
            }
            4 -> {
                val fragment = target as CommentPanelFragment
                val reportDialogFragment = ReportDialogFragment()
                val s = androidx.compose.runtime.snapshots.s_2(fragment, position, 4)
                reportDialogFragment.reasonListener = s
                reportDialogFragment.show(fragment.childFragmentManager, null)
            }
            5 -> {
                val data = target as WelfareRepository
                val coreStore = data.coreStore
                val preferences = coreStore.preferences
                val prefs = coreStore.getBalance()
                val prefix = preferences.language()
                // The key joins the prefix, the balance and the position. For example, prefix "p",
                // balance 3 and position 2 give "p:3-2:act_operation". The timestamp key uses the
                // same stem.
                val cached = preferences.getString(prefix + ":" + prefs + "-" + position + ":act_operation", "")
                // A blank cache yields time 0, so the refresh check below always fires.
                val contType = if (cached.isBlank()) {
                    Pair(0L, ActOperationListModel())
                } else {
                    val lastRequestTime = preferences.getLong(prefix + ":" + prefs + "-" + position + ":act_operation_time")
                    val parsed = preferences.moshi.adapter(ActOperationListModel::class.java).fromJson(cached)
                    // A null parse result falls back to an empty model.
                    val model = parsed ?: ActOperationListModel()
                    Pair(lastRequestTime, model)
                }
                // Refresh from the server once the cached list is older than 30 minutes.
                if (contType.first + 1800000L < System.currentTimeMillis()) {
                    val single = (coreStore.apiService.b as ApiService).getPopupAds(position)
                    val consumer = io.reactivex.functions.Consumer<ActOperationListModel> { androidx.compose.runtime.snapshots.s_2(data, position, 6).invoke(it) }
                    single.doOnSuccess(consumer).subscribe()
                }
                // This call returns the cached items whether or not a refresh was started.
                val second = contType.second
                // startTime and endTime are in seconds. Only items strictly inside their window
                // right now are kept, while total still holds the cached total.
                val list = second.list.filter { it.startTime * 1000L < System.currentTimeMillis() && it.endTime * 1000L > System.currentTimeMillis() }
                return com.facebook.appevents.l_2.N(second.copy(list, second.total))
            }
            /* waits on the local data source (kind else)
            else -> {
                val data = target as LocalDataRepository
                val provider = data.coreStore.preferences.provider
                // Missing values give an empty set, and the result is sorted with duplicates
                // removed.
                return (AppDatabaseProvider.forKey(position).getValues() ?: emptyArray()).toSortedSet()
            }
            */
            else -> throw UnsupportedOperationException("ReaderDeferredAction kind $kind waits") // until a waiting kind is in
        }
        // Kinds 0 to 4 return Unit.
        return Unit
    }
}
