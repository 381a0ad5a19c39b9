package app.framework.common.ui.reader_group

import android.view.View
import androidx.core.os.bundleOf
import app.api2.ApiService
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.BaseFragment
import com.briveto.app.ui.library.LibraryFragment
import com.briveto.app.ui.library.MultiCallbackAdapter
import com.briveto.app.ui.library.StateMapper
import com.elritix.data.SwitchMapper
import com.elritix.data.SwitchingFunctionWrapper
import com.xm.analytics.SensorsEvents
import org.json.JSONObject
import app.reader.IssueReportDialog
import group.deny.highlight.HighlightGuide

/**
 * Kind 0 expects a WelvaNoFragment target and a c_2 payload; every other kind expects a
 * LibraryFragment and its HighlightGuide. A mismatched pair throws ClassCastException.
 */
class LibraryCompletionAction(val target: BaseFragment<*>, val position: Int, val payload: Any, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            /* waits on the reader's report popup (AnyLayer's c_2, WelvaNoFragment.isThemeApplied and chapterTitle, z_2 kind 2) (kind 0)
            0 -> {
                val fragment = target as WelvaNoFragment
                val holder = payload as per.goweii.anylayer.c_2
                fragment.isThemeApplied = true
                val chapterTitle = fragment.chapterTitle
                val m = IssueReportDialog()
                m.arguments = bundleOf(
                    Pair("text", chapterTitle)
                )
                m.dialogState = androidx.compose.runtime.z_2(fragment, chapterTitle, position, 2)
                m.show(fragment.childFragmentManager, "IssueReportDialog")
                holder.a(true)
            }
            */
            0 -> throw UnsupportedOperationException("LibraryCompletionAction kind 0 waits") // until kind 0 is in
            else -> {
                val fragment = target as LibraryFragment
                val holder = payload as HighlightGuide
                val data = fragment.selectAdapter.data[position]
                val bookShelf = data.bookShelf
                val viewModel = fragment.viewModel
                // tId is narrowed to Int only for the request; the "book_id" event property below
                // sends tId unconverted.
                val id = bookShelf.tId.toInt()
                val coreStore = viewModel.appData.coreStore
                val apiClient = coreStore.apiService
                val userId = coreStore.preferences.sectionId()
                val single = (apiClient.b as ApiService).dislikeShelfGradeBook(id, userId)
                val mapper = SwitchingFunctionWrapper(SwitchMapper(2), 12)
                val mapped = single.map(mapper)
                val callback = MultiCallbackAdapter(StateMapper(4), 0)
                val disposable = mapped.doOnSuccess(callback).subscribe()
                viewModel.disposables.add(disposable)
                val tId = bookShelf.tId
                // currentIndex is read while the item is still at position. After the adapter
                // removal below, the same index refers to the next item.
                val currentIndex = fragment.selectAdapter.data[position].currentIndex.toString()
                val jsonObject = JSONObject()
                jsonObject.put("book_id", tId)
                jsonObject.put("group_id", currentIndex)
                val sensorsDataAPI = SensorsEvents.sdkInstance
                // The event is skipped when the analytics SDK instance is null.
                if (sensorsDataAPI != null) {
                    sensorsDataAPI.track("in_library_recommend_dislike", jsonObject)
                }
                // This must run before the adapter removal, because the entry is looked up through
                // data[position].
                fragment.viewModel.removedBooks.remove(fragment.selectAdapter.data[position])
                fragment.selectAdapter.remove(position)
                holder.dismiss()
                // Once the last item is removed, the fragment's book list is reset to empty.
                if (fragment.selectAdapter.data.isEmpty()) {
                    fragment.updateBookList(emptyList())
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
