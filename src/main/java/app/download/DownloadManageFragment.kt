/*
 * Shows the downloads list with a selectable edit mode for deleting books. The view model's
 * selection subject feeds the adapter, the empty or content state and the edit menu item. Its
 * progress subject drives the size text, its delete subject ends edit mode after a deletion, and
 * its count subject scrolls the list. The toolbar menu and navigation button toggle edit mode, and
 * setEditMode keeps the select bar, both menu items and the adapter's mode in step. After a
 * confirm dialog, the adapter's selected book ids go to the view model.
 */
package app.download

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.download.manage.DownloadSelectAdapter
import app.binding.DownloadListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import app.ui.status.StatusLayoutObserver

class DownloadManageFragment : BaseFragment<DownloadListBinding>(), ScreenAutoTracker {
    val exposureViewModelLazy = lazy(FragmentViewModelFactory(this, 2))
    val viewModel: DownloadViewModel by lazy { FragmentViewModelFactory(this, 1).invoke() as DownloadViewModel }
    val book = lazy(FragmentViewModelFactory(this, 0))
    val adapter: DownloadSelectAdapter by lazy { DownloadSelectAdapter() }
    lateinit var statusHelper: StatusLayoutObserver

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DownloadListBinding {
        return DownloadListBinding.bind(inflater.inflate(R.layout.download_manage_layout, container, false))
    }

    /**
     * Menu item 0 enters edit mode and item 1 completes it, so at most one shows, and item 0 shows
     * only when the adapter has rows. Switching mode in either direction also drops any selection.
     */
    fun setEditMode(edit: Boolean) {
        binding!!.selectGroup.isVisible = edit
        binding!!.toolbar.menu.getItem(0).isVisible = !edit && adapter.itemCount > 0
        binding!!.toolbar.menu.getItem(1).isVisible = edit
        adapter.selectMode = edit
        adapter.clearSelection()
    }

    override fun getScreenUrl(): String? {
        return "download_list"
    }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "download_list")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            toolbar.inflateMenu(R.menu.download_manager_menu)
            // Both menu items stay hidden until the first list arrives. The selection subscriber
            // then reveals item 0 if the list has entries.
            toolbar.menu.getItem(0).isVisible = false
            toolbar.menu.getItem(1).isVisible = false
            toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.download_manager_menu_edit -> {
                        setEditMode(true)
                    }

                    R.id.download_manager_menu_complete -> {
                        setEditMode(false)
                    }
                }

                true
            }
            toolbar.setNavigationOnClickListener {
                // In edit mode the back arrow leaves edit mode instead of leaving the screen.
                if (adapter.selectMode) {
                    setEditMode(false)
                } else {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            statusHelper = StatusLayoutObserver(downloadListState).apply {
                bindLifecycle(viewLifecycleOwner)
                showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.download_list_empty))
                // Retry subscribes to the download list again through the view model.
                showRetryError(getString(R.string.something_went_wrong)) {
                    viewModel.observeDownloads()
                }
            }

            downloadList.layoutManager = LinearLayoutManager(requireContext())
            downloadList.adapter = adapter
            downloadList.addOnItemTouchListener(MultiSelectItemClickListener(this@DownloadManageFragment, 0))

            addDisposable {
                // The delete button is enabled only while the adapter reports a selection count
                // above zero.
                adapter.selectionSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { taskDelete.isEnabled = it > 0 }
            }

            addDisposable {
                binding!!.selectAllGroup
                    .clicks()
                    .subscribe { adapter.selectAllPositions() }
            }

            disposables.add(
                viewModel.selectionSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { adapter.setNewData(it) }
                    .doOnNext { if (it.isEmpty()) statusHelper.showEmpty() else statusHelper.showContent() }
                    .doOnNext { toolbar.menu.getItem(0).isVisible = it.isNotEmpty() && !adapter.selectMode }
                    .subscribe()
            )

            disposables.add(
                viewModel.progressSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { (start, progress) ->
                        if (taskProgress.isVisible != start) {
                            taskProgress.isVisible = start
                        }
                        if (progress != -1L) {
                            taskProgress.text = getString(
                                R.string.manage_downloaded_progress,
                                Formatter.formatShortFileSize(requireContext(), progress)
                            )
                        }
                    }
            )

            addDisposable {
                // deleteDownloads completes on the io scheduler, so views are touched only after
                // observeOn. This also fires for deletions started by DownloadListFunction, and it
                // always leaves edit mode.
                viewModel.deleteSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { setEditMode(false) }
                    .subscribe()
            }

            addDisposable {
                // Scrolls to the index of the view model's current book, which is sent at most
                // once, on first load.
                viewModel.countSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { downloadList.scrollToPosition(it) }
                    .subscribe()
            }

            addDisposable {
                // Deleting needs confirmation, and only the positive button passes the adapter's
                // selected book ids to the view model.
                taskDelete.clicks()
                    .subscribe {
                        AlertDialog.Builder(requireContext())
                            .setMessage(R.string.delete_selected_confirm)
                            .setPositiveButton(R.string.delete_positive) { _, _ ->
                                viewModel.deleteDownloads(adapter.selectedBookIds())
                            }
                            .setNegativeButton(R.string.cancel, null)
                            .create()
                            .show()
                    }
            }
        }
    }
}
