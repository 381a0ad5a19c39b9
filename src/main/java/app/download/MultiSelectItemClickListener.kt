/*
 * Routes item clicks from list adapters to one of three fragment behaviours, chosen by the integer
 * type given at construction: 0 for the download manager, 1 for the feedback image grid and 2 for
 * reading history. Other values do nothing. For types 0 and 2, a click toggles multi-selection
 * while the fragment's select group is visible; otherwise it opens the reader for that row's book.
 * Selection state lives in the fragment's adapter as a collection of book ids and a collection of
 * positions, updated together, and each change pushes the new count to the adapter's subject. Each
 * branch casts the target with `as`, so a fragment that does not match the type throws
 * ClassCastException.
 */
package app.download

import android.view.View
import com.briveto.app.ui.reader.ReaderActivity
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.briveto.app.BaseFragment
import com.briveto.app.ui.history.HistoryFragment
import app.model.Download
import app.model.ReadLogDetail
import app.binding.DownloadListBinding
import app.binding.HistoryListBinding
import com.briveto.app.ui.feedback.preview.PreviewActivity
import com.briveto.app.ui.feedback.submit.AddItemEntity
import com.briveto.app.ui.feedback.submit.SubmitFeedBackFragment
import com.briveto.app.ui.feedback.submit.SubmitFeedBackImgEntity

/**
 * The type must agree with the concrete fragment passed as target, because the branch it selects
 * casts target to one specific fragment class.
 */
class MultiSelectItemClickListener(
    private val target: BaseFragment<*>,
    private val type: Int
) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        when (type) {
            0 -> {
                val downloadFragment = target as DownloadManageFragment
                // The visibility of selectGroup is the only selection-mode flag checked here;
                // `binding!!` throws if the fragment's binding has already been cleared.
                if ((downloadFragment.binding!! as DownloadListBinding).selectGroup.visibility == View.VISIBLE) {
                    // Toggle the selection state of the clicked item and publish the new selection count
                    val selectAdapter = downloadFragment.adapter
                    val selectedPositions = selectAdapter.selectedChapters
                    val item = selectAdapter.getItem(i)
                    val selectedIds = selectAdapter.selectedIds
                    val bookId = item.bookId
                    // Membership is decided by bookId, not by position, so the id collection
                    // controls whether this click adds or removes.
                    if (selectedIds.contains(bookId)) {
                        selectedIds.remove(bookId)
                        selectedPositions.remove(i)
                    } else {
                        selectedIds.add(bookId)
                        selectedPositions.add(i)
                    }
                    // The emitted count is the size of the id collection, so selecting a second
                    // book sends 2 and deselecting it again sends 1.
                    selectAdapter.selectionSubject.onNext(selectedIds.size)
                    // Only the clicked row is rebound, which is enough to redraw its checked
                    // state.
                    selectAdapter.notifyItemChanged(i)
                } else {
                    // Outside selection mode, the reader opens only when downloadState is 0; rows
                    // in any other state ignore the click.
                    if ((target.adapter.data[i] as Download).downloadState == 0) {
                        ReaderActivity.start(
                            downloadFragment.requireContext(),
                            (target.adapter.data[i] as Download).bookId
                        )
                    }
                }
            }
            1 -> {
                val submitFeedBackFragment = target as SubmitFeedBackFragment
                // Rows are either the add tile or an already chosen image, and each type is
                // handled separately below.
                val item = adapter.data[i] as MultiItemEntity
                when (item) {
                    is AddItemEntity -> {
                        // Launches the system photo picker limited to images; the result goes to
                        // whatever callback the fragment registered with imagePickerLauncher.
                        submitFeedBackFragment.imagePickerLauncher.launch(
                            PickVisualMediaRequest(
                                ActivityResultContracts.PickVisualMedia.ImageOnly
                            )
                        )
                    }
                    is SubmitFeedBackImgEntity -> {
                        // Builds the preview list from imgAdapter, keeping only image entries so
                        // the add tile is left out. The clicked position i is passed as the
                        // preview's starting index.
                        val imgUri = target.imgAdapter.data.filterIsInstance<SubmitFeedBackImgEntity>()
                            .map { it.imgUri.toString() }
                        PreviewActivity.start(
                            submitFeedBackFragment.requireContext(),
                            imgUri.toTypedArray(),
                            i
                        )
                    }
                    else -> {

                    }
                }
            }
            2 -> {
                val historyFragment = target as HistoryFragment
                // Uses the same toggle as type 0, but with the history adapter's
                // selectedPositions, selectedBookIds and countSubject.
                if ((historyFragment.binding!! as HistoryListBinding).selectGroup.visibility == View.VISIBLE) {
                    // Toggle the selection state of the clicked item and publish the new selection count
                    val selectAdapter = historyFragment.adapter
                    val selectedPositions = selectAdapter.selectedPositions
                    val item = selectAdapter.getItem(i)
                    val selectedIds = selectAdapter.selectedBookIds
                    val bookId = item.bookId
                    if (selectedIds.contains(bookId)) {
                        selectedIds.remove(bookId)
                        selectedPositions.remove(i)
                    } else {
                        selectedIds.add(bookId)
                        selectedPositions.add(i)
                    }
                    selectAdapter.countSubject.onNext(selectedIds.size)
                    selectAdapter.notifyItemChanged(i)
                } else {
                    // Unlike type 0, there is no download-state check here, and the reader is told
                    // the source is "history".
                    ReaderActivity.start(
                        historyFragment.requireContext(),
                        (target.adapter.data[i] as ReadLogDetail).bookId,
                        source = "history"
                    )
                }
            }
            else -> {
                /* waits on the same-author screen (discover) and ReaderActivity's start helper
                val sameAuthorFragment = target as SameAuthorFragment
                ReaderActivity.startReader(
                    sameAuthorFragment.requireContext(),
                    target.adapter.getItemId(i).toInt()
                )
                */
            }
        }
    }
}
