/*
 * Routes library screen events to one handler each: the action number fixed at construction picks
 * a branch, which casts the untyped input to the type it expects, reads or changes state on the
 * fragment and always returns Unit. View model results such as book lists, banner operations,
 * folder names and download ids arrive as inputs. They leave as adapter updates, banner setup and
 * delayed guide runnables. Button clicks arrive as Unit and drive sorting, folder renaming and
 * deletion. Every branch casts with `as`, so a wrong input type throws ClassCastException, and
 * most branches use `binding!!`, so they must run while the fragment's view exists.
 */
package com.briveto.app.ui.library

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.briveto.app.ui.home.HomeExposureViewModel
import com.xm.analytics.SensorsEvents
import app.model.ActOperationList
import com.elritix.domain.model.ActOperation
import app.model.ExtendBookShelf
import app.model.Recommend
import org.json.JSONObject
import androidx.recyclerview.widget.LinearSnapHelper
import util.ToastUtils
import ui.RecommendDialogFragment

// Handles the LibraryFragment callbacks; `action` selects which one.
class LibraryFragmentCallback(private val fragment: LibraryFragment, private val action: Int) : (Any?) -> Any? {
    /**
     * The return value is Unit in every branch, so callers use it only for its side effects; any
     * action number above 22 falls through to the final else branch.
     */
    override fun invoke(input: Any?): Any? {
        when (action) {
            0 -> {
                val recommend = input as Recommend
                RecommendDialogFragment(recommend).show(fragment.childFragmentManager, "LibraryRecommendDialog")
                // The flag is written false as soon as the dialog is shown, not when it is
                // dismissed.
                fragment.viewModel.systemRepository.coreStore.preferences.putBoolean("show_recommend_dialog", false)
                return Unit
            }

            1 -> {
                val fragment = fragment
                val trackerLazy = fragment.epoxyTracker
                val recommend = input as Recommend
                // With no empty view attached, this branch does nothing and just returns.
                val emptyView = fragment.selectAdapter.emptyView
                if (emptyView != null) {
                    emptyView.findViewById<TextView>(R.id.state_empty_recommend_title).text = recommend.name
                    val recommendList = emptyView.findViewById<EpoxyRecyclerView>(R.id.state_empty_recommend)
                    // libraryRecycler is assigned before the null check, so it becomes null when
                    // the empty view lacks that id.
                    fragment.libraryRecycler = recommendList
                    if (recommendList != null) {
                        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the recommendations
                        // scroll sideways without reversing.
                        recommendList.layoutManager = LinearLayoutManager(fragment.requireContext(), 0, false)
                        // An item counts as a partial impression only once at least 75% of it is
                        // visible.
                        trackerLazy.partialImpressionThresholdPercentage = 75
                        trackerLazy.attach(recommendList)
                        recommendList.setRemoveAdapterWhenDetachedFromWindow(true)
                        // A delay of 0 makes the adapter drop as soon as the list leaves the
                        // window.
                        recommendList.setDelayMsWhenRemovingAdapterOnDetach(0)
                        // The snap helper settles the row so the item nearest the centre lines up
                        // after a fling.
                        LinearSnapHelper().attachToRecyclerView(recommendList)
                        /* the recommendations' models wait on p1 kind 15 (it builds them from another version's LibraryPage)
                        recommendList.withModels(p1(15, recommend, fragment))
                        */
                    }
                }
                return Unit
            }

            2 -> {
                val dialog = input as Unit
                val fragment = fragment
                // While a folder is open, the toast is shown instead of the login flow. Action 10
                // sets this flag.
                if (fragment.isFolderOpen) {
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.library_book_migration_full))
                } else {
                    // LibraryFragmentAction 8 runs only from inside the login gate's callback.
                    fragment.launchLoginIfNeeded(sourcePage = "library") { LibraryFragmentAction(fragment, 8).invoke() }
                }
                return Unit
            }

