/*
 * Carries out the download list screen's reactions on a DownloadManageFragment, and n picks the
 * action; every branch returns Unit. Branch 0 fills the empty-state recommendation grid and
 * records exposures, 1 leaves edit mode, and 2 asks to confirm deletion. Branch 3 updates the
 * select-all and delete controls from a selected count, 4 scrolls, 5 toggles select-all, and any
 * other n shows the download list or the empty state. Most branches read fragment.binding with !!,
 * so they must run while the view binding exists. The selection itself lives in fragment.adapter.
 */
package app.download

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import com.briveto.app.ui.download.manage.DownloadListEmptyRecommendAdapter
import com.briveto.app.ui.download.manage.DownloadSelectAdapter
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.home.ItemSensorData
import app.model.Book
import app.model.Download
import app.model.Recommend
import app.binding.DownloadListBinding
import app.dialog.NoticeDialog
import java.util.Locale
import group.deny.app.widgets.StatusLayout

class DownloadListCallback(val target: DownloadManageFragment, val n: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (n) {
            0 -> {
                val downloadManageFragment = this.target
                val recommend: Recommend? = obj as Recommend?
                val lazy = downloadManageFragment.exposureViewModelLazy
                // Both lazies are read only when recommend is non-null, so a null recommendation
                // leaves the status layout and adapters untouched.
                val lazy2 = downloadManageFragment.emptyRecommendAdapterLazy
                if (recommend != null) {
                    val id = recommend.id
                    val data = recommend.data
                    val stateHelper = downloadManageFragment.mStateHelper
                    // The empty message and recommendation name go into a 3-column grid backed by
                    // the shared adapter. Its click callback is bound to this recommend.
                    stateHelper.showEmptyRecommend(
                        downloadManageFragment.getString(com.obvevel.app.R.string.download_list_empty),
                        recommend.name,
                        GridLayoutManager(
                            downloadManageFragment.requireContext(),
                            3
                        ),
                        lazy2.value as DownloadListEmptyRecommendAdapter,
                        RecommendClickCallback(downloadManageFragment, recommend, 0),
                        EmptyRecommendCallback(0)
                    )
                    (lazy2.value as DownloadListEmptyRecommendAdapter).setNewData(data)
                    // Each book is recorded with its position i as both of the first two
                    // ItemSensorData values, plus its book id and the recommend id as strings. For
                    // example, three books give positions 0, 1 and 2. After the loop, one
                    // reportExposure call is made for the recommend id.
                    var i: Int = 0
                    for (obj3 in data) {
                        val i2 = i + 1
                        ((lazy.value as HomeExposureViewModel).recordExposure(
                            true,
                            "download_list",
                            ItemSensorData(
                                i,
                                i,
                                8168,
                                null,
                                (obj3 as Book).id.toString(),
                                id.toString(),
                                null as String?,
                                null as String?,
                                null as String?,
                                null as String?,
                                null as String?
                            )
                        ))
                        i = i2
                    }
                    (lazy.value as HomeExposureViewModel).reportExposure(0, id.toString(), "download_list", true)
                }
                return Unit
            }
            1 -> {
                val downloadManageFragment2 = this.target
                // The selection is cleared first. Menu item 1 is then hidden, and item 0 stays
                // visible only while the adapter still has rows.
                downloadManageFragment2.adapter.clearSelection()
                (downloadManageFragment2.binding!! as DownloadListBinding).toolbar.getMenu().getItem(1).setVisible(false)
                (downloadManageFragment2.binding!! as DownloadListBinding).toolbar.getMenu().getItem(0).setVisible(downloadManageFragment2.adapter.getData().size != 0)
                downloadManageFragment2.setEditMode(false)
                return Unit
            }
            2 -> {
                val downloadManageFragment3 = this.target
                // With no selected ids, no dialog opens. The positive button runs
                // FragmentViewModelFactory with n 3, which reads adapter.selectedIds when it is
                // pressed, not now.
                if (downloadManageFragment3.adapter.selectedIds.isNotEmpty()) {
                    val dia_title: String = downloadManageFragment3.getString(com.obvevel.app.R.string.tips)
                    val dia_desc: String = downloadManageFragment3.getString(com.obvevel.app.R.string.download_list_delete_desc)
                    val dia_negative: String = downloadManageFragment3.getString(com.obvevel.app.R.string.cancel_cap)
                    val dia_positive: String = downloadManageFragment3.getString(com.obvevel.app.R.string.delete_cap)
                    val newInstance: NoticeDialog = NoticeDialog.Companion.newInstance(dia_title, dia_desc, dia_negative, dia_positive)
                    newInstance.setOnPositive(FragmentViewModelFactory(downloadManageFragment3, 3))
                    newInstance.show(downloadManageFragment3.getChildFragmentManager())
                }
                return Unit
            }
            3 -> {
                val downloadManageFragment4 = this.target
                // obj is the selected count. Select-all is checked when the count equals the row
                // count, or whenever there are no rows. For example, with 5 rows a count of 5
                // checks it, a count of 3 unchecks it, and with 0 rows it is checked.
                val tvName: Int? = (obj as Int?)
                (downloadManageFragment4.binding!! as DownloadListBinding).selectAllCheckbox.isChecked = (tvName != null && tvName == downloadManageFragment4.adapter.getData().size) || downloadManageFragment4.adapter.getData().size == 0
                // A zero count grays out and disables the delete control. Any other count,
                // including null, enables it with the count formatted into download_delete_num.
                if (tvName == null || tvName != 0) {
                    (downloadManageFragment4.binding!! as DownloadListBinding).deleteCheckbox.setTextColor(Color.parseColor("#FF333333"))
                    (downloadManageFragment4.binding!! as DownloadListBinding).deleteCheckbox.setButtonDrawable(com.obvevel.app.R.drawable.ic_download_list_delete)
                    (downloadManageFragment4.binding!! as DownloadListBinding).deleteCheckbox.text = String.format(downloadManageFragment4.getString(com.obvevel.app.R.string.download_delete_num), tvName)
                    (downloadManageFragment4.binding!! as DownloadListBinding).deleteCheckbox.isEnabled = true
                }
                else {
                    (downloadManageFragment4.binding!! as DownloadListBinding).deleteCheckbox.setTextColor(Color.parseColor("#FFCCCCCC"))
                    (downloadManageFragment4.binding!! as DownloadListBinding).deleteCheckbox.setButtonDrawable(com.obvevel.app.R.drawable.ic_download_list_delete_gray)
                    (downloadManageFragment4.binding!! as DownloadListBinding).deleteCheckbox.setText(downloadManageFragment4.getString(com.obvevel.app.R.string.delete).lowercase(Locale.ROOT))
                    (downloadManageFragment4.binding!! as DownloadListBinding).deleteCheckbox.isEnabled = false
                }
                return Unit
            }
            4 -> {
                val downloadManageFragment5 = this.target
                (downloadManageFragment5.binding!! as DownloadListBinding).downloadList.scrollToPosition((obj as Int))
                return Unit
            }
            5 -> {
                val downloadManageFragment6 = this.target
                // The current checkbox state decides the direction. A checked box clears the whole
                // selection, and an unchecked box selects every row.
                if ((downloadManageFragment6.binding!! as DownloadListBinding).selectAllCheckbox.isChecked) {
                    (downloadManageFragment6.binding!! as DownloadListBinding).selectAllCheckbox.isChecked = false
                    downloadManageFragment6.adapter.clearSelection()
                }
                else {
                    (downloadManageFragment6.binding!! as DownloadListBinding).selectAllCheckbox.isChecked = true
                    val adapter: DownloadSelectAdapter? = downloadManageFragment6.adapter
                    // Every row's bookId is added to selectedIds, and every index from 0 to size -
                    // 1 is added to selectedChapters.
                    adapter!!.selectedIds.addAll(adapter.data.map { i: Download -> i.bookId })
                    var i: Int = 0
                    while (i < adapter.data.size) {
                        adapter.selectedChapters.add(i)
                        ++i
                    }
                    // The row count is emitted only after both collections are filled, so
                    // subscribers see the full selection. notifyDataSetChanged then redraws every
                    // row.
                    adapter.selectionSubject.onNext(adapter.data.size)
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            else -> {
                val downloadManageFragment7 = this.target
                // obj must be a List<Download>; a null obj fails the cast.
                val list: List<Download>? = (obj as List<Download>)
                // An empty list clears the adapter data and switches to EMPTY_RECOMMEND, so no
                // previous rows remain.
                if (list!!.isEmpty()) {
                    downloadManageFragment7.adapter.setNewData(list)
                    val stateHelper = downloadManageFragment7.mStateHelper
                    val sl: StatusLayout? = stateHelper.statusLayout
                    if (sl != null) {
                        // The adapter is emptied first, so no earlier rows stay behind the
                        // EMPTY_RECOMMEND state. Menu item 0 is then hidden.
                        sl.setState(StatusLayout.State.EMPTY_RECOMMEND, false)
                    }
                    (downloadManageFragment7.binding!! as DownloadListBinding).toolbar.getMenu().getItem(0).setVisible(false)
                }
                else {
                    // A non-empty list replaces the adapter data, shows the content, and makes
                    // menu item 0 visible.
                    downloadManageFragment7.adapter.setNewData(list)
                    val stateHelper2 = downloadManageFragment7.mStateHelper
                    stateHelper2.showContent()
                    (downloadManageFragment7.binding!! as DownloadListBinding).toolbar.getMenu().getItem(0).setVisible(true)
                }
                return Unit
            }
        }
    }
}
