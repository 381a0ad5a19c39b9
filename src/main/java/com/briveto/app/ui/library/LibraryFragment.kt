/*
 * Runs the bookshelf screen: a three-column grid of shelf entries, a second grid for the books
 * inside an opened folder, three sort toggles, a selection mode with move and delete, and in-place
 * folder renaming. initSubscriptions subscribes to view-model and adapter streams on the main
 * thread and routes each one to a numbered callback object. updateBookList diffs each new list
 * into the shelf adapter and keeps the open folder's grid in step with it. setSelectionMode
 * changes edit state: it moves the view model's removed books out of, or back into, the head of
 * the shelf adapter, and it switches drag support and the bottom bar. onViewCreated must build the
 * adapters, the status helper and both touch helpers before initSubscriptions runs, and
 * onDestroyView takes down those subscriptions, the helpers and the login receiver.
 */
package com.briveto.app.ui.library

import decoration.SpacingItemDecoration
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.f0_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.history.ListDiffCallback
import com.briveto.app.ui.main.MainViewModel
import app.binding.FolderLibraryBinding
import com.jakewharton.rxbinding3.view.clicks
import jobs.WorkScheduler
import app.core2.AppGlobals
import app.wrapper.TaggedWrapper
import app.framework.common.ui.reader_group.WelvaNoAction2
import androidx.compose.runtime.r1_2
import group.deny.app.widgets.StatusLayout
import app.ui.status.MoreMenuPopup
import app.ui.status.StatusLayoutObserver
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.model.ActOperationList
import app.model.BookDetailViewPagerInfo
import app.model.ExtendBookShelf
import org.json.JSONObject
import util.KeyboardUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class LibraryFragment : BaseFragment<FolderLibraryBinding>(), ScreenAutoTracker {
    var libraryRecycler: EpoxyRecyclerView? = null
    var bottomBarHelper: BookDetailViewPagerInfo? = null
    /**
     * When true, onResume posts a delayed runnable on the shelf list 200 ms after every resume.
     */
    var needsScrollOnResume = false
    /**
     * Set the first time updateBookList schedules the long-click guide runnable. Later list
     * updates then call showFilterGuide directly instead of posting again.
     */
    var guideShown = false
    var dragGuideShown = false
    var isFolderOpen = false
    var pendingSync = false
    lateinit var libraryEmptyView: View
    var recommendBanner: ActOperationList? = null
    var isFolderEditing = false
    /**
     * setSelectionMode reads this before overwriting it, and it sends the exit notification only
     * on a change from true to false.
     */
    var isSelecting = false
    lateinit var mStateHelper: StatusLayoutObserver
    lateinit var itemTouchHelper: ItemTouchHelper
    lateinit var itemTouchHelper2: ItemTouchHelper
    lateinit var folderTouchCallback: ShelfTouchCallback
    var pendingRefresh = false
    var filterGuide: TaggedWrapper? = null
    val actionHandler: MoreMenuPopup by lazy { LibraryFragmentAction(this, 4).invoke() as MoreMenuPopup }
    var isFirstLoad = true
    /**
     * Name of the opened folder. updateBookList finds the folder row by this name together with
     * bookId 0, and the folder title and the edit field both display it.
     */
    var folderName = ""
    val selectAdapter: LibrarySelectAdapter by lazy { LibrarySelectAdapter() }
    val folderBookAdapter: LibraryFolderBookAdapter by lazy { LibraryFolderBookAdapter() }

    init {
        lazy { LibraryRecommendAdapter() }
    }

    var autoRefresh = true
    val sharedPool by lazy { DeleteLibraryDialog() }
    val viewModel: LibraryViewModel by viewModels(factoryProducer = { LibraryFragmentAction(this, 5).invoke() as LibraryViewModelFactory })
    val sharedCache by lazy { LinkedHashSet<String>() }
    /**
     * updateBookList removes this from the shelf when the shelf becomes empty and adds it back
     * once books return. A decoration count of 0 is the check that stops it being added twice.
     */
    val dividerItem: GridSpacingItemDecoration by lazy { GridSpacingItemDecoration() }
    val fragmentHelper by lazy { LibraryFragmentAction(this, 6).invoke() as com.briveto.app.ui.home.HomeExposureViewModel }
    val mainViewModel: MainViewModel by lazy { LibraryFragmentAction(this, 7).invoke() as MainViewModel }
    val epoxyTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    /**
     * Registered in onAttach against this fragment's lifecycle. setSelectionMode enables it when
     * selection starts.
     */
    private val backPressedCallback = f0_2(this, 2)
    /**
     * Registered in initSubscriptions for the login action through the application-context
     * LocalBroadcastManager, and unregistered there again in onDestroyView.
     */
    private val loginReceiver =
        com.facebook.internal.e_2(this, 6)

    /**
     * Both selection streams call this. The enabled state comes from the two adapters' selection
     * sets, not from the emitted count, so move and delete are enabled whenever either grid has at
     * least one checked item.
     */
    private fun checkBottomViewEnable(count: Int) {
        val enable = !(selectAdapter.selectedIds.size <= 0 && folderBookAdapter.checkedIds.size <= 0)
        binding!!.shelfMove.isEnabled = enable
        binding!!.shelfDelete.isEnabled = enable
        binding!!.shelfMoveLabel.isEnabled = enable
        binding!!.shelfDeleteLabel.isEnabled = enable
    }

    /**
     * The folder flag is passed through the arguments bundle, while the book and the six handlers
     * are assigned straight onto the dialog instance before it is shown.
     */
    fun showBookInfoDialog(book: ExtendBookShelf, isFolderBook: Boolean) {
        val dialog = BookInfoDialogFragment()
        dialog.arguments = bundleOf("is_folder_book" to isFolderBook)
        dialog.book = book
        dialog.onSelectHandler = LibraryItemAction(dialog, 0)
        dialog.onDismissHandler = LibraryItemAction(dialog, 1)
        dialog.onSortHandler = WelvaNoAction2(this, 6, dialog, book)
        dialog.onLoadHandler = LibraryItemAction(dialog, 2)
        dialog.onRemoveHandler = LibraryItemHandler(this, dialog, 0)
        dialog.onStateHandler = LibraryItemHandler(this, dialog, 1)
        dialog.show(childFragmentManager, "LibraryBooInfoDialog")
    }

    /** Whether the first visible row of the grid is scrolled away from its start. */
    fun isNotAtTop(view: RecyclerView): Boolean {
        // The layout manager must be a GridLayoutManager, or the cast throws. Example with 3
        // spans: first visible position 4 is in row 1, and with a height of 300 and a top of -50
        // the result is 300 + 50 = 350, so it returns true. Position 0 with top 0 gives 0 and
        // returns false, and a missing first view also returns false.
        val manager = view.layoutManager as GridLayoutManager
        val spanCount = manager.spanCount
        val firstPosition = manager.findFirstVisibleItemPosition()
        val row = firstPosition / spanCount
        val firstView = manager.findViewByPosition(firstPosition)
        return firstView != null && row * firstView.height - firstView.top != 0
    }

    /**
     * Puts the folder header back to its read-only title. The edit field is reset to folderName
     * for both text and hint, it can no longer take focus, and the keyboard is hidden through
     * folderClose's window.
     */
    fun exitFolderNameEditing() {
        binding!!.tvFolderName.visibility = View.VISIBLE
        binding!!.tvFolderName.text = folderName
        binding!!.etFolderName.visibility = View.GONE
        binding!!.etFolderName.setText(folderName)
        binding!!.etFolderName.hint = folderName
        binding!!.folderTop.visibility = View.INVISIBLE
        binding!!.folderClose.visibility = View.INVISIBLE
        binding!!.etFolderName.isFocusable = false
        binding!!.etFolderName.isFocusableInTouchMode = false
        KeyboardUtils.setKeyboardVisible(binding!!.folderClose, false)
        isFolderEditing = false
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FolderLibraryBinding {
        return FolderLibraryBinding.inflate(inflater, container, false)
    }

    fun updateMenuVisibility() {
        // Exactly one toggle is selected for sortType 1, 2 or -1. Any other value leaves all three
        // unselected.
        binding!!.sortRead.isSelected = viewModel.sortType == 1
        binding!!.sortUpdate.isSelected = viewModel.sortType == 2
        binding!!.sortSelf.isSelected = viewModel.sortType == -1
    }

    fun updateSelectMenu() {
        // Restores the toolbar used outside selection: edit shows only when the shelf has items,
        // cancel is hidden, and then selection mode is left through setSelectionMode(false).
        binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = true
        binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = true
        binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = selectAdapter.data.size != 0
        binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
        setSelectionMode(false)
    }

    fun updateBookList(list: List<ExtendBookShelf>) {
        list.toString()
        // Uses an incremental diff only when both the old and new lists have items. An empty side
        // on either end replaces the data outright, so switching to or from the empty view needs
        // no diff.
        if (selectAdapter.data.isNotEmpty() && list.isNotEmpty()) {
            val diff = DiffUtil.calculateDiff(
                ListDiffCallback(selectAdapter.data, list), true)
            selectAdapter.setNewDiffData(diff, list)
        } else {
            selectAdapter.setNewData(list)
        }

        // keep the opened folder in sync with the new data
        if (binding!!.bgFolderView.visibility == View.VISIBLE) {
            // A folder row is a shelf entry with bookId 0. Its list holds the books that the
            // folder grid shows.
            val folder = list.firstOrNull { it.bookShelf.bookId == 0 && it.bookShelf.folderName == folderName }
            if (folder == null) {
                // the opened folder no longer exists, close it
                binding!!.bgFolderView.visibility = View.GONE
            } else {
                // The folder grid is diffed against the matching folder's own list, so the books
                // shown inside an open folder follow the outer update.
                val diff = DiffUtil.calculateDiff(ListDiffCallback(folderBookAdapter.data, folder.list), true)
                folderBookAdapter.setNewDiffData(diff, folder.list as List<ExtendBookShelf>)
            }
        }

        // The empty branch returns early, so the edit-visibility and guide logic below run only
        // when the shelf has items.
        if (selectAdapter.data.isEmpty()) {
            // While removed books are pending, the empty view, the decoration removal and the
            // banner request are all skipped, because the shelf is only temporarily empty during
            // selection.
            if (viewModel.removedBooks.isEmpty()) {
                selectAdapter.setEmptyView(libraryEmptyView)
                binding!!.shelfList.removeItemDecoration(dividerItem)
                viewModel.getRecommendBanner()
            }
            binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = false
            mainViewModel.isLoading = false
            binding!!.shelfList.scrollToPosition(0)
            updateSelectMenu()
            return
        } else {
            // Adds back the decoration removed by the empty branch. Checking the count keeps it
            // from being added twice.
            if (binding!!.shelfList.itemDecorationCount == 0) {
                binding!!.shelfList.addItemDecoration(dividerItem)
            }
        }

        if (!isSelecting) {
            // Edit is offered only when there are more items than removed books. For example, 3
            // items with 3 removed books hide it, and 4 items show it.
            binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible =
                selectAdapter.data.size > viewModel.removedBooks.size
            mainViewModel.isLoading = selectAdapter.data.size > viewModel.removedBooks.size

            mStateHelper.showContent()
            binding!!.shelfList.scrollToPosition(0)

            // The long-click guide runs only while this preference is still false. The first pass
            // posts a 200 ms delayed runnable, and later passes go straight to the filter guide.
            if (!viewModel.systemRepository.coreStore.preferences.getBoolean("show_library_long_click_guide", false)) {
                if (guideShown) {
                    showFilterGuide()
                } else {
                    guideShown = true
                    binding!!.shelfList.postDelayed(LibraryGuideRunnable(this, 6), 200)
                }
            }
        }
    }

    fun updateFolderView(showTitle: Boolean, showClose: Boolean, focus: Boolean) {
        // When showTitle is true, showClose and focus have no effect. They matter only when the
        // edit field is shown.
        if (showTitle) {
            binding!!.tvFolderName.text = folderName
            binding!!.tvFolderName.visibility = View.VISIBLE
            binding!!.etFolderName.visibility = View.GONE
            binding!!.folderTop.visibility = View.INVISIBLE
            binding!!.folderClose.visibility = View.INVISIBLE
        } else {
            binding!!.tvFolderName.text = folderName
            binding!!.tvFolderName.visibility = View.GONE
            binding!!.etFolderName.visibility = View.VISIBLE
            binding!!.etFolderName.setText(folderName)
            binding!!.etFolderName.hint = folderName
            binding!!.folderTop.visibility = View.VISIBLE
            binding!!.folderClose.visibility = if (showClose) View.VISIBLE else View.GONE
            // With focus, the caret is placed after the last character of folderName before the
            // field takes focus and the keyboard opens.
            if (focus) {
                binding!!.etFolderName.setSelection(folderName.length)
                binding!!.etFolderName.isFocusable = true
                binding!!.etFolderName.isFocusableInTouchMode = true
                binding!!.etFolderName.requestFocus()
                KeyboardUtils.setKeyboardVisible(binding!!.etFolderName, true)
            } else {
                binding!!.etFolderName.isFocusable = false
                binding!!.etFolderName.isFocusableInTouchMode = false
                KeyboardUtils.setKeyboardVisible(binding!!.folderClose, false)
            }
        }
    }

    fun showFilterGuide() {
        // Does nothing when the binding is detached or when the filter-guide preference is false.
        if (!isBindingDetached() && viewModel.systemRepository.coreStore.preferences.getBoolean("show_library_filter_guide", false)) {
            guideShown = true
            // the first book after the removed ones is the guide target
            val index = viewModel.removedBooks.size
            val layoutManager = binding!!.shelfList.layoutManager as GridLayoutManager
            val root = layoutManager.findViewByPosition(index)?.findViewById<ConstraintLayout>(R.id.library_book_root)
            // An ObjectRef is used so the deferred guide block reads whichever cover view the
            // lookups below end up choosing.
            val coverRef = Ref.ObjectRef<CardView?>()
            coverRef.element = layoutManager.findViewByPosition(index)?.findViewById(R.id.item_shelf_cover_wrap)
            // Falls back to the folder cover when the book cover is missing or the book root is
            // present but not visible. So a folder in the target slot still gets the guide.
            if (coverRef.element == null || root != null && root.visibility != View.VISIBLE) {
                coverRef.element = layoutManager.findViewByPosition(index)?.findViewById(R.id.item_shelf_cover_wrap_folder)
            }
            // A guide is built only when a cover view was found. If the target position is off
            // screen, nothing happens.
            if (coverRef.element != null) {
                filterGuide?.activate()
                // The new guide replaces any earlier one stored in filterGuide, and that earlier
                // one is passed through activate first.
                val guide = TaggedWrapper(requireActivity())
                guide.addDeferredBlock(r1_2(15, coverRef, this)::invoke)
                guide.setDismissCallback(LibraryFragmentAction(this, 3))
                filterGuide = guide
                guide.release()
            }
        }
    }

    fun setSelectionMode(isSelecting: Boolean) {
        // AppGlobals is told only when the mode changes from true to false. Repeated false calls
        // from updateSelectMenu do not notify again.
        if (this.isSelecting && !isSelecting) {
            AppGlobals.onSelectionModeExited()
        }
        // The item animator is cleared before the bulk adapter changes below and is not restored
        // here.
        binding!!.shelfList.itemAnimator = null
        if (isSelecting) {
            backPressedCallback.isEnabled = true
        }
        this.isSelecting = isSelecting
        viewModel.isEditMode = isSelecting
        // The main view model receives the opposite of the selection state: false while selecting,
        // true otherwise.
        mainViewModel.bookUpdateSubject.onNext(!isSelecting)
        binding!!.librarySortType.visibility = if (!isSelecting) View.VISIBLE else View.GONE
        // The banner card is toggled only when a banner with items has been loaded. Otherwise its
        // visibility is left as it is.
        recommendBanner?.let {
            if (it.list.isNotEmpty()) {
                if (isSelecting) {
                    binding!!.libraryRecommendBannerCard.visibility = View.GONE
                } else {
                    binding!!.libraryRecommendBannerCard.visibility = View.VISIBLE
                    if (!isNotAtTop(binding!!.shelfList)) {
                        binding!!.shelfList.scrollToPosition(0)
                    }
                }
            }
        }
        // Removed books sit at the head of the shelf adapter outside selection. Entering selection
        // drops that many items from position 0, for example 2 removed books means two remove(0)
        // calls. Leaving selection inserts them back at position 0.
        viewModel.removedBooks.let { updatedBooks ->
            if (updatedBooks.isNotEmpty()) {
                if (isSelecting) {
                    for (i in updatedBooks.indices) {
                        selectAdapter.remove(0)
                    }
                } else {
                    selectAdapter.addData(0, updatedBooks)
                    if (!isNotAtTop(binding!!.shelfList)) {
                        binding!!.shelfList.scrollToPosition(0)
                    }
                }
            }
        }

        binding!!.selectGroup.visibility = if (isSelecting) View.VISIBLE else View.GONE
        selectAdapter.isEditMode = isSelecting
        // Both adapters' selections are cleared on every call, so each change of mode starts with
        // nothing checked.
        selectAdapter.clearSelection()

        folderBookAdapter.showShadow = isSelecting
        folderBookAdapter.clearSelection()
        // Drag reordering is turned on only while selecting, with no folder open, and with
        // sortType -1. Any other case detaches both touch helpers.
        if (isSelecting && !isFolderOpen && viewModel.sortType == -1) {
            // The drag guide is posted 500 ms later only if it has not been shown in this view and
            // the preference is still false.
            if (!dragGuideShown &&
                !viewModel.systemRepository.coreStore.preferences.getBoolean("show_library_drag_guide", false)) {
                binding!!.shelfList.postDelayed(LibraryGuideRunnable(this, 0), 500)
            }
            itemTouchHelper.attachToRecyclerView(binding!!.shelfList)
            itemTouchHelper2.attachToRecyclerView(binding!!.folderRv)
        } else {
            itemTouchHelper.attachToRecyclerView(null)
            itemTouchHelper2.attachToRecyclerView(null)
        }
        // Posted 200 ms later on every call, whichever mode was set.
        binding!!.shelfList.postDelayed(LibraryGuideRunnable(this, 4), 200)
    }

    override fun getScreenUrl(): String = "library"

    /**
     * The dollar sign is escaped, so the property key is the literal text $title.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put(
        "\$title", "library")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to the fragment's lifecycle, so the dispatcher drops the callback when the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroyView() {
        // Subscriptions are cleared first so no stream callback reaches the binding while the view
        // is torn down.
        disposables.clear()
        super.onDestroyView()
        mStateHelper.statusLayout = null
        itemTouchHelper.attachToRecyclerView(null)
        itemTouchHelper2.attachToRecyclerView(null)
        // Uses the same application context as the registration in initSubscriptions, so the same
        // manager instance is used both times.
        LocalBroadcastManager.getInstance(requireContext().applicationContext).unregisterReceiver(loginReceiver)
    }

    override fun onPause() {
        super.onPause()
        // The visibility tracker is attached in onResume and detached in onPause, and only when
        // libraryRecycler has been set.
        libraryRecycler?.let { epoxyTracker.detach(it) }
    }

    override fun onResume() {
        super.onResume()
        libraryRecycler?.let { epoxyTracker.attach(it) }
        if (needsScrollOnResume) {
            binding!!.shelfList.postDelayed(LibraryGuideRunnable(this, 1), 200)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.inflateMenu(R.menu.bookshelf_manager_menu)
        binding!!.toolbar.menu.apply {
            // The edit item starts from the main view model's loading flag, which updateBookList
            // sets to whether the shelf has more items than removed books.
            findItem(R.id.bookshelf_manager_edit).isVisible = mainViewModel.isLoading
            findItem(R.id.bookshelf_manager_cancel).isVisible = false
            findItem(R.id.bookshelf_manager_histroy).actionView?.setOnClickListener(LibraryClickListener(this@LibraryFragment, 1))
        }

        binding!!.toolbar.setOnMenuItemClickListener(LibraryMenuHandler(this))
        updateMenuVisibility()

        binding!!.shelfList.isNestedScrollingEnabled = false
        // Both grids use three columns. isNotAtTop and showFilterGuide rely on the shelf's manager
        // being a GridLayoutManager.
        binding!!.shelfList.layoutManager = GridLayoutManager(requireContext(), 3)
        selectAdapter.setHeaderAndEmpty(true)
        binding!!.shelfList.adapter = selectAdapter
        selectAdapter.openLoadAnimation()

        binding!!.shelfList.addItemDecoration(dividerItem)
        binding!!.shelfList.addOnItemTouchListener(LibraryItemClickListener(this, 0))
        binding!!.shelfList.addOnItemTouchListener(LibraryItemLongClickListener(this, 0))

        // mStateHelper must be assigned before any book list arrives, because updateBookList calls
        // showContent on it.
        val stateHelper = StatusLayoutObserver(binding!!.statusLayout)
        stateHelper.bindLifecycle(viewLifecycleOwner)
        val emptyDesc = getString(R.string.desc_empty_library)
        val emptyColor = Color.parseColor("#FF888888")
        stateHelper.statusLayout?.let { layout ->
            val state = StatusLayout.State.EMPTY
            (layout.getStateView(state, R.id.state_empty_desc) as TextView).text = emptyDesc
            (layout.getStateView(state, R.id.state_empty_image) as ImageView).setImageResource(R.drawable.bg_library_empty)
            layout.getStateView(state, R.id.state_empty_view).setBackgroundColor(emptyColor)
        }
        stateHelper.showRetryError(getString(R.string.something_went_wrong), TrackingClickListener(1))
        mStateHelper = stateHelper
        // Inflated with the shelf list as the layout parent but not attached to it. updateBookList
        // later hands it to the adapter as the empty view.
        libraryEmptyView = LayoutInflater.from(requireContext()).inflate(R.layout.library_state_layout_empty, binding!!.shelfList, false)
        libraryEmptyView.findViewById<TextView>(R.id.state_empty_action).setOnClickListener(LibraryClickListener(this, 0))

        folderBookAdapter.openLoadAnimation()
        binding!!.folderRv.isNestedScrollingEnabled = false
        binding!!.folderRv.layoutManager = GridLayoutManager(requireContext(), 3)
        binding!!.folderRv.adapter = folderBookAdapter
        binding!!.folderRv.addItemDecoration(SpacingItemDecoration(15))
        binding!!.folderRv.addOnItemTouchListener(LibraryItemClickListener(this, 1))
        binding!!.folderRv.addOnItemTouchListener(LibraryItemLongClickListener(this, 1))

        binding!!.recommendBannerView.setOnItemClickListener(LibraryMenuHandler(this))

        // Both lateinit touch helpers must exist before initSubscriptions runs, because the
        // book-list path reaches setSelectionMode, which attaches or detaches them. Reading a
        // lateinit field before it is set throws.
        itemTouchHelper = ItemTouchHelper(ShelfTouchCallback(selectAdapter, this))
        selectAdapter.itemTouchHelper = itemTouchHelper
        folderTouchCallback = ShelfTouchCallback(folderBookAdapter, this)
        itemTouchHelper2 = ItemTouchHelper(folderTouchCallback)
        folderBookAdapter.itemTouchHelper = itemTouchHelper2
        binding!!.toolbar.setNavigationOnClickListener(LibraryClickListener(this, 2))
        viewModel.showRecommend(requireContext())
        initSubscriptions()
    }

    private fun initSubscriptions() {
        // Every view-model and adapter stream is moved onto the main thread before its handler
        // runs, because the handlers update views.
        disposables.run {
            add(viewModel.bannerSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 8), 2)).subscribe())
            add(viewModel.vipSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 4), 12)).subscribe())
            add(viewModel.sortSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 10), 13)).subscribe())
            add(viewModel.libraryBooks.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 11), 14)).subscribe())
            // Selection changes in either the shelf or the folder grid both recompute the bottom
            // bar state.
            add(selectAdapter.selectionSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(::checkBottomViewEnable))
            add(folderBookAdapter.selectedCount.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(::checkBottomViewEnable))
            add(folderBookAdapter.folderSelection.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 12), 15)))
            add(viewModel.emptyStateSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 15), 23)).subscribe())
            add(viewModel.folderSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 22), 25)).subscribe())
            add(viewModel.folderListSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 23), 0)).subscribe())
            // The section and update streams are filtered before they reach their handlers, so
            // only values that pass the filter are delivered.
            add(viewModel.sectionSubject.hide().observeOn(AndroidSchedulers.mainThread()).filter(RxFunctionAdapter(StateMapper(0), 1)).subscribe(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 0), 3)))
            add(viewModel.updateSubject.hide().observeOn(AndroidSchedulers.mainThread()).filter(RxFunctionAdapter(StateMapper(1), 4)).subscribe(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 1), 5)))
            add(binding!!.shelfMove.clicks().subscribe(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 2), 6)))
            add(binding!!.shelfDelete.clicks().subscribe(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 3), 7)))
            add(viewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 5), 8)))
            add(viewModel.filterGuideSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 6), 9)).subscribe())
            // Updates that come within one second of each other are collapsed, and only the last
            // one is handled.
            add(mainViewModel.bookUpdateStream.debounce(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 7), 10)).subscribe())
            add(viewModel.folderChangeSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RxFunctionAdapter(LibraryFragmentCallback(this@LibraryFragment, 9), 11)).subscribe())
        }
        actionHandler.setItemClickListener(R.id.lib_remove, LibraryClickListener(this, 3))
        actionHandler.setItemClickListener(R.id.lib_download_list, LibraryClickListener(this, 4))
        actionHandler.setItemClickListener(R.id.lib_my_unlocked, TrackingClickListener(0))
        val folderViewClicks = binding!!.bgFolderView.clicks().subscribe(RxFunctionAdapter(LibraryFragmentCallback(this, 18), 21))
        val folderCloseClicks = binding!!.folderClose.clicks().subscribe(RxFunctionAdapter(LibraryFragmentCallback(this, 19), 22))
        val folderNameClicks = binding!!.tvFolderName.clicks().subscribe(RxFunctionAdapter(LibraryFragmentCallback(this, 20), 24))
        val folderNameInputClicks = binding!!.etFolderName.clicks().subscribe(RxFunctionAdapter(LibraryFragmentCallback(this, 21), 16))
        val folderListClicks = binding!!.folderRv.clicks().subscribe(RxFunctionAdapter(LibraryFragmentCallback(this, 13), 17))
        // Only the first click in any 300 ms window is handled for each sort toggle. Quick repeat
        // taps are dropped.
        val sortReadClicks = binding!!.sortRead.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(RxFunctionAdapter(LibraryFragmentCallback(this, 14), 18))
        val sortUpdateClicks = binding!!.sortUpdate.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(RxFunctionAdapter(LibraryFragmentCallback(this, 16), 19))
        disposables.addAll(
            folderViewClicks,
            folderCloseClicks,
            folderListClicks,
            folderNameClicks,
            folderNameInputClicks,
            sortReadClicks,
            sortUpdateClicks,
            binding!!.sortSelf.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(RxFunctionAdapter(LibraryFragmentCallback(this, 17), 20))
        )
        val workManager = AppGlobals.workManager
        // Uses the REPLACE policy, so each call replaces any pending unique work of the same name,
        // and every view creation starts a fresh bookshelf pull.
        WorkScheduler.enqueueUnique("BookshelfPullWorker", null, workManager, "BookshelfPullWorker", ExistingWorkPolicy.REPLACE)
        // Registered each time the view is created. The matching unregister is in onDestroyView.
        val intentFilter = IntentFilter("elritix.intent.action.USER_LOGIN")
        LocalBroadcastManager.getInstance(requireContext().applicationContext).registerReceiver(loginReceiver, intentFilter)
    }
}