            3 -> {
                val fragment = fragment
                val selectedIds = fragment.selectAdapter.selectedIds
                // The isAdded check stops a second tap from showing the same dialog again while it
                // is open.
                if (!fragment.sharedPool.isAdded()) {
                    // The hint counts only shelf selections. For example, one shelf book plus two
                    // folder books picks the singular hint, while two shelf books pick the plural
                    // one.
                    fragment.sharedPool.also { it.onConfirm = { removeCache ->
                        // The books chosen on the shelf and in the open folder go together.
                        val books = selectedIds + fragment.folderBookAdapter.checkedIds
                        if (books.isNotEmpty()) fragment.viewModel.removeBooks(books, removeCache)
                    } }
                        .show(
                            fragment.childFragmentManager,
                            fragment.getString(
                                R.string.library_delete_plural_dialog_hint.takeIf { selectedIds.size > 1 }
                                    ?: R.string.library_delete_dialog_hint
                            )
                        )
                }
                return Unit
            }

            4 -> {
                // One "in_library_recommend_show" event is sent per recommended book, with
                // currentIndex as the group id.
                val books = input as List<ExtendBookShelf>
                for (book in books) {
                    val properties = JSONObject().apply {
                        put("book_id", book.bookShelf.bookId)
                        put("group_id", book.currentIndex.toString())
                    }
                    SensorsEvents.sensorsApi?.track("in_library_recommend_show", properties)
                }
                val fragment = fragment
                // Clearing the item animator stops change animations from running while the whole
                // list is replaced.
                fragment.binding!!.shelfList.setItemAnimator(null)
                val newList = mutableListOf<ExtendBookShelf>()
                // Recommendations go in front only if the list is empty or its head has a positive
                // bookId. For example, [book 7] with two recommendations becomes [r1, r2, book 7],
                // but [entry with bookId 0, book 7] keeps only the existing data.
                if (fragment.selectAdapter.data.isEmpty() || fragment.selectAdapter.data[0].bookShelf.bookId > 0) {
                    newList.addAll(books)
                }
                if (fragment.selectAdapter.data.isNotEmpty()) {
                    newList.addAll(fragment.selectAdapter.data)
                }
                fragment.updateBookList(newList)
                // Guide kind 5 is posted 200 ms after the list update.
                fragment.binding!!.shelfList.postDelayed(LibraryGuideRunnable(fragment, 5), 200L)
                return Unit
            }

            5 -> {
                val operation = input as ActOperationList
                val totalCount = operation.total
                val act = operation.list
                val fragment = fragment
                // The banner is stored even while selecting, because action 12 checks it to work
                // out the adapter offset.
                fragment.recommendBanner = operation
                if (!fragment.isSelecting) {
                    if (totalCount > 0 && act.isNotEmpty()) {
                        fragment.binding!!.libraryRecommendBannerCard.visibility = View.VISIBLE
                        val bannerView = fragment.binding!!.recommendBannerView
                        val indicator = bannerView.indicatorView
                        val bannerConfig = bannerView.banner
                        bannerConfig.placeholderResId = R.drawable.banner_placeholder
                        bannerConfig.errorDrawable = R.drawable.banner_placeholder
                        // Every operation in the list is cast to ActOperation and wrapped with
                        // index 0.
                        val banners = act.map { ActOperationHolder(it as ActOperation, 0) }
                        bannerView.setData(banners)
                        // The indicator follows the server total, not the list size: a total of 1
                        // hides it, 2 or more shows it.
                        indicator.visibility = if (totalCount < 2) View.GONE else View.VISIBLE
                        // Guide kind 2 is posted after 400 ms, and only when the shelf list is at
                        // its top.
                        if (!fragment.isNotAtTop(fragment.binding!!.shelfList)) {
                            fragment.binding!!.shelfList.postDelayed(LibraryGuideRunnable(fragment, 2), 400L)
                        }
                        // The first banner is reported at position "0" right after the data is
                        // set. Later pages are reported by the listener below with their own
                        // index.
                        fragment.fragmentHelper.updateBannerExposure(
                            "2",
                            (act[0] as ActOperation).id.toString(),
                            "0",
                            true,
                            (act[0] as ActOperation).eventId,
                            (act[0] as ActOperation).groupId.toString()
                        )
                        // The position comes from the banner's indicator and indexes the same act
                        // list, so it must stay within act's bounds.
                        bannerView.setOnIndicatorPositionChangedListener { position ->
                            val shown = act[position] as ActOperation
                            fragment.fragmentHelper.updateBannerExposure("2", shown.id.toString(), position.toString(), true, shown.eventId, shown.groupId.toString())
                        }
                    } else {
                        fragment.binding!!.libraryRecommendBannerCard.visibility = View.GONE
                    }
                    // The sort guide is skipped on the first banner result. Because isFirstLoad is
                    // cleared afterwards, every later result (outside selection mode) posts guide
                    // kind 3 after 500 ms.
                    if (!fragment.isFirstLoad) {
                        fragment.binding!!.librarySortType.postDelayed(LibraryGuideRunnable(fragment, 3), 500L)
                    }
                    fragment.isFirstLoad = false
                }
                return Unit
            }

