/*
 * Runs one of the library fragment's deferred actions, chosen by caseId, and returns its result.
 * That result is Unit for the side-effect cases and the built object otherwise: a highlight
 * target, a popup, a view-model factory or a view model. Cases 0, 2 and 3 reset fragment flags and
 * store guide preferences, and case 8 opens the move-to-folder dialog. The fallback tracks a
 * clear_update_mark event and runs LibraryRunnable work off the main thread. Each call reads the
 * fragment's current state, so cases that use requireContext or requireActivity throw if the
 * fragment is not attached.
 */
package com.briveto.app.ui.library

import android.view.LayoutInflater
import app.folder.MoveToFolderDialog
import app.reader.ViewModelFactory
import app.ui.status.MoreMenuPopup
import com.obvevel.app.R
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.library.folder.FolderInfo
import com.briveto.app.ui.main.MainViewModel
import com.xm.analytics.SensorsEvents
import java.util.LinkedHashSet
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ui.gravity.HighlightShape
import app.ui.gravity.HighlightTarget
import app.util6.CommonUtils

class LibraryFragmentAction(val fragment: LibraryFragment, val caseId: Int) : () -> Any {
    override fun invoke(): Any = when (caseId) {
        0 -> {
            fragment.pendingRefresh = false
            fragment.viewModel.systemRepository.coreStore.preferences.putBoolean("show_library_filter_guide", true)

            // launch runs showFilterGuideTask in the fragment's lifecycleScope, so it is cancelled
            // when the fragment is destroyed, and this branch returns without waiting for it.
            fragment.lifecycleScope.launch {
                fragment.showFilterGuideTask()
            }
            Unit
        }
        1 -> {
            // apply returns the HighlightTarget itself, so this case's result is the configured
            // target.
            HighlightTarget().apply {
                // The !! throws if the binding has not been set yet.
                val sortView = fragment.binding!!.librarySortType
                anchorView = sortView
                position = R.layout.layout_library_filter_guide
                shape = group.deny.highlight.shape.HighlightShape(0.0f, 0.0f, 0.0f)
                // Offsets are given in dp and converted to pixels, so they scale with screen
                // density.
                offsetX = CommonUtils.dpToPixelsFloat(20.0f)
                offsetY = CommonUtils.dpToPixelsFloat(8.0f)
                val constraints = HighlightShape.HEART.plus(HighlightShape.ROUND_RECTANGLE)
                // Clearing first leaves the styles as exactly HEART plus ROUND_RECTANGLE, with
                // nothing kept from before.
                styles.clear()
                styles.addAll(constraints)
            }
        }
        2 -> {
            fragment.isFolderOpen = false
            Unit
        }
        3 -> {
            fragment.dragGuideShown = false
            fragment.guideShown = false
            fragment.viewModel.systemRepository.coreStore.preferences.putBoolean("show_library_long_click_guide", true)
            Unit
        }
        4 -> {
            val context = fragment.requireContext()
            // The popup is returned; update() after each change applies it to the PopupWindow if
            // it is already showing.
            MoreMenuPopup(context).apply {
                popupWindow.setFocusable(true)
                popupWindow.update()
                // Inflating with a null parent means the layout root's layout parameters are not
                // applied.
                popupWindow.setContentView(LayoutInflater.from(context).inflate(R.layout.lib_top_more_layout, null))
                popupWindow.update()
                popupWindow.setAnimationStyle(R.style.PopupAnimationStyle)
                popupWindow.update()
            }
        }
        // The factory receives the app's first install time, in milliseconds since the epoch, read
        // from the package manager.
        5 -> LibraryViewModelFactory(fragment.requireContext().let { it.packageManager.getPackageInfo(it.packageName, 0).firstInstallTime })
        6 -> {
            val factory = ViewModelFactory(10)
            val viewModelStore = fragment.viewModelStore
            val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
            // This provider uses the fragment's own store, so the view model lives until the
            // fragment is destroyed; the factory is used only when the store holds no instance
            // under the key yet.
            val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            val modelClass = HomeExposureViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key matches the default key ViewModelProvider uses for get(Class), so this
            // returns the same instance as a plain lookup by class in the same store.
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass.java) as HomeExposureViewModel
        }
        7 -> {
            // Case 7 uses the activity's store instead, so every fragment of that activity shares
            // one MainViewModel.
            val activity = fragment.requireActivity()
            val factory = ViewModelFactory(11)
            val viewModelStore = activity.viewModelStore
            val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
            val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            val modelClass = MainViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass.java) as MainViewModel
        }
        8 -> {
            // Nothing happens unless at least one book is chosen in either adapter.
            if (!fragment.selectAdapter.selectedIds.isEmpty() || !fragment.folderBookAdapter.checkedIds.isEmpty()) {
                // The LinkedHashSet merges both selections without duplicates and keeps first-seen
                // order: ids {3, 5} and {5, 7} become {3, 5, 7}.
                val allSelectedBookIds = LinkedHashSet<Int>()
                allSelectedBookIds.addAll(fragment.selectAdapter.selectedIds)
                allSelectedBookIds.addAll(fragment.folderBookAdapter.checkedIds)

                // Folder rows are the ones with bookId 0; each becomes a FolderInfo holding its
                // name and the number of books in its list.
                val folders = fragment.selectAdapter.data
                    .filter { it.bookShelf.bookId == 0 }
                    .map { folder ->
                        FolderInfo(
                            folder.bookShelf.folderName,
                            folder.list.size
                        )
                    }

                MoveToFolderDialog().apply {
                    arguments = androidx.core.os.bundleOf(
                        Pair("folder_list", ArrayList(folders)),
                        Pair("current_name", "")
                    )

                    // Both callbacks share one id set; selecting moves the books with create true,
                    // while the cancel path moves them only if it is handed a FolderInfo.
                    onSelectCallback = FolderSelectAction(fragment, allSelectedBookIds, 0)
                    onCancelCallback = FolderSelectAction(fragment, allSelectedBookIds, 1)
                }.show(fragment.childFragmentManager, "MoveFolderDialog")
            }
            Unit
        }
        else -> {
            // The safe call skips tracking when no analytics instance is set, but the work below
            // still runs.
            SensorsEvents.sensorsApi?.track("clear_update_mark")
            val viewModel = fragment.viewModel
            // LibraryRunnable case 1 runs on an io thread, and case 2 runs on completion on that
            // same thread because there is no observeOn; adding the disposable to the view model's
            // set cancels it in onCleared.
            val disposable = Completable.fromAction(LibraryRunnable(viewModel, 1))
                .subscribeOn(Schedulers.io())
                .subscribe(LibraryRunnable(viewModel, 2))
            viewModel.disposables.add(disposable)
            Unit
        }
    }
}