            6 -> {
                // The set replaces sharedCache's contents entirely. Action 18 checks this set to
                // reject duplicate folder names.
                val folderNameList = input as Set<String>
                fragment.sharedCache.clear()
                fragment.sharedCache.addAll(folderNameList)
                return Unit
            }

            7 -> {
                // Only a value of exactly 0 scrolls to the top; a null or non-zero input does
                // nothing.
                val dy = input as Int?
                if (dy == 0 && fragment.selectAdapter.data.isNotEmpty()) {
                    fragment.binding!!.shelfList.scrollToPosition(0)
                }
                return Unit
            }

            8 -> {
                // The Boolean is not inspected, so the success toast appears whatever its value.
                val updateResult = input as Boolean
                ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.library_remove_mark_success))
                return Unit
            }

            9 -> {
                val updateResult = input as List<Int>
                val fragment = fragment
                // The same id list fills the shelf adapter's downloading set and the folder
                // adapter's downloaded set. Each set is cleared first so stale ids go, and each
                // adapter is then fully redrawn.
                fragment.selectAdapter.downloadingIds.clear()
                fragment.selectAdapter.downloadingIds.addAll(updateResult)
                fragment.selectAdapter.notifyDataSetChanged()
                fragment.folderBookAdapter.downloadedIds.clear()
                fragment.folderBookAdapter.downloadedIds.addAll(updateResult)
                fragment.folderBookAdapter.notifyDataSetChanged()
                return Unit
            }

            10 -> {
                val isShown = input as Boolean
                val fragment = fragment
                // pendingSync makes the toast appear only the first time the input is true.
                // isFolderOpen always mirrors the latest input, for action 2 to read.
                if (!fragment.pendingSync && isShown) {
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.library_book_migration_full))
                    fragment.pendingSync = true
                }
                fragment.isFolderOpen = isShown
                return Unit
            }

            11 -> {
                val isWorking = input as Boolean
                // Stores the input flag on the fragment's autoRefresh field.
                fragment.autoRefresh = isWorking
                return Unit
            }

            12 -> {
                val allSet = input as Pair<*, *>
                val fragment = fragment
                // The pair is (folder name, chapter number). The match is the shelf entry with
                // bookId 0 and that folderName; if none matches, nothing changes.
                val currentBook = fragment.selectAdapter.data.firstOrNull {
                    it.bookShelf.bookId == 0 && it.bookShelf.folderName == allSet.first
                }
                currentBook?.let {
                    // The second value may be any Number and is narrowed to Int.
                    it.currentChapter = (allSet.second as Number).toInt()
                    val position = fragment.selectAdapter.data.indexOfFirst { it: ExtendBookShelf -> it.bookShelf.bookId == 0 && it.bookShelf.folderName == currentBook.bookShelf.folderName }
                    // Outside selection mode, a stored banner takes adapter slot 0, so the data
                    // index is shifted by one. For example, data index 3 with a banner becomes 4.
                    // Payload 1 asks for a partial rebind.
                    if (fragment.isSelecting || fragment.recommendBanner == null) {
                        fragment.selectAdapter.notifyItemChanged(position, 1)
                    } else {
                        fragment.selectAdapter.notifyItemChanged(position + 1, 1)
                    }
                }
                return Unit
            }

            13 -> {
                val currentIndex = input as Unit
                ToastUtils.show(fragment.requireContext(), "rv")
                return Unit
            }

            14 -> {
                val selectedIds = input as Unit
                // Each sort button acts only if it is not already selected. Read selects type 1,
                // update selects 2 and the custom order selects -1, each with its own tracking
                // label.
                if (!fragment.binding!!.sortRead.isSelected) {
                    fragment.viewModel.setSortType(1)
                    SensorsEvents.trackLibrarySort("recently_read")
                    fragment.updateMenuVisibility()
                }
                return Unit
            }

            15 -> {
                val list = input as List<ExtendBookShelf>
                // The list goes to updateBookList unchanged, with no recommendation merge as in
                // action 4.
                fragment.updateBookList(list)
                return Unit
            }

            16 -> {
                val role = input as Unit
                if (!fragment.binding!!.sortUpdate.isSelected) {
                    fragment.viewModel.setSortType(2)
                    SensorsEvents.trackLibrarySort("recently_updated")
                    fragment.updateMenuVisibility()
                }
                return Unit
            }

            17 -> {
                val filter = input as Unit
                if (!fragment.binding!!.sortSelf.isSelected) {
                    fragment.viewModel.setSortType(-1)
                    SensorsEvents.trackLibrarySort("arbitrary_sorting")
                    fragment.updateMenuVisibility()
                }
                return Unit
            }

            18 -> {
                val folderNameList = input as Unit
                val fragment = fragment
                // Outside editing mode, the else branch hides the folder overlay and forgets the
                // folder name.
                if (fragment.isFolderEditing) {
                    // Null or empty text just ends editing and keeps the old name.
                    if (!fragment.binding!!.etFolderName.text.isNullOrEmpty()) {
                        // Text made only of whitespace gives the empty-name toast, and editing
                        // stays on.
                        if (!fragment.binding!!.etFolderName.text?.trim().isNullOrEmpty()) {
                            val willEdit = fragment.binding!!.etFolderName.text.toString()
                            // The untrimmed text is compared, so " a" and "a" count as different
                            // names.
                            if (fragment.folderName == willEdit) {
                                // In selection mode the folder view is refreshed with three false
                                // flags; otherwise editing mode is exited.
                                if (fragment.isSelecting) {
                                    fragment.updateFolderView(false, false, false)
                                } else {
                                    fragment.exitFolderNameEditing()
                                }
                                fragment.isFolderEditing = false
                            } else {
                                // A name already in sharedCache gives a toast, and editing stays
                                // on so the user can retry.
                                if (fragment.sharedCache.contains(willEdit)) {
                                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.library_folder_name_already_exist))
                                } else {
                                    // The adapter and view model both need the old name to find
                                    // the folder, so folderName is overwritten only after both
                                    // calls.
                                    fragment.folderBookAdapter.renameFolder(fragment.folderName, willEdit)
                                    fragment.viewModel.updateFolderName(fragment.folderName, willEdit)
                                    fragment.folderName = willEdit
                                    fragment.binding!!.etFolderName.setHint(fragment.folderName)
                                    fragment.isFolderEditing = false
                                    if (fragment.isSelecting) {
                                        fragment.updateFolderView(false, false, false)
                                    } else {
                                        fragment.exitFolderNameEditing()
                                    }
                                }
                            }
                        } else {
                            ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.library_folder_name_empty))
                        }
                    } else {
                        if (fragment.isSelecting) {
                            fragment.updateFolderView(false, false, false)
                        } else {
                            fragment.exitFolderNameEditing()
                        }
                        fragment.isFolderEditing = false
                    }
                } else {
                    fragment.binding!!.bgFolderView.visibility = View.GONE
                    fragment.folderName = ""
                }
                return Unit
            }

            19 -> {
                val fragment = fragment
                // Only the field's text is cleared; the editing flags are left as they are.
                fragment.binding!!.etFolderName.text?.clear()
                return Unit
            }

            20 -> {
                val currentPosition = input as Unit
                fragment.isFolderEditing = true
                // Editing is switched on and the folder view is always refreshed with flags false,
                // true, true.
                fragment.updateFolderView(false, true, true)
                return Unit
            }

            21 -> {
                val currentPosition = input as Unit
                val target = fragment
                target.isFolderEditing = true
                // Unlike action 20, the view is refreshed only if the name field does not already
                // have focus.
                if (!fragment.binding!!.etFolderName.isFocused) {
                    fragment.updateFolderView(false, true, true)
                }
                return Unit
            }

            22 -> {
                val editMode = input as Boolean
                val fragment = fragment
                // The deletion toast appears only for a true input. Selections in both adapters
                // are cleared and the menu is updated either way.
                if (editMode) {
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.delete_successful))
                }
                fragment.selectAdapter.clearSelection()
                fragment.folderBookAdapter.clearSelection()
                fragment.updateSelectMenu()
                return Unit
            }

            else -> {
                // The Boolean cast still throws on other input types, although the value itself is
                // ignored.
                val selected = input as Boolean
                fragment.isFolderEditing = false
                return Unit
            }
        }
    }
}
